/*
 * Serializable class declaring no fields, so it holds no data.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

public class Bean_Data_getTakeTypes implements java.io.Serializable {
}
