/*
 * Request adding a service card to a member for one spec, with the item quantity and service count
 * as doubles.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_doAddService extends BaseRequest_TokenId_Reabam {
    public String memberId;

    public String serviceCardId;

    public String specId;

    public double itemQty;
    public double serviceCount;
}
