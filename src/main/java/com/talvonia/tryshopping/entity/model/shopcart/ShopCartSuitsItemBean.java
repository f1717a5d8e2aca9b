/*
 * Public-field suit plan with getters for five fields; isCurrent and planId are read directly.
 */
package com.talvonia.tryshopping.entity.model.shopcart;

import java.util.List;

public class ShopCartSuitsItemBean {
    public String isCurrent;
    public String planId;
    public String sptypeName;
    public String planTitle;
    /**
     * suitPrice and promotionPrice are separate doubles; nothing here derives one from the other
     * or from items.
     */
    public double suitPrice;
    public double promotionPrice;
    public List<SuitProductItems> items;

    public String getSptypeName() {
        return sptypeName;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public double getSuitPrice() {
        return suitPrice;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public List<SuitProductItems> getItems() {
        return items;
    }
}
