/*
 * Row with userName, an int memberCount and orderCount, and a float saleAmount.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi;

public class Bean_DateJson_YJ {
    public int memberCount;
    public int orderCount;
    public float saleAmount;
    public String userName;
}
