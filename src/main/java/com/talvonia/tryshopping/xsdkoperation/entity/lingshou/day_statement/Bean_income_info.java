/*
 * One income line of a daily statement, for one payment type. Rows with isCustom true also carry
 * customPayQuantity, checkingQuantity, amount and amountType, which stay unset on the standard
 * rows in the example.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement;

public class Bean_income_info {


    //人民币
    //"collectionAmount":1,"checkingAmount":1,"payTypeCode":"RMB","isCustom":false,"payTypeName":"人民币","diffCollectionChecking":1,"remarks":"aqqqq"}

    public String payTypeCode;
    public String payTypeName;
    public boolean isCustom;
    public double collectionAmount;//实际收款金额
    public double checkingAmount;//系统收款金额
    public double customPayQuantity;//收款数
    public String remarks;//备注
    public double diffCollectionChecking;
    public double amount;//自定义 金额
    public int amountType;//自定义 类型1正数 2负数
    public double checkingQuantity;


}
