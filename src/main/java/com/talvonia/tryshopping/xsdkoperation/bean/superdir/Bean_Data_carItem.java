/*
 * Recursive node with name, key and signal; items nests more nodes and stays null unless set.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.superdir;

import java.util.List;

public class Bean_Data_carItem {
    public String name;
    public String key;
    public List<Bean_Data_carItem> items;
    public String signal;
}
