/*
 * Extends BaseRequest_TokenId_Reabam with two String ids, both of which stay null unless the
 * caller sets them.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_get_account_rechargeable_list extends BaseRequest_TokenId_Reabam {
    //账户ID
    public String accountId;
    //充值的账户ID
    public String id;
}
