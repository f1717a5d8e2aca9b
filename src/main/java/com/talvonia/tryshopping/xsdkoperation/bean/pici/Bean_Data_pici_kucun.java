/*
 * Pairs a batchCode with its quantity as a double.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.pici;

public class Bean_Data_pici_kucun {
    public String batchCode;
    public double quantity;
}
