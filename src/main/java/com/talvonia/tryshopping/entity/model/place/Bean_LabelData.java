package com.talvonia.tryshopping.entity.model.place;

public class Bean_LabelData {
    public String labelName;
    public int isLabelPrice;
    public double labelPrice;
}
