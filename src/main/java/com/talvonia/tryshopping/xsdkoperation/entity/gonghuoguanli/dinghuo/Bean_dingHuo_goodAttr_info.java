/*
 * Declares an empty class with no fields or methods.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

public class Bean_dingHuo_goodAttr_info {
}
