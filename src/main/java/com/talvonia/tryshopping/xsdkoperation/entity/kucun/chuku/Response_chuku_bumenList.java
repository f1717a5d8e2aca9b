/*
 * Paged response whose DataLine list holds Bean_chuku_bumenList nodes, each able to carry nested
 * children.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_chuku_bumenList extends BaseResponse_Page_Reabam {
    public List<Bean_chuku_bumenList> DataLine;
}
