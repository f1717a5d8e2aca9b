/*
 * Serializable, set-only pair of staff id and proportion; nothing in this class reads either value
 * back.
 */
package com.talvonia.tryshopping.entity.model.place;

public class StaffsBean implements java.io.Serializable {
    private String staffId;
    private double proportion;

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setProportion(double proportion) {
        this.proportion = proportion;
    }
}
