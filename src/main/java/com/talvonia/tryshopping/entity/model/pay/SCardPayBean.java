/*
 * Serializable pair of a private status and a public double amount, both exposed through getters.
 */
package com.talvonia.tryshopping.entity.model.pay;

import java.io.Serializable;

public class SCardPayBean implements Serializable {
    private String status;
    public double amount;

    public String getStatus() {
        return status;
    }

    public double getAmount() {
        return amount;
    }
}
