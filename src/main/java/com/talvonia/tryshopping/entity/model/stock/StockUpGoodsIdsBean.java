/*
 * Constructor-set item, spec, price and total, with no getters.
 */
package com.talvonia.tryshopping.entity.model.stock;

public class StockUpGoodsIdsBean {
    private String itemId;
    private String specId;
    /**
     * A boxed Double, so null is allowed here, while currentTotal is primitive.
     */
    private Double currentPrice;
    private double currentTotal;

    public StockUpGoodsIdsBean(String itemId, String specId, Double currentPrice, double currentTotal) {
        this.itemId = itemId;
        this.specId = specId;
        this.currentPrice = currentPrice;
        this.currentTotal = currentTotal;
    }
}
