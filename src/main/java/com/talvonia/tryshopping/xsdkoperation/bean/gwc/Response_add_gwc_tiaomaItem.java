/*
 * Same shape as Response_add_gwc: one Bean_Data_addItemToGWC data field.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_add_gwc_tiaomaItem extends BaseResponse_Reabam {
    public Bean_Data_addItemToGWC data;
}
