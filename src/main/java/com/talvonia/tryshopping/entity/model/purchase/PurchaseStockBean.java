/*
 * Serializable warehouse entry used in purchasing: an id, a warehouse id, a name, and string flags
 * for default and current. There is no equals override, so instances compare by identity.
 */
package com.talvonia.tryshopping.entity.model.purchase;

import java.io.Serializable;

public class PurchaseStockBean implements Serializable {

    public String id;
    /**
     * Unlike the other fields, warehouseId has no accessor, so code reaches it only as a public
     * field.
     */
    public String warehouseId;
    public String whsName;
    public String isDefault;
    public String isCurrent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWhsName() {
        return whsName;
    }

    public void setWhsName(String whsName) {
        this.whsName = whsName;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(String isCurrent) {
        this.isCurrent = isCurrent;
    }
}
