/*
 * Address selection parsed from a PROVINCE_CITY_REGION parameter: code and name for each level.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable;

public class Bean_parameters_info_address {
    public String provinceCode;
    public String provinceName;
    public String cityCode;
    public String cityName;
    public String regionCode;
    public String regionName;
}
