/*
 * Usage limit entry: a double amount and an int canUseQty.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan;

public class Bean_shiyong_condition {
    public double amount;
    public int canUseQty;
}
