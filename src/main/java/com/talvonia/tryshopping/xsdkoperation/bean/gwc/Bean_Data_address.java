package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import java.io.Serializable;

/**
 * Serializable, and every field is a String, so an instance serializes with nothing further.
 */
public class Bean_Data_address implements Serializable{


    /**
     * addressId : 4f02b535-fb26-455d-9f02-8b922749f0b6
     * memberId : f6eb4d6d-0089-4794-aa92-57773c0fce69
     * name :
     * phone :
     * address :
     * isDefault : 1
     * provinceCode : 110000
     * provinceName : 北京市
     * cityCode : 110100
     * cityName : 北京市
     * regionCode : 110104
     * regionName : 北京市
     * houseNumber : 123
     */

    public String addressId;
    public String memberId;
    public String name;
    public String phone;
    public String address;
    /**
     * A string flag. The sample default address has "1", so compare it as text.
     */
    public String isDefault;
    public String provinceCode;
    public String provinceName;
    public String cityCode;
    public String cityName;
    public String regionCode;
    public String regionName;
    public String houseNumber;
}
