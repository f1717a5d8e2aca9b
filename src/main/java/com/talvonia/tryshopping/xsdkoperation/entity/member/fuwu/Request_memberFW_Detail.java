/*
 * Detail request that can name one purchase record by id, or several through ids.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_memberFW_Detail extends BaseRequest_TokenId_Reabam {

    //服务次数购买id
    public String id;
    public List<String> ids;
}
