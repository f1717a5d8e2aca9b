/*
 * One selectable option in a filter group, with its value, name, custom flag and a min and max
 * pair. It can travel as Serializable or as Parcelable. The Parcelable path writes the five
 * strings in a fixed order, and the private Parcel constructor reads them back in that same order.
 */
package com.talvonia.tryshopping.entity.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class FilterItemBean implements Serializable, Parcelable {
    private String isCustom;
    public String itemValue;
    private String minValue;
    private String maxValue;
    public String itemName;

    public String getIsCustom() {
        return isCustom;
    }

    public String getItemValue() {
        return itemValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor. Swapping two
        // lines in either place would put each value into the wrong field after the round trip.
        dest.writeString(isCustom);
        dest.writeString(itemValue);
        dest.writeString(minValue);
        dest.writeString(maxValue);
        dest.writeString(itemName);
    }

    /**
     * Android uses this static CREATOR to rebuild objects from a parcel, so the field must keep
     * this name and stay public static.
     */
    public static final Creator<FilterItemBean> CREATOR = new Creator<FilterItemBean>() {
        @Override
        public FilterItemBean createFromParcel(Parcel in) {
            return new FilterItemBean(in);
        }

        @Override
        public FilterItemBean[] newArray(int size) {
            // Returns an array of nulls of the given size, as the Parcelable contract expects.
            return new FilterItemBean[size];
        }
    };

    /**
     * Leaves every field null.
     */
    public FilterItemBean() {
    }

    /**
     * readString returns null for a string written as null, so null fields survive the round trip
     * as null.
     */
    private FilterItemBean(Parcel in) {
        isCustom = in.readString();
        itemValue = in.readString();
        minValue = in.readString();
        maxValue = in.readString();
        itemName = in.readString();
    }
}
