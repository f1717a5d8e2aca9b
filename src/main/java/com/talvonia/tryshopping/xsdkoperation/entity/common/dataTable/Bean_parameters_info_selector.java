/*
 * Selector item: name for the label, value for the request.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable;

public class Bean_parameters_info_selector {
    public String name;
    public String value;
}
