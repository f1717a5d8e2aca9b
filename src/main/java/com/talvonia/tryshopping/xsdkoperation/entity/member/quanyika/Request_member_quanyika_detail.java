/*
 * Paged request keyed by cardAccountId, which is an int unlike the string ids in the other
 * requests.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.quanyika;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_member_quanyika_detail extends BaseRequest_Page_Reabam {
    public int cardAccountId;
}
