/*
 * One selectable label inside a label group, with its price and factor fields and the flags for
 * whether the user selected it.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.tags;

public class Bean_Labels {
    public String labelName;
    public boolean enableChangeFactor;
    public String fid;
    public int isDefault;
    public String labelGroupCode;
    public String labelGroupId;
    public int isLabelPrice;
    public int isMultiple;
    public String labelGroupName;
    public String labelCode;
    public double labelPrice;
    public double maxFactor;
    public boolean userSelect;
    /**
     * Set to 1 rather than Java's default 0, so every new instance starts with a count of one.
     */
    public int userSelectCount=1;
}
