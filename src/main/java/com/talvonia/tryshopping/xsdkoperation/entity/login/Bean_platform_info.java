/*
 * One platform entry, pairing a system name with its system number.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.login;

public class Bean_platform_info {
    public String sysName;
    public String sysNo;
}
