/*
 * Token-carrying request that adds the bank card identified by withdrawBankCardId for the given
 * company.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.withdraw;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_doAddBankCard extends BaseRequest_TokenId_Reabam {

    public String companyId;
    public String withdrawBankCardId;
}
