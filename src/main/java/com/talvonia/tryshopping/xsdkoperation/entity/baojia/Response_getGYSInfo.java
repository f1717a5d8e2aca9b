package com.talvonia.tryshopping.xsdkoperation.entity.baojia;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_getGYSInfo extends BaseResponse_Page_Reabam {
    public Bean_AccountInfo_GYS accountInfo;//帐户信息
    public List<Bean_AddressInfo_GYS> addressInfos;//地址列表
    /**
     * The default address is sent on its own, apart from the addressInfos list.
     */
    public Bean_AddressInfo_GYS addressInfo;//默认地址

    public double discount;//折扣
    public int expectedDays;//预计货期
    public Bean_companyAddrInfo companyAddrInfo;//取货地址
    public boolean isCustomAddr;//是否支持自定义地址 true 是 false 否

    /**
     * ErrorCode is a string, so check for "304" as text.
     */
    public String ErrorCode;//304是删除数据失败
}
