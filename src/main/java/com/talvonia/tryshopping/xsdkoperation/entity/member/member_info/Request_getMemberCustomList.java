/*
 * Paged request for custom option items of one object, limited by company and search word.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_info;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_getMemberCustomList extends BaseRequest_Page_Reabam {
    public String objId, companyId, sword;
}
