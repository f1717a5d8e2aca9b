/*
 * Serializable holder with a single public name string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.caigou;

public class Bean_biaoqian_caigouitem implements java.io.Serializable {
    public String name;
}
