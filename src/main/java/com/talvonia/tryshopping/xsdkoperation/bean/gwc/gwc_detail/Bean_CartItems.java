/*
 * Serializable cart line holding an itemKey, quantities and prices, the itemPromotion applied to
 * it, and three product lists that all use Bean_DataLine_SearchGood2 as their element type.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_ItemPromotion;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import java.io.Serializable;
import java.util.List;

public class Bean_CartItems implements Serializable {
    public String itemKey;
    public int shopCartItemType;
    /**
     * quantity and totalQuantity are separate doubles, and nothing in this class derives one from
     * the other.
     */
    public double quantity;
    public double packageUnitPrice;
    public String mainSpecId;
    /**
     * The productSet, giftProductSet and additionalItemProductSet lists stay null until assigned,
     * which differs from an empty list.
     */
    public List<Bean_DataLine_SearchGood2> productSet;
    public Bean_ItemPromotion itemPromotion;
    public List<Bean_DataLine_SearchGood2> giftProductSet;
    public int hasAvailablePromotion;
    public int promotionSelectionStatus;
    public List<Bean_DataLine_SearchGood2> additionalItemProductSet;
    public double discouAmount;
    public int specialItemType;
    public double totalQuantity;
    public String unit;
    public double dealPriceAmount;
}
