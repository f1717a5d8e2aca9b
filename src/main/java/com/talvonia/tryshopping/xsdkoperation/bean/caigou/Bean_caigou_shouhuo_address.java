/*
 * Delivery address holder with six strings: consignee, phone, province, city, region and address
 * line.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.caigou;

public class Bean_caigou_shouhuo_address {
    public String consignee;
    public String consiPhone;
    public String provinceName;
    public String cityName;
    public String regionName;
    public String conAddress;
}
