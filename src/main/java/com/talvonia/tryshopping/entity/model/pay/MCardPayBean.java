package com.talvonia.tryshopping.entity.model.pay;

import java.io.Serializable;

public class MCardPayBean implements Serializable {
    private String status;
    public int amount;

    public String getStatus() {
        return status;
    }

    public int getAmount() {
        return amount;
    }
}
