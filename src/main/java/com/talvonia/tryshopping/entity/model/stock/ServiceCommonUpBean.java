/*
 * Constructor-set line id, int quantity and item id, with no getters; fractional quantities cannot
 * be held.
 */
package com.talvonia.tryshopping.entity.model.stock;

public class ServiceCommonUpBean {
    private String lineId;
    private int quantity;
    private String thisItemId;

    public ServiceCommonUpBean(String lineId, int quantity, String thisItemId) {
        this.lineId = lineId;
        this.quantity = quantity;
        this.thisItemId = thisItemId;
    }
}
