/*
 * Serializable caigoutuihuo list row: creator, date, return id and number, status name, supName,
 * and double totalMoney and totalQuantity, which are 0.0 when unset.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo;

import java.io.Serializable;

public class Bean_DataLine_caigoutuihuoList implements Serializable {
    public String createDate;
    public String createName;
    public String purchaseReturnId;
    public String purchaseReturnNo;
    public String purchaseReturnStatusName;
    public String supName;
    public double totalMoney;
    public double totalQuantity;
}
