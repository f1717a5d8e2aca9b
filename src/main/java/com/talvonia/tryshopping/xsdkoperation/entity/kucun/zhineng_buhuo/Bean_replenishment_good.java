/*
 * Serializable row for one product spec in smart replenishment. It carries item and spec
 * identifiers, on-hand stock, the suggested quantity, safety days, min and max safe stock, and
 * unit price.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo;

import java.io.Serializable;

public class Bean_replenishment_good implements Serializable {
    public String itemId;
    public String itemName;
    public String itemCode;
    public String specId;
    public String specName;
    public String specDescrip;
    public String skubarcode;
    public String imageUrlFull;
    public double onHandQty;//库存
    public double quantity;//建议补货
    public int safetyCycleDay;//安全天数

    public String unit;
    public double specPrice;//单价

    public double maxSafeQty;//最大安全库存
    public double minSafeQty;//最小安全库存
}
