/*
 * Response returning two double quantities; the field comments say where each one is added.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

//数据格式有问题
public class Response_addOrderGiftItem extends BaseResponse_Reabam {
    public double quantity;//加进sourceJsonArrayItem.selQty
    public double selQty;//加进sourceJsonArrayItem.itemQty
}
