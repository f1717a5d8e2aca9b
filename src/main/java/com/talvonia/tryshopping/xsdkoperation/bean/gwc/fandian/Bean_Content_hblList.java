/*
 * Serializable entry that pairs a string id with a double value.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian;

import java.io.Serializable;

public class Bean_Content_hblList implements Serializable {
    public double value;
    public String id;
}
