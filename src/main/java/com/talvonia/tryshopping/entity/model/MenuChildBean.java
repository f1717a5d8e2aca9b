/*
 * One child menu entry held as public fields only: name, code, id, target page url, a count and
 * two boolean flags.
 */
package com.talvonia.tryshopping.entity.model;

public class MenuChildBean {
    public String funName;
    public String funCode;
    public boolean isQbi;
    public String jumpPageUrl;
    public int count;
    public String funId;
    public boolean isAdd;
}
