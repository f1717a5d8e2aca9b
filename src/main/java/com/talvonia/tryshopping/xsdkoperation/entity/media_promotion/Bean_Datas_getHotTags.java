/*
 * Pairs a tagId string with a tagName string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.media_promotion;

public class Bean_Datas_getHotTags {
    public String tagId;
    public String tagName;
}
