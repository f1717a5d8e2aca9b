/*
 * Delivery list row whose fields are all public except deliveryId, which is read only through its
 * getter.
 */
package com.talvonia.tryshopping.entity.model.delivery;

public class DeliveryListItem {
    private String deliveryId;
    public String deliveryNo;
    public String deliveryStatusName;
    public String deliveryTypeName;
    public double totalQuantity;
    public String source;
    public String deliveryDate;

    public String getDeliveryId() {
        return deliveryId;
    }
}
