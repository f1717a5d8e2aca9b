/*
 * Start and end strings of a DATE parameter; either may be empty.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable;

public class Bean_parameters_info_date {
    public String start;
    public String end;
}
