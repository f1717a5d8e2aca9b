/*
 * Gift item line carrying stock, price and selection counters. Equality and hashing look only at
 * specId and itemId, so two lines for the same item spec match in sets, maps and list lookups even
 * when their counts or prices differ.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.card;

import java.util.Objects;

public class Bean_ChongZhiGift {

    public String pid;
    public String itemCode;

    public int invQty;
    public double salePrice;
    public String tagName;
    public String isCurrent;
    public String isAvailable;
    public int specType;
    public int quantity;
    public String specName;
    public String itemName;
    public String itemId;
    public String skuBarcode;
    public int specInv;
    public String specId;
    public String itemType;
    public double dealPrice = 0;
    public String title;
    public String imageWidth;
    public String imageUrlFull;
    public int itemCount;//品种数
    public int xSelectCount;//已选中数量
    public double costPrice;
    public double orderTotalAmount;
    public int giftMustQty;//已添加数量
    public String imageHeight;
    public int isNegativeStock;//负库存
    public int isStock;//是否库存商品
    public String imageUrl;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals an
        // instance of this class.
        if (o == null || getClass() != o.getClass()) return false;
        Bean_ChongZhiGift that = (Bean_ChongZhiGift) o;
        // Objects.equals counts two nulls as equal, so lines whose ids are both null match each
        // other.
        return Objects.equals(specId, that.specId) && Objects.equals(itemId, that.itemId);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the two fields compared in equals; if the two ever differ, hash-based
        // sets and maps stop finding matching lines.
        return Objects.hash(specId, itemId);
    }
}
