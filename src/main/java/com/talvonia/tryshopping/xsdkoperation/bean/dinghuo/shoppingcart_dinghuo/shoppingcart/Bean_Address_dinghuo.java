/*
 * Serializable address record: location text at four levels, contact name and phone, and network
 * and line codes and names.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart;

public class Bean_Address_dinghuo implements java.io.Serializable {
    public String addressId;
    public String provinceName;
    public String cityName;
    public String regionName;
    public String address;
    public String name;
    public String phone;
    public String receiveNetCode;
    public String receiveNetName;
    public String lineId;
    public String lineName;
    /**
     * An int flag rather than a boolean, defaulting to 0 when unset.
     */
    public int isDefault;
}
