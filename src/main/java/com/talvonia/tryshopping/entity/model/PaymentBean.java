/*
 * Serializable payment record with public fields for card number, type name, amounts in two
 * currencies, currency symbol, print balance, auth code and remark.
 */
package com.talvonia.tryshopping.entity.model;

public class PaymentBean implements java.io.Serializable {
    public String entityCardNo;
    public String payTypeName;
    public double payAmount;
    public double payAmountOtherCurrency;
    public String currencySymbol;
    public String PayTypeName;
    public int internalAccounting;
    public String printBalance;
    public String authCode;
    public String remark;

    public double getPayAmount() {
        return payAmount;
    }

    /**
     * Returns the capitalised PayTypeName field; payTypeName is a separate field that this getter
     * never reads.
     */
    public String getPayTypeName() {
        return PayTypeName;
    }
}
