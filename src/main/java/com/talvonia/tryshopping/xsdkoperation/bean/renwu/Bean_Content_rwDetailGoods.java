/*
 * Serializable holder for one goods entry in a task detail: ids, image URLs, name, code, unit,
 * type and tax names, labels, several prices, stock flags and an activity price. It has public
 * fields only and no methods; labelTitles stays null when unset, separately from the single
 * labelTitle string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.renwu;

import java.io.Serializable;
import java.util.List;

public class Bean_Content_rwDetailGoods implements Serializable {
    public String itemId;
    public String id;
    public String imageUrlFull;
    public String imgUrl;
    public String itemName;
    public String itemCode;
    public String itemUnit;
    public String typeName;
    public String taxTypeName;
    public String labelTitle;
    public List<String> labelTitles;
    public int specType;//规格
    public double price; // 零售价

    public double specPrice; // 规格售价
    public double dealPrice;
    public double invQty;
    public double minPrice; // 区间价
    public double maxPrice;
    public int isStock;
    public int isNegativeStock;
    public int hasActivityPrice;
    public double activityPrice;
}
