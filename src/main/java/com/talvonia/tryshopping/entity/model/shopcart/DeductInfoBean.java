/*
 * Serializable; only integral is public, and the other three fields are read-only through getters.
 */
package com.talvonia.tryshopping.entity.model.shopcart;

public class DeductInfoBean implements java.io.Serializable {
    private double hasDeduct;
    private double totalDeduct;
    public double integral;
    /**
     * Held as a String rather than a boolean, so compare its text.
     */
    private String isSelect;

    public double getHasDeduct() {
        return hasDeduct;
    }

    public double getTotalDeduct() {
        return totalDeduct;
    }

    public String getIsSelect() {
        return isSelect;
    }
}
