/*
 * Serializable name with its start and end times kept as strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban;

public class Bean_banci implements java.io.Serializable {
    public String endTimeStr;
    public String name;
    public String startTimeStr;
}
