/*
 * One filter group: a typeName plus a current Bean_AdvanceFilter_item2.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter;

import java.io.Serializable;

public class Bean_AdvanceFilter_item1 implements Serializable {
    public Bean_AdvanceFilter_item2 current;
    public String typeName;
}
