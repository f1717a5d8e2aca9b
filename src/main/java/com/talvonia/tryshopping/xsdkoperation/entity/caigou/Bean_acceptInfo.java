/*
 * Holds one int hasAuthority flag, which is 0 if unset.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou;

public class Bean_acceptInfo {
    public int hasAuthority;
}
