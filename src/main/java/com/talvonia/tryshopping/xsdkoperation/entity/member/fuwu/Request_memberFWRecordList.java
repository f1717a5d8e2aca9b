/*
 * Paged request extending BaseRequest_Page_Reabam that adds only the memberId whose records are
 * listed.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_memberFWRecordList extends BaseRequest_Page_Reabam {
    public String memberId;
}
