/*
 * Holds one integer, isPaySameMoneyToday, as its whole content.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo;

public class Bean_Data_checkDaKuanOrder {
    public int isPaySameMoneyToday;
}
