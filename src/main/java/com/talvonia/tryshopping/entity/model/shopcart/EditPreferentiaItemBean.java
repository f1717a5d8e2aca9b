/*
 * Serializable, read-only plan entry: four private Strings with getters, never assigned in this
 * class.
 */
package com.talvonia.tryshopping.entity.model.shopcart;

import java.io.Serializable;

public class EditPreferentiaItemBean implements Serializable {
    /**
     * A String flag rather than a boolean; it reads as null when unset.
     */
    private String isCurrent;
    private String planId;
    private String sptypeName;
    private String planTitle;

    public String getIsCurrent() {
        return isCurrent;
    }

    public String getPlanId() {
        return planId;
    }

    public String getSptypeName() {
        return sptypeName;
    }

    public String getPlanTitle() {
        return planTitle;
    }
}
