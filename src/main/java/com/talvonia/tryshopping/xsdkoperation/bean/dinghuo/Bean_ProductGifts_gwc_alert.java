/*
 * Holds a calculation-way code plus the receivable and received gift amounts and quantities as
 * doubles.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo;

public class Bean_ProductGifts_gwc_alert {
    public int calculatorWay;
    public double canReceiveGiftAmount;
    public double receiveGiftAmount;
    public double canReceiveQuantity;
    public double receiveGiftQuantity;
}
