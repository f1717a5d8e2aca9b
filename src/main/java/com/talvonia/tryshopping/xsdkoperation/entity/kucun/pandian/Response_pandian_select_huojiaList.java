/*
 * Response that lists the selectable shelf rows under DataLine.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_pandian_select_huojiaList extends BaseResponse_Reabam {

    public List<Bean_DataLine_select_huojia> DataLine;
}
