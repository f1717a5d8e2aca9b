package com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage;

import java.io.Serializable;
import java.util.List;

public class Bean_industry_info implements Serializable {

    /**
     * parentCode : 40
     * parentName : 居民服务、修理和其他服务业
     */

    public String parentCode;//	否	string	所属一级行业编号
    public String parentName;//		string	所属一级行业名称
    /**
     * Second-level industries belonging to this parent code.
     */
    public List<Bean_industrySon_info> sonMeerchant;

}
