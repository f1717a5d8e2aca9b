/*
 * Paged request for growth detail rows, narrowed to one member by memberId on top of the inherited
 * request fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.growth;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_growth_detail_list extends BaseRequest_Page_Reabam {
    public String memberId;
}
