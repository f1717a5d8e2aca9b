/*
 * Serializable type with no fields or methods of its own.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo;

public class Bean_Schedules_caigoushouhuoOrderDetail implements java.io.Serializable {
}
