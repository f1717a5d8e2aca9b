/*
 * Chosen filter value: attribute code, value text and value type.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter;

public class Bean_select_filter_attributes_info {

    public int code;
    public String value;
    public int valueType;
}
