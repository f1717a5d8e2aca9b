/*
 * Carries a payment type name, auth code, amount and int flag in public fields, with a getter for
 * the amount.
 */
package com.talvonia.tryshopping.entity.model;

public class PaymentTypeBean {
    public String PayTypeName;
    public String authCode;
    public double payAmount;
    public int internalAccounting;

    public double getPayAmount() {
        return payAmount;
    }
}
