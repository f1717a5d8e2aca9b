/*
 * One withdrawal application record holding the applied amount and fee, the target card, the times
 * as strings, and a numeric state with its display text.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.withdraw;

public class Bean_withdraw_info {
    public String id;
    public String accountId;
    /**
     * 审核备注
     */
    public String examineRemark;
    /**
     * 转账截图
     * a,b,c
     */
    public String attachmentPath;

    /**
     * 状态
     * 打款中:3
     * 失败:4
     * 已完成:1
     * 审核中:999
     */
    public int withdrawApplyState;
    /**
     * Display text paired with withdrawApplyState, so the state can be shown without mapping the
     * numeric codes.
     */
    public String withdrawApplyStateStr;
    public String withdrawBankCardNum;
    public String withdrawBankName;
    public String withdrawOrderId;
    public String withdrawApplyTime;
    public String withdrawPastTime;
    public double withdrawBalance;
    public double withdrawServePay;
    public String companyId;

    /**
     * 提现类型
     * 2：现金
     */
    public int withdrawType;
}
