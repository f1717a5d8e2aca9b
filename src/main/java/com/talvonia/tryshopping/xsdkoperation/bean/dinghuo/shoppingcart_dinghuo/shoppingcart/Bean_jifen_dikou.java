/*
 * Serializable bundle of doubles for cardinal numbers, an integral value and deduct amounts, plus
 * a status string and an int limitDeduct flag with its rate.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart;

public class Bean_jifen_dikou implements java.io.Serializable {
    public double amountCardinalNumber;
    public double integralCardinalNumber;
    public String status;
    public double integral;
    public int limitDeduct;
    public double limitDeductRate;
    public double availableDeductAmount;
    public double hasDeductAmount;
    public double hasDeductIntegral;
}
