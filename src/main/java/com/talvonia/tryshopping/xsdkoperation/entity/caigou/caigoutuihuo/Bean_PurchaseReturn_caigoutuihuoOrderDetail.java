/*
 * Serializable header of a caigoutuihuo order detail: ids and numbers, status code and name, type
 * name, remarks including cancelRemark, supplier, warehouse, creator and double totals.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo;

import java.io.Serializable;

public class Bean_PurchaseReturn_caigoutuihuoOrderDetail implements Serializable {
    public String cancelRemark;
    public String createDate;
    public String createName;
    /**
     * A separate number from purchaseReturnNo, held alongside it.
     */
    public String outOrderNo;
    public String purchaseReturnId;
    public String purchaseReturnNo;
    public String purchaseReturnStatus;
    public String purchaseReturnStatusName;
    public String purchaseReturnTypeName;
    public String remark;
    public String supName;
    public String supplierId;
    public double totalMoney;
    public double totalQuantity;
    public String whsId;
    public String whsName;
}
