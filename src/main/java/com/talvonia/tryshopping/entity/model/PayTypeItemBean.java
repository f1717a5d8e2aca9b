/*
 * Holds one payment entry in public fields: a type, an amount kept as text, an int flag and a
 * balance.
 */
package com.talvonia.tryshopping.entity.model;

public class PayTypeItemBean {
    public String type;
    public String money;
    public int internalAccounting;
    public String balance;

    public PayTypeItemBean() {
    }

    /**
     * balance is left null by this constructor.
     */
    public PayTypeItemBean(String type, String money, int internalAccounting) {
        this.type = type;
        this.money = money;
        this.internalAccounting = internalAccounting;
    }
}
