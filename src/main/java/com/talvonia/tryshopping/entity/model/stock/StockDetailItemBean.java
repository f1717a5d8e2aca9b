/*
 * Serializable record of one stock detail line: item and spec ids, code, name, images, prices,
 * quantities, units, several int flags and two nested lists. Getters and setters exist only for
 * unit, barcode, prices, code, name, images, spec and quantity. The others, such as bmItems,
 * unitList, unitRate, onHandQty, itemQuantity and the flags, are reachable only as public fields.
 * Java serialization of an instance also needs the objects inside bmItems and unitList to be
 * serializable.
 */
package com.talvonia.tryshopping.entity.model.stock;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;

import java.io.Serializable;
import java.util.List;

public class StockDetailItemBean implements Serializable {
    /**
     * Null until assigned; the class never creates or copies either list.
     */
    public List<Bean_DataLine_SearchGood2> bmItems;
    public double dealPrice;
    public String detailId;
    public String imageUrl;
    public String imageUrlFull;
    /**
     * These flags are ints, not booleans, and nothing in this class interprets their values.
     */
    public int isBatch;
    public int isFixedBomItem;
    public int isUniqueCode;
    public String itemCode;
    public String itemId;
    public String itemName;
    /**
     * itemQuantity, onHandQty and quantity are separate doubles; only quantity has accessors, and
     * the class keeps no relation among them.
     */
    public double itemQuantity;
    public String itemUnit;
    public double onHandQty;
    public String orderItemId;
    public double quantity;
    public double salePrice;
    public String skuBarcode;
    public String specId;
    public String specName;
    public int uniqueCodeType;
    public String unit;
    public List<Bean_UnitList_searchGood> unitList;
    public double unitRate;
    /**
     * Defaults to false when not set.
     */
    public boolean userIsShowBom;

    public String getUnit() {
        return this.unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSkuBarcode() {
        return this.skuBarcode;
    }

    public void setSkuBarcode(String skuBarcode) {
        this.skuBarcode = skuBarcode;
    }

    public double getDealPrice() {
        return this.dealPrice;
    }

    public void setDealPrice(double dealPrice) {
        this.dealPrice = dealPrice;
    }

    public String getItemCode() {
        return this.itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return this.itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getImageUrlFull() {
        return this.imageUrlFull;
    }

    public void setImageUrlFull(String imageUrlFull) {
        this.imageUrlFull = imageUrlFull;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getSalePrice() {
        return this.salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }


    public String getSpecId() {
        return this.specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getSpecName() {
        return this.specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public double getQuantity() {
        return this.quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }
}
