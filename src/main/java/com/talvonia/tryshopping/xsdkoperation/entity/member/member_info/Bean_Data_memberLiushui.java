/*
 * Wraps one page of history lines together with the expend and income totals.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_info;

public class Bean_Data_memberLiushui {
    public double expendAmountTotal;
    public double incomeAmountTotal;
    public Bean_PageData_memberLiushui pageData;
}
