/*
 * Holds a text string and an icon string, with no behaviour.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.superdir;

public class Bean_VinInfo_carGood {
    public String text;
    public String icon;
}
