/*
 * Returns one int memberBenefitDays plus a list of Bean_MemberBenefitSaleList options, with no
 * paging.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.quanyi;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_quanyiMoneyList extends BaseResponse_Reabam {
    public int memberBenefitDays;
    public List<Bean_MemberBenefitSaleList> memberBenefitSaleList;
}
