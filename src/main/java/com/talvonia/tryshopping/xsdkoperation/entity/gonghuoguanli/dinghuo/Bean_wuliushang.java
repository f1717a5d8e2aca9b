package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import java.io.Serializable;

public class Bean_wuliushang implements Serializable {//返回订货查询订单详情里的物流供应商信息

//    "id": "160721220226011980000000100000",
//            "logisticsProviderId": "160720120559366000000000100000",
//            "logisticsProviderCode": "TMSMJ",
//            "def": true
    
    public  String id;
    public  String logisticsProviderId;//物流供应商ID
    public  String logisticsProviderCode;//物流供应商编码
    /**
     * This key does not appear in the sample above, so it may be null.
     */
    public  String logisticsProviderName;//物流供应商名称
    /**
     * This is a primitive, so it is false when the key is missing.
     */
    public  boolean def;//是否默认
    
}
