/*
 * Paged request that adds only the memberId whose entries are listed.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.quanyi;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_quanyiMXList extends BaseRequest_Page_Reabam {
    public String memberId;
}
