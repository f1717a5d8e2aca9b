/*
 * Holds only the province, city and region of a pickup address, with no street, contact or network
 * fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.baojia;

import java.io.Serializable;

public class Bean_companyAddrInfo implements Serializable {
    public String provinceName;
    public String cityName;
    public String regionName;

    //取货地址，则不需要显示网点的收货/发货地址
    //"provinceName":"",//省
    //"cityName":"",//市
    //"regionName":"",//县
}
