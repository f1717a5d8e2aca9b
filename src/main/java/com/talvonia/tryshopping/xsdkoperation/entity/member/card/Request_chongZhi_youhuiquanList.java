package com.talvonia.tryshopping.xsdkoperation.entity.member.card;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

/**
 * Paged request that adds one String field, id.
 */
public class Request_chongZhi_youhuiquanList extends BaseRequest_Page_Reabam {
    public String id;
}
