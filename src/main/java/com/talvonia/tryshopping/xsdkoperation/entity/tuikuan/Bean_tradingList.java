/*
 * Serializable row with a payAmount double and referenceNo and transactionDate strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.tuikuan;

public class Bean_tradingList implements java.io.Serializable {
    public double payAmount;
    public String referenceNo;
    public String transactionDate;
}
