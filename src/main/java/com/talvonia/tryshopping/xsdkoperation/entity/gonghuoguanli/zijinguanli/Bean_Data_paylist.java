package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import java.util.List;

public class Bean_Data_paylist {
//    "AccountInfo": 票据信息
//    "defaultAccountId": 默认支付账户ID
//    "allowMultiplePayments": 支付宝微信聚合支付的时候,是不是可以多次输入金额,然后调用多次支付
//    "openOfflineAudit": 是否开启线下支付审核
//            "payTypes": 支付方式类型列表
    public Bean_AccountInfo_dinghuoPayList accountInfo;
    public String defaultAccountId;
    public boolean allowMultiplePayments;
    public boolean openOfflineAudit;
    /**
     * Null until set, so check it before iterating.
     */
    public List<Bean_PayTypes> payTypes ;

}
