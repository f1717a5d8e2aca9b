/*
 * Response for need order type settings. Its values may come on a nested instance of this class
 * under data.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.need;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getNeedOrderTypeSet extends BaseResponse_Reabam {

    public Response_getNeedOrderTypeSet data;

    public int isOpen;//未开启：0/开启:1
    public int applyItemType;//全部 talvonia:0/门店:1/商家 : 2
}
