/*
 * Holds one product decoration setting: an id, a code, up to three name fields with two matching
 * content strings, and two int flags for whether it is required and whether it is shown.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration;

public class Bean_productDecoration {
    public String id;
    public String name;
    public String name2;
    public String name3;
    public String code;
    public int isRequired;
    public int isShow;
    public String name2Content;
    public String name3Content;
}
