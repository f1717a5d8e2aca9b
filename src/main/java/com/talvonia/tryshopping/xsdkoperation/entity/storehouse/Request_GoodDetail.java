/*
 * Extends BaseRequest_TokenId_Reabam with one pid string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.storehouse;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_GoodDetail extends BaseRequest_TokenId_Reabam {
    public String pid;
}
