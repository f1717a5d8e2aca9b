/*
 * StockUpBean plus a purchase price. The price is a private field with no getter, so code outside
 * this class cannot read it.
 */
package com.talvonia.tryshopping.entity.model.stock;

import java.io.Serializable;

public class StockPurchaseBean extends StockUpBean implements Serializable {
    private double purchasePrice;

    /**
     * Sets only the price, leaving every inherited field at its default, such as null ids and 0.0
     * quantity.
     */
    public StockPurchaseBean(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public StockPurchaseBean(String itemId, String specId, double quantity, double purchasePrice) {
        super(itemId, specId, quantity);
        this.purchasePrice = purchasePrice;
    }
}
