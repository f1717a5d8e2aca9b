/*
 * Token-id request whose only field is the gid string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_zjglPayResult extends BaseRequest_TokenId_Reabam {
    public String gid;
}
