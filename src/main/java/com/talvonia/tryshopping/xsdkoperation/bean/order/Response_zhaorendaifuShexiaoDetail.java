/*
 * Response carrying one Bean_zhaorendaifuData payload, whose nested beans all implement
 * Serializable as well.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;

public class Response_zhaorendaifuShexiaoDetail extends BaseResponse_Reabam implements Serializable {
    public Bean_zhaorendaifuData data;
}
