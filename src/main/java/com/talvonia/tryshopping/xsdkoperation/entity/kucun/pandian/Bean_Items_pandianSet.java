/*
 * Carries one id together with its shelf management flag.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian;

public class Bean_Items_pandianSet {

    public String id;

    public int isShelf;//是否启用货架管理：1-启用、0-停用

}
