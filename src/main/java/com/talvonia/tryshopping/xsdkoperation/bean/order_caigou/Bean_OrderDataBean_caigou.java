/*
 * Order data bean with header strings for type, warehouse, supplier, status, people and dates,
 * totals as doubles, and an items list of Bean_DataLine_SearchGood2. Ten getters return text
 * fields unchanged, while items, ids, totals, arrivalDate, outOrderNo and supplyingOrder are read
 * directly from their public fields.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order_caigou;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import java.util.List;

public class Bean_OrderDataBean_caigou {
    public String typeName;
    public String whsName;
    public String supplierName;
    public String whsId;
    public String supplierId;
    public String arrivalDate;
    public String orderId;
    public String remark;
    public List<Bean_DataLine_SearchGood2> items;
    /**
     * supplyingOrder is an int that reads 0 unless set, so an unset value cannot be told apart
     * from an explicit 0.
     */
    public int supplyingOrder;
    public String statusName;
    public String outOrderNo;
    public double totalQuantity;
    public double totalMoney;
    public String status;
    public String orderNo;
    public String createName;
    public String createDate;
    public String cancelRemark;

    /**
     * Each getter returns its public field with no copying or defaulting, so an unset field
     * returns null and a direct write to the field is seen at once.
     */
    public String getStatus() {
        return status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getWhsName() {
        return whsName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getRemark() {
        return remark;
    }

    public String getCancelRemark() {
        return cancelRemark;
    }

    public String getStatusName() {
        return statusName;
    }
}
