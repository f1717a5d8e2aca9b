/*
 * Serializable pair of a payTypeName and a double payAmount.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

public class Bean_dinghuoPaytype implements java.io.Serializable {
    public double payAmount;
    public String payTypeName;
}
