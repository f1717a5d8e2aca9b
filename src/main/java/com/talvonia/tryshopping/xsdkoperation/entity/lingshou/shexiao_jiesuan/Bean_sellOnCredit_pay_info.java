package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan;

/**
 * One payment method from the pay list. The Java booleans start false, so a flag missing from the
 * payload reads as off.
 */
public class Bean_sellOnCredit_pay_info {
    //    "AcceptLevel": "ALL",
//        "AcceptLevelStr": "全部人员可以使用",
    public String id;
    public String cashierCode;
//        "CashierCode": "pay",
    public String cashierName;//        "CashierName": "筹码付款",
    public String imgUrl;
    public boolean isSystem;//        "IsSystem": false,
    public String acceptLevel;
    public String acceptLevelStr;
    public boolean applyApp;
    public boolean applyMgd;//        "ApplyMgd": true,
    public boolean enableAccept;//        "EnableAccept": true,
}
