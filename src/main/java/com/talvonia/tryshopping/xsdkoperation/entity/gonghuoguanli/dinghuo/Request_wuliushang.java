/*
 * Request carrying one companyId; its counterpart, Response_wuliushang, holds a content list.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_wuliushang extends BaseRequest_TokenId_Reabam {
    public String companyId;
}
