/*
 * Response for a member's shopping card settings; data is this same class, so shoppingcardCanUse
 * and exclusiveCompanyName can also appear one level down.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getMemberShoppingCardSet extends BaseResponse_Reabam {
    public int shoppingcardCanUse;
    public String exclusiveCompanyName;
    public Response_getMemberShoppingCardSet data;
}
