/*
 * Response to the product decoration query, where data carries the returned settings as a list of
 * decoration beans.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getProductDecoration extends BaseResponse_Reabam {
    public List<Bean_productDecoration> data;
}
