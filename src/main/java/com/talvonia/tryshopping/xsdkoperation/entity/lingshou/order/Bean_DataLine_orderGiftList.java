package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import java.io.Serializable;
import java.util.List;

/**
 * One gift row in Response_orderGiftList.DataLine. Quantities and prices are doubles, so
 * fractional counts pass through, while isUniqueCode stays an int flag.
 */
public class Bean_DataLine_orderGiftList implements Serializable {

    /**
     * barcodes : 2132
     * specName : SRESTX
     * itemId : Y00A51
     * userIds : qwewe,eqwe
     * itemName : 眼镜巾(塑袋）
     * specId : Y00A51-000022
     * dealPrice : 0.0
     * invQty : 20.0
     * isUniqueCode : 1
     * salePrice : 3.0
     * totalMoney : 0
     * quantity : 0.0
     * imageUrl :
     */

    public List<String> barcodes;
    public String specName;
    public String itemId;
    public String itemName;
    public String specId;
    public double dealPrice;
    public double invQty;
    public int isUniqueCode;
    public double salePrice;
    public double totalMoney;
    public double quantity;
    public String imageUrl;
}
