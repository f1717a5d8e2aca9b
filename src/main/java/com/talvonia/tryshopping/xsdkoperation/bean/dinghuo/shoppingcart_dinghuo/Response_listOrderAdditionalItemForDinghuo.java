/*
 * Response whose data field holds a Bean_Data_order_cuxiaoHuangouItem, a type from the gwc bean
 * package.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_order_cuxiaoHuangouItem;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_listOrderAdditionalItemForDinghuo extends BaseResponse_Reabam {
    public Bean_Data_order_cuxiaoHuangouItem data;
}
