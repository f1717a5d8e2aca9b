/*
 * Serializable holder for a single availableDeductAmount, 0.0 when not set.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail;

public class Bean_DeductInfo implements java.io.Serializable {
    public double availableDeductAmount;
}
