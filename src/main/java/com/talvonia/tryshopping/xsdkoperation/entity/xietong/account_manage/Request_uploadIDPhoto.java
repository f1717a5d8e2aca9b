/*
 * Extends the token-id base request with one extra field, storage.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_uploadIDPhoto extends BaseRequest_TokenId_Reabam {

    public String storage;
}
