/*
 * Describes one goods line of an ordering template. It holds item and spec identifiers, the name,
 * barcode and image, and the ordered quantity. It also holds stock on hand with its lower and
 * upper safety values, the sale price, unit group, unit name and rate, a list of units, and a
 * material message.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;

import java.util.List;

public class Bean_dingHuo_moBan_info {

    public String itemId;
    public String specId;
    public String itemCode;

    public String itemName;
    public String skuBarcode;
    public double quantity;
    public int isSafe;

    public double onHandQty;
    public double maxSafeQty;
    public String imageUrlFull;
    public String specName;

    public double minSafeQty;// 库存下限预警值
    public double unitQuantity;
    public double specType; /*规格类型*/
    public String unitGroupId;
    public String unitName;

    public double salePrice;
    public double unitRate;
    public List<Bean_UnitList_searchGood> unitList;
    public String materialMsg;

}
