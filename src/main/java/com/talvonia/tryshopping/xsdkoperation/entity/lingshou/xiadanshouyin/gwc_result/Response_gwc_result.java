/*
 * Response holding one Bean_Data_gwcResult in data, null until assigned, and declared
 * Serializable.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.xiadanshouyin.gwc_result;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;

public class Response_gwc_result extends BaseResponse_Reabam implements Serializable {

    public Bean_Data_gwcResult data;
}
