/*
 * Declares no fields or methods of its own.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.baojia;

public class Bean_AccountInfo_GYS {
}
