package com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage;

import java.io.Serializable;

/**
 * Second-level industry entry, listed under a Bean_industry_info parent.
 */
public class Bean_industrySon_info implements Serializable {

    /**
     * secondaryCode : 401
     * secondaryName : 居民服务
     */

    public String secondaryCode;//	否	string	所属二级行业编号
    public String secondaryName;//		string	所属二级行业名称
}
