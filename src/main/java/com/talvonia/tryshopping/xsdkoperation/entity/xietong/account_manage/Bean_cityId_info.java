package com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage;

import java.io.Serializable;
import java.util.List;

public class Bean_cityId_info implements Serializable {

    /**
     * cityId : 000100
     * province : 北京
     * city : 北京
     * district : 东城区
     */

    public String cityId;//	则否	string	所属市id
    public String province;//		string	省
    public String city;//		string	市
    public String district;//		string	区
    /**
     * Same type, so regions can nest to any depth through children.
     */
    public List<Bean_cityId_info> children;


}
