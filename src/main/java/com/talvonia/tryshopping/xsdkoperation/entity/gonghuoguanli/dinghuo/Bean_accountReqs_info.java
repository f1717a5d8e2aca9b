/*
 * Holds one account's amount together with its code, id and name, all as public fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

public class Bean_accountReqs_info {
    public double amount;//多账户抵扣时需要传递   使用的金额总和
    public String accountCode;//账户类型
    public String accountId;//账户id
    public String accountName;
}
