/*
 * Paged request for the jifen goods list of one member, filtered by titleType.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.jifen;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_jifen_goodsList extends BaseRequest_Page_Reabam {
    public String memberId;
    public String titleType;
}
