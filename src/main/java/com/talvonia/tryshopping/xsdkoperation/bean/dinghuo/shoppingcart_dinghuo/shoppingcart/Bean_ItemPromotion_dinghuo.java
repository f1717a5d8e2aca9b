/*
 * Serializable per-item promotion record sharing most fields with Bean_CartPromotion_dinghuo, but
 * adding planName and packageType and lacking priceToAchieve and the three hasGive flags.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_ButtonCtrl;
import java.util.List;

public class Bean_ItemPromotion_dinghuo implements java.io.Serializable {
    public String planType;
    public String planTitle;
    public String spTypeName;
    public int packageType;
    public int isGiftEachLevel;
    public int isGiftEachLevel4Superimposed;
    public Bean_ButtonCtrl buttonCtrl;
    public String spType;
    public String planName;
    public int planStatus;
    public int hasSuperimposedPromotion;
    public List<Bean_SuperimposedPromotions_dinghuo> superimposedPromotions;
}
