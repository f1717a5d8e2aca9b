package com.talvonia.tryshopping.xsdkoperation.entity.baojia;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_addBaojiaAddress extends BaseRequest_TokenId_Reabam {
    //"provinceName":"",
    //"cityName":"",
    //"regionName":"",
    //"conAddress":"", //地址
    //"consignee":"", //收货人
    //"consiPhone":"", //收货人电话
    //"isDefault":1//是否默认地址 0否 1是      （默认是0）
    //"companyId":""//公司Id
    public String provinceName;
    public String cityName;
    public String regionName;
    public String conAddress;
    public String consignee;
    public String consiPhone;
    /**
     * isDefault is an int here (0 or 1), while the edit request sends it as a String.
     */
    public int isDefault;
    public String companyId;
}
