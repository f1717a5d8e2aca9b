/*
 * Response that lists per-shelf counted quantities, with their units, under DataLine.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_pandian_huojiaList_count extends BaseResponse_Reabam {

    public List<Bean_item_huojiaList_count> DataLine;
}
