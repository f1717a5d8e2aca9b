/*
 * Lists Bean_cunhuo_item_ggmx spec rows in DataLine; the class extends BaseResponse_Reabam rather
 * than the page base.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_cunhuo_ggmx extends BaseResponse_Reabam {
    public List<Bean_cunhuo_item_ggmx> DataLine;
}
