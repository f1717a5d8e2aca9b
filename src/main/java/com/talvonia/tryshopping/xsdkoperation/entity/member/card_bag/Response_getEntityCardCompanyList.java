/*
 * Response whose data holds the company entries, one Bean_entityCard_company_info for each.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getEntityCardCompanyList extends BaseResponse_Reabam {

    public List<Bean_entityCard_company_info> data;
}
