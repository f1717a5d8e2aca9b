/*
 * Serializable record of one ordering cart line. It holds the line's type and key and its
 * selection state. It also carries the main product set with its additional-item and gift product
 * sets, the coupons and points it gives, and its promotion data, quantities, unit, prices and
 * fees.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import java.io.Serializable;
import java.util.List;

public class Bean_CartItems_dinghuo implements Serializable {

    public int shopCartItemType;
    public String itemKey;
    public int selectedStatus;
    public List<Bean_DataLine_SearchGood2> productSet;
    public List<Bean_DataLine_SearchGood2> additionalItemProductSet;
    public List<Bean_DataLine_SearchGood2> giftProductSet;
    public List<Bean_GiveCoupons_dinghuo> giveCoupons;
    public int giveIntegral;
    public int hasAvailablePromotion;
    public Bean_ItemPromotion_dinghuo itemPromotion;
    /**
     * quantity, totalUnitQuantity and totalQuantity are separate doubles, so each can hold
     * fractional amounts.
     */
    public double quantity;
    public String unit;

    public double discouAmount;
    public double dealPriceAmount;
    public double expressFee;

    public int promotionSelectionStatus;

    public double totalUnitQuantity;
    public int isUniqueCode;
    public String mainSpecId;//skuId
    public String createTime;
    public double packageUnitPrice;//套餐商品的显示单价(套餐商品单价=商品单价*该规格单位的兑换比)
    public int isSupportDelSpec;

    public double salePriceAmount;  // 售价
    public double labelPriceAmount;   // 标签价
    public double totalQuantity;
    public int specialItemType;  // 1表示是普通商品；2表示是套餐商品
    public double additionalProductPriceAmount;
}
