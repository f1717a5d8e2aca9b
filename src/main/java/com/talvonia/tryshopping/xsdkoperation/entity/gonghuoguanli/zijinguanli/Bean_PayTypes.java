/*
 * isDefault is an int, while isSelected is a boolean that defaults to false.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

public class Bean_PayTypes {
    public int isDefault;
    public boolean isSelected;
    public String paySubcategory;
    public String payType;
    public String payTypeName;
}
