/*
 * Empty Serializable class with no fields or methods of its own.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

public class Bean_OrderParameters_p007 implements java.io.Serializable {
}
