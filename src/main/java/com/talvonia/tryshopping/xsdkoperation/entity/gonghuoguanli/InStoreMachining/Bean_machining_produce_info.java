/*
 * Holds one item line for Request_handleInStoreMachining; type is a double while adjustType is an
 * int.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining;

public class Bean_machining_produce_info {

    public String inStoreMachiningItemId;//结构ID

    public String itemId;
    public String specId;
    public double type;
    public double quantity;
    public int adjustType;
}
