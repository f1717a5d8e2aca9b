/*
 * Id and price pair set once by the constructor, with no getters or setters.
 */
package com.talvonia.tryshopping.entity.model.shopcart;

public class TurnDiscountUpBean {
    private String id;
    private double preferentialPrice;

    public TurnDiscountUpBean(String id, double preferentialPrice) {
        this.id = id;
        this.preferentialPrice = preferentialPrice;
    }
}
