/*
 * One monthly bill summary row, used as the list element of Response_getMonthlyBillList and as the
 * data of Response_getMonthlyBillDetailInfo.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.monthly_bill;

public class Bean_monthly_bill_info {
    public String companyId;
    public String createDate;
    public String id;
    public int lastMonthSum;
    public String monthAccountDate;
    public String monthAccountOrderId;
    public int monthAccountState;
    public String monthAccountStateStr;
}
