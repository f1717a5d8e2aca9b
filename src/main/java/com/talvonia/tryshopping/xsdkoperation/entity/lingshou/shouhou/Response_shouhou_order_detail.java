/*
 * Response holding one Bean_ShouhouDetailData and marked Serializable; its nested bean types
 * implement Serializable too.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;

public class Response_shouhou_order_detail extends BaseResponse_Reabam implements Serializable {

    public Bean_ShouhouDetailData data;
}
