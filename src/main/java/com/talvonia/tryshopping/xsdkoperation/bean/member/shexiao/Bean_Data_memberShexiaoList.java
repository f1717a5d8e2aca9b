package com.talvonia.tryshopping.xsdkoperation.bean.member.shexiao;

/**
 * Summary holding three double amounts plus creditRecords, a record list with page counters.
 */
public class Bean_Data_memberShexiaoList {
    public double accumulatedCreditAmount;
    public double creditAmount;
    public double debtAmount;
    public Bean_CreditRecords_memberShexiaoList creditRecords;
}
