package com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

/**
 * Request built on BaseRequest_Page_Reabam with sword and billmaterialsItemId strings, both null
 * unless assigned.
 */
public class Request_ChangeMemberFWBomList extends BaseRequest_Page_Reabam {
    public String sword;
    public String billmaterialsItemId;
}
