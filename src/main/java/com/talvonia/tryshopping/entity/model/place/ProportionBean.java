/*
 * Mutable staff share record with one getter and one setter per field.
 */
package com.talvonia.tryshopping.entity.model.place;

public class ProportionBean {
    private String staffId;
    private String staffName;
    private double proportion;

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public double getProportion() {
        return proportion;
    }

    /**
     * Stores any double unchecked: no range, sign or sum across staff is enforced here.
     */
    public void setProportion(double proportion) {
        this.proportion = proportion;
    }
}
