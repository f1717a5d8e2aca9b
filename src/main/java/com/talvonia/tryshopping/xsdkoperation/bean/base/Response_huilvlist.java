/*
 * Response whose data field carries a Bean_data_huilv currency list and switch.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.base;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_huilvlist extends BaseResponse_Reabam {
    public Bean_data_huilv data;
}
