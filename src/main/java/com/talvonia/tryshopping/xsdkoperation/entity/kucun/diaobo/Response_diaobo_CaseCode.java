/*
 * Response whose data holds the case-code entries of one transfer order.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_diaobo_CaseCode extends BaseResponse_Reabam {
    public List<Bean_DiaoBo_CaseCode> data;
}
