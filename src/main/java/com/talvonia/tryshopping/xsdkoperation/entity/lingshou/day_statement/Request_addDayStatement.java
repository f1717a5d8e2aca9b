package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

/**
 * isAudit 0 saves a draft and 1 submits the statement for audit. Left unset it stays 0, so the
 * statement is saved as a draft.
 */
public class Request_addDayStatement extends BaseRequest_TokenId_Reabam {
//			isAudit	记录状态 0草稿 1审核
//		adjustCashBalance	调整金额
//		dailyStatementIncomeList	入账
//		statementTransferList	入账
//		specifyDate	日期
//		remark	备注


    public int isAudit;//记录状态 0草稿 1审核
    public List<Bean_income_info> dailyStatementIncomeList;//收入详细
    /**
     * Transfer lines reference methods by transferMethodId, taken from the statement's
     * transferMethodList.
     */
    public List<Bean_statement_transfer_info> statementTransferList;//转账
    public String specifyDate;//日期	
    public double adjustCashBalance;//现金额调整
    public String remark;//备注

}
