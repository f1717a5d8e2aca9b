/*
 * Plain mutable holder for one product row's selection state, with no logic beyond getters and
 * setters. Matching rows to items and computing totals from price and quantity is left to callers.
 */
package com.talvonia.tryshopping.ui.purchase;

/**
 * 列表中一行商品的选择状态: 是否选中、数量和单价, 用 itemId + specId (+ id) 对应到行
 */
public class ProductSelectItem {

    private String id;
    private String thisItemId;
    private String lineId;
    private String itemId;
    private String specId;
    /**
     * Unit price as given; this class applies no rounding.
     */
    private double price;
    /**
     * A double, so fractional amounts such as 1.5 can be stored.
     */
    private double quantity;
    /**
     * Defaults to false, so a freshly created item starts unselected.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThisItemId() {
        return thisItemId;
    }

    public void setThisItemId(String thisItemId) {
        this.thisItemId = thisItemId;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
