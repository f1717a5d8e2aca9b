/*
 * Token-carrying withdrawal submission giving the source account, the amount, the target card
 * number and bank name, plus the withdrawal type and a service rate held as a double.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.withdraw;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_doSubmitWithdraw extends BaseRequest_TokenId_Reabam {
    public String accountId;
    public String companyId;
    public double withdrawBalance;
    public String withdrawBankCardNum;
    public String withdrawBankName;
    // 提现类型
    public int withdrawType;
    // 服务费率
    public double serverRate;
}
