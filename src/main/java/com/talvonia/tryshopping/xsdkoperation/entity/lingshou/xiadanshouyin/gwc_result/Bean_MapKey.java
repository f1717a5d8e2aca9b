/*
 * Per-entry cart data: a discount rule, a promotion, a rebate, staff, product, gift and extra
 * lists, coupons, and several double amounts. Amounts such as salePriceAmount, dealPriceAmount and
 * discouAmount are stored as received. Nothing here keeps them equal to quantity times price.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.xiadanshouyin.gwc_result;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import java.util.List;

public class Bean_MapKey {

    public String itemKey;
    public Bean_CustomDiscount customDiscount;
    public String mainSpecId;
    public List<Bean_DataLine_SearchGood2> giftProductSet;
    public String remark;
    public double quantity;
    public Bean_Staff staff;
    public double salePriceAmount;
    public List<Bean_DataLine_SearchGood2> additionalItemProductSet;
    public double totalQuantity;
    public double labelPriceAmount;
    public List<Bean_GiveCoupons> giveCoupons;
    public double giveIntegral;
    public double dealPriceAmount;
    public Bean_ItemPromotion itemPromotion;
    public double mainProductQuantity;
    public List<Bean_DataLine_SearchGood2> productSet;
    public double discouAmount;
    public int selectedStatus;
    public Bean_RebatesReward rebatesReward;
    /**
     * selectedStatus and shopCartItemType are ints that default to 0, and this class assigns no
     * meaning to their values.
     */
    public int shopCartItemType;
}
