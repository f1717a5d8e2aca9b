/*
 * Read-only record of a predicted service: name, date, amount and description.
 */
package com.talvonia.tryshopping.entity.model;

public class ServiceRegisterBean {
    private String predictName;
    private String predictDate;
    /**
     * predictMoney is a String, so it needs parsing before any arithmetic.
     */
    private String predictMoney;
    private String predictDesc;

    public String getPredictName() {
        return predictName;
    }

    public String getPredictDate() {
        return predictDate;
    }

    public String getPredictMoney() {
        return predictMoney;
    }

    public String getPredictDesc() {
        return predictDesc;
    }
}
