/*
 * One row of the item list page, with codes, name, price text, image reference, spec flag, unit,
 * shelf flag and on-hand quantity.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote;

import java.io.Serializable;

public class Bean_Items_goodnote implements Serializable {
    /**
     * BarCodes :
     * ItemCode : 100
     * ItemID : 1156471851145564160
     * ItemName : 物品001
     * SalePriceRange : 20.00
     * imageUrl : null
     * isMutiSpec : 1
     * unit : 米
     */

    public String BarCodes;
    public String ItemCode;
    public String ItemID;
    public String MCID;
    public String ItemName;
    /**
     * The price range is text rather than a number, so a value such as 20.00 keeps its two
     * decimals.
     */
    public String SalePriceRange;
    public String imageUrl;
    public int isMutiSpec;
    public String unit;
    public boolean isShowGGMX;
    public int IsShelves;
    public double OnHandQty;
}
