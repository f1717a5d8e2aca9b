package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail;

import java.io.Serializable;

/**
 * Serializable promotion entry with an spType string and three hasGive int flags, each 0 unless
 * set.
 */
public class Bean_SuperimposedPromotions implements Serializable {
    public String spType;
    public int hasGiveIntegral;
    public int hasGiveCoupon;
    public int hasGiveProduct;
}
