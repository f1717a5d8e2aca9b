/*
 * Holds a supplier delivery address and converts it into the shopping cart's address bean.
 * getShopCartAddress builds a new Bean_Address_dinghuo on each call and copies the fields across,
 * renaming conAddress, consignee and consiPhone to address, name and phone.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.baojia;

import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Address_dinghuo;

import java.io.Serializable;

public class Bean_AddressInfo_GYS implements Serializable {
    public String addressId;
    public int isDefault;
    public String provinceName;
    public String cityName;
    public String regionName;
    public String conAddress;
    public String consignee;
    public String consiPhone;
    public String postcode;

    public String lineId;//发货线路Id
    public String lineName;//发货线路名
    public String receiveNetCode;//收货网点编号
    public String receiveNetName;//收货网点名称
    public String conCode;//客户编号
    public int allowEdit;//是否允许修改地址


    /**
     * postcode, conCode and allowEdit are not copied, so the cart address lacks them. Add any new
     * field here if the cart must see it.
     */
    public Bean_Address_dinghuo getShopCartAddress(){
        Bean_Address_dinghuo address=new Bean_Address_dinghuo();
        address.addressId=this.addressId;
        address.provinceName=this.provinceName;
        address.cityName=this.cityName;
        address.regionName=this.regionName;
        address.address=this.conAddress;
        address.name=this.consignee;
        address.phone=this.consiPhone;
         address.receiveNetCode=this.receiveNetCode;
         address.receiveNetName=this.receiveNetName;
         address.lineId=this.lineId;
         address.lineName=this.lineName;
         address.isDefault=this.isDefault;
        return address;
    }
}
