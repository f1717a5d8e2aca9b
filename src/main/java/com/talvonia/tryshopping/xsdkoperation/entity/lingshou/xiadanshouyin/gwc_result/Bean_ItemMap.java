/*
 * Wraps exactly one Bean_MapKey, in a field named MapKey, rather than a collection.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.xiadanshouyin.gwc_result;

public class Bean_ItemMap {

    public Bean_MapKey MapKey;
}
