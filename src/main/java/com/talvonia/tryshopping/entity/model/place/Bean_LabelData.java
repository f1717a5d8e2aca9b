/*
 * Serializable label record: a name, an int flag and a double price.
 */
package com.talvonia.tryshopping.entity.model.place;

public class Bean_LabelData implements java.io.Serializable {
    public String labelName;
    public int isLabelPrice;
    public double labelPrice;
}
