/*
 * Holds one int hasAuthority, which reads 0 until it is assigned.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

public class Bean_dinghuo_acceptInfo {
    public int hasAuthority;
}
