/*
 * Serializable description of one stock line that can be built from several sets of values: by
 * item and spec, by order item id, or with barcodes, unique-code entries, a unit and batch lists.
 * Each constructor fills only its own arguments, and every other field keeps its default, null for
 * references and 0.0 for doubles. Lists are stored as passed, so the caller and this object share
 * the same list. Only barcodes, itemId, specId, quantity and dealPrice have accessors; the rest
 * are read and written as public fields.
 */
package com.talvonia.tryshopping.entity.model.stock;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_submit_storage_relocate_info;

import java.io.Serializable;
import java.util.List;

public class StockUpBean implements Serializable {
    /**
     * Like name and storeLocations, this field is set by no constructor and has no accessor.
     */
    public String bomId;

    public List<Bean_Items_detail_uniqueCode> barcodeList;
    public double dealPrice;
    public String unit;

    public List<BeanPdaPici> batchList;
    public List<String> barcodes;

    public List<Bean_submit_storage_relocate_info> storeLocations;
    public double quantity;

    public String name;
    public String orderItemId;

    public String itemId;
    public String specId;

    /**
     * Only the nine-argument constructor sets this; with any other constructor it stays 0.0.
     */
    public double opQuantity;

    /**
     * Needed by the subclass constructor that does not call super explicitly; leaves all fields at
     * their defaults.
     */
    public StockUpBean() {
    }

    public StockUpBean(String itemId, String specId, double quantity) {
        this.itemId = itemId;
        this.specId = specId;
        this.quantity = quantity;
    }



    public StockUpBean(String itemId, String specId, double quantity, double dealPrice) {
        this.itemId = itemId;
        this.specId = specId;
        this.quantity = quantity;
        this.dealPrice = dealPrice;
    }

    /**
     * These order-item constructors leave itemId and specId null.
     */
    public StockUpBean(String orderItemId, double quantity, double dealPrice) {
        this.orderItemId = orderItemId;
        this.quantity = quantity;
        this.dealPrice = dealPrice;
    }

    public StockUpBean(String orderItemId, double quantity, double dealPrice, List<String> barcodes) {
        this.orderItemId = orderItemId;
        this.quantity = quantity;
        this.dealPrice = dealPrice;
        this.barcodes = barcodes;
    }


    /**
     * barcodes keeps the plain strings, while the unique-code entries go to the separate
     * barcodeList field.
     */
    public StockUpBean(String itemId, String specId, double quantity, double dealPrice, List<String> barcodes,List<Bean_Items_detail_uniqueCode> beanItemsDetailUniqueCodes,String  unit,List<BeanPdaPici> batchList) {
        this.itemId = itemId;
        this.specId = specId;
        this.quantity = quantity;
        this.dealPrice = dealPrice;
        this.barcodes = barcodes;
        this.barcodeList=beanItemsDetailUniqueCodes;
        this.unit=unit;
        this.batchList=batchList;
    }


    /**
     * quantity, opQuantity and dealPrice are three adjacent doubles, so swapping them in a call
     * still compiles. Having one more double is what makes the compiler choose this overload over
     * the eight-argument one.
     */
    public StockUpBean(String itemId, String specId, double quantity, double opQuantity, double dealPrice, List<String> barcodes,List<Bean_Items_detail_uniqueCode> beanItemsDetailUniqueCodes,String  unit,List<BeanPdaPici> batchList) {
        this.itemId = itemId;
        this.specId = specId;
        this.quantity = quantity;
        this.opQuantity = opQuantity;
        this.dealPrice = dealPrice;
        this.barcodes = barcodes;
        this.barcodeList=beanItemsDetailUniqueCodes;
        this.unit=unit;
        this.batchList=batchList;
    }



    public List<String> getBarcodes() {
        return this.barcodes;
    }

    public void setBarcodes(List<String> barcodes) {
        this.barcodes = barcodes;
    }

    public String getItemId() {
        return this.itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getSpecId() {
        return this.specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public double getQuantity() {
        return this.quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getDealPrice() {
        return this.dealPrice;
    }

    public void setDealPrice(double dealPrice) {
        this.dealPrice = dealPrice;
    }
}
