/*
 * Request pairing one member id with one staff id, on top of the token-bearing base request.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.member.shexiao;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_doUpdateBusinessStaff extends BaseRequest_TokenId_Reabam {

    public String memberId;
    public String staffId;

}
