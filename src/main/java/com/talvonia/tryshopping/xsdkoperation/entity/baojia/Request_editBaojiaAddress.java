package com.talvonia.tryshopping.xsdkoperation.entity.baojia;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_editBaojiaAddress extends BaseRequest_TokenId_Reabam {
    //"addressId":"",
    //"provinceName":"",
    //"cityName":"",
    //"regionName":"",
    //"conAddress":"", //地址
    //"consignee":"", //收货人
    //"consiPhone":"", //收货人电话
    //"isDefault":1//是否默认地址 0否 1是      （默认是0）
    //"companyId":""//公司id
    public String addressId;
    public String provinceName;
    public String cityName;
    public String regionName;
    public String conAddress;
    public String consignee;
    public String consiPhone;
    /**
     * isDefault is a String here, so send "0" or "1", unlike the int in the add request.
     */
    public String isDefault;
    public String companyId;
}
