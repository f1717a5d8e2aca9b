/*
 * Response whose data field holds one Bean_Data_diafa object.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.daifa;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_daifaGoods extends BaseResponse_Reabam {
    public Bean_Data_diafa data;
}
