/*
 * Empty class that declares no fields or methods of its own.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.base;

public class Bean_cangku_pici_uniquecode {
}
