/*
 * Carries only fID, the same id field that Request_add_jiageqingdan holds.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_jiageqingdan_del extends BaseRequest_TokenId_Reabam {

    public String fID;
}
