/*
 * Empty class declaring no fields, so instances carry no data.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

public class Bean_LabelGroups_zhuhe_cuxiao_item {
}
