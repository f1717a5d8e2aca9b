/*
 * Token-authenticated request for the stock-take settings of one company.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_pandian_set extends BaseRequest_TokenId_Reabam {

    public String companyId;

}
