/*
 * Paged request with memberId, orderField, an int type, and isShopCart sent as a string rather
 * than a boolean.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.quanyika;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_member_quanyika extends BaseRequest_Page_Reabam {
    public String isShopCart;
    public String memberId;
    public String orderField;
    public int type;
}
