package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement;

/**
 * One cash transfer, sent in statementTransferList and read back in transferList.
 */
public class Bean_statement_transfer_info {

    /**
     * remitterId : 0cc7d49cb40445908c206578e9c0c76a
     * remark : a
     * transferAmount : 1
     * remitter : a
     * transferMethodId : 1
     * transferMethodName : 支付宝
     */

    public String remitterId;
    public String remark;
    public double transferAmount;
    public String remitter;
    /**
     * Matches a Bean_transferMethod_info id. In the detail sample, "bbb" and "aaa" appear in both
     * lists.
     */
    public String transferMethodId;
    public String transferMethodName;
}
