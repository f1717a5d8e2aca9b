/*
 * Innermost filter bean, which holds an itemName and is reached through
 * Bean_AdvanceFilter_item1.current.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter;

import java.io.Serializable;

public class Bean_AdvanceFilter_item2 implements Serializable {
    public String itemName;
}
