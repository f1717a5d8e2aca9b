/*
 * Serializable line record for an exchange submission: item and spec ids, quantity, sale price,
 * refund amount, original order detail, barcodes, unit, unit rate and delivery detail id, plus
 * optional staff, storage location, member service purchase, batch and label lists. The only
 * constructor takes the ten scalar and barcode values, so no instance exists without them, while
 * the five optional lists stay null until assigned to their public fields.
 */
package com.talvonia.tryshopping.entity.model.exchange;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_submit_storage_relocate_info;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Bean_labelLines;

import java.io.Serializable;
import java.util.List;

public class ExchangeSubmitUpbean implements Serializable {
    //公共部分
    public String itemId;//	商品ID
    public String specId;//	商品规格ID
    public double quantity;//	数量
    public double salePrice;//	销售单价
    public double refundMoney;//	退货金额
    public String oItemId;//  原订单明细ID
    public List<String> barCodes;//	条码列表
    /**
     * itemUnit, itemUnitRate and deliveryId have no accessors; they are set by the constructor or
     * by direct field writes.
     */
    public String itemUnit;//商品单位
    public double itemUnitRate;//商品单位兑基本单位的比例
    public String deliveryId;//配送单明细id
    //员工信息
    public List<Bean_Staff> staffInfo;
    //货位信息
    public List<Bean_submit_storage_relocate_info> storeLocations;
    /**
     * Like the other four optional lists it has no accessor and is not touched by the constructor.
     */
    public List<String> memberServiceBuyIds;


    //批次明细
    public List<BeanPdaPici> batchList;
    public List<Bean_labelLines> labelLines;


    /**
     * Stores each argument as given with no checks and keeps barCodes by reference; refundMoney is
     * taken as passed, not worked out from quantity times salePrice.
     */
    public ExchangeSubmitUpbean(String itemId, String specId, double quantity, double salePrice, double refundMoney
            , String oItemId, List<String> barCodes, String itemUnit, double itemUnitRate, String deliveryId) {
        this.itemId = itemId;
        this.specId = specId;
        this.quantity = quantity;
        this.salePrice = salePrice;
        this.refundMoney = refundMoney;
        this.oItemId = oItemId;
        this.barCodes = barCodes;
        this.itemUnit = itemUnit;
        this.itemUnitRate = itemUnitRate;
        this.deliveryId = deliveryId;
    }

    public List<String> getBarCodes() {
        return barCodes;
    }

    public void setBarCodes(List<String> barCodes) {
        this.barCodes = barCodes;
    }

    public String getoItemId() {
        return oItemId;
    }

    public void setoItemId(String oItemId) {
        this.oItemId = oItemId;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }


    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
