/*
 * Read-only detail with eight private String fields and one getter each; they are never assigned
 * here, so unset ones read as null.
 */
package com.talvonia.tryshopping.entity.model.purchase;

public class TuoHuoDetailBean {
    private String purchaseReturnNo;
    private String createName;
    private String createDate;
    private String supName;
    private String whsName;
    private String totalQuantity;
    /**
     * Text here, unlike the double totalMoney in TuoHuoBean, so callers must parse it.
     */
    private String totalMoney;
    private String remark;

    public String getPurchaseReturnNo() {
        return purchaseReturnNo;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getSupName() {
        return supName;
    }

    public String getWhsName() {
        return whsName;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getRemark() {
        return remark;
    }
}
