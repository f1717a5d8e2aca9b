/*
 * Declares no fields or methods, so its instances carry no data of their own.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

public class Bean_Schedules_tuihuoDetail {
}
