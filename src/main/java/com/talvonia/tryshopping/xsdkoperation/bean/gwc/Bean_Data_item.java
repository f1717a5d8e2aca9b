/*
 * Wraps a list of Bean_Plans_item, each a type name and title.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import java.util.List;

public class Bean_Data_item {
    public List<Bean_Plans_item> plans;
}
