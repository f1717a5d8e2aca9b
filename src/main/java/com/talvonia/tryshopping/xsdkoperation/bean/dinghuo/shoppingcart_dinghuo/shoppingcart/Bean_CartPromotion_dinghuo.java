/*
 * Serializable description of a cart-level promotion plan: titles and type codes, a status and a
 * threshold price, int flags for what it gives, a Bean_ButtonCtrl, and a list of
 * Bean_SuperimposedPromotions_dinghuo entries.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_ButtonCtrl;
import java.util.List;

public class Bean_CartPromotion_dinghuo implements java.io.Serializable {
    public String planType;
    public String planTitle;
    public String spTypeName;
    public int planStatus;
    public double priceToAchieve;
    public String spType;
    public int hasGiveIntegral;
    public int hasGiveCoupon;
    public int hasGiveProduct;
    public Bean_ButtonCtrl buttonCtrl;
    public int hasSuperimposedPromotion;
    public List<Bean_SuperimposedPromotions_dinghuo> superimposedPromotions;
    public int isGiftEachLevel;
    public int isGiftEachLevel4Superimposed;
}
