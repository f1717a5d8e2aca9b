/*
 * Describes one payment type as twelve public fields, five of which also have getters; since every
 * field is public, callers can read or overwrite any of them directly.
 */
package com.talvonia.tryshopping.entity.model.pay;

import java.util.List;

public class PayTypeBean {
    public String logo;
    public String name;
    public String code;
    public int isSystem;
    public String status;
    public boolean isNew;
    public int manualInput;
    public int isGroup;
    public String id;
    public int combinePay;
    public int defaultWay;
    /**
     * Null until assigned, so check it before iterating.
     */
    public List<Bean_merchantNos_info> merchantNos;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getIsSystem() {
        return isSystem;
    }

    public String getStatus() {
        return status;
    }
}
