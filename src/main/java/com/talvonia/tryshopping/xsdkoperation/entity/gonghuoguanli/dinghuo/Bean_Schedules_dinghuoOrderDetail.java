/*
 * Serializable type with no fields, so its instances carry no data of their own.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

public class Bean_Schedules_dinghuoOrderDetail implements java.io.Serializable {
}
