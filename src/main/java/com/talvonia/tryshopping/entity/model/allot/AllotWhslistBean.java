/*
 * Serializable warehouse entry with a current flag, name, company id and whsId. isCurrent is a
 * String flag, so it is compared rather than tested as a boolean.
 */
package com.talvonia.tryshopping.entity.model.allot;

import java.io.Serializable;

public class AllotWhslistBean implements Serializable {
    private String isCurrent;
    private String whsName;
    private String companyId;
    private String whsId;

    public String getIsCurrent() {
        return isCurrent;
    }

    public String getWhsName() {
        return whsName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getWhsId() {
        return whsId;
    }
}
