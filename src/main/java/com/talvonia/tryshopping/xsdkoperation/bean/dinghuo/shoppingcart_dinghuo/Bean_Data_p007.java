/*
 * Serializable record of a plan and its levels in the ordering cart, with integer gift flags,
 * three quantity fields, the coupons it gives and the cart products attached to it.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_GiveCoupons_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import java.io.Serializable;
import java.util.List;

public class Bean_Data_p007 implements Serializable {

    public String planId;
    public String planName;
    public String levelId;
    public int displayGiftButton;
    /**
     * The quantities are doubles, so fractional counts can be held.
     */
    public double selectedTotalQuantity;
    public int isGiftEachLevel;
    public double selTotalQuantity;
    public double quantity;
    public List<String> levelIds;
    public List<Bean_GiveCoupons_dinghuo> coupons;
    public List<Bean_DataLine_SearchGood2> shopCartItemProducts;
}
