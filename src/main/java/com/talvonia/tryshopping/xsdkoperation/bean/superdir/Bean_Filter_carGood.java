/*
 * Declares no fields or methods; it holds no data of its own.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.superdir;

public class Bean_Filter_carGood {
}
