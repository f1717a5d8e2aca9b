package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

public class Bean_amountGiveDto_info {

//    "id": "根据这个id使用标准赠送，因为使用赠送后，这里的id无法查询了，可以查询完整的赠送规则列表",
//            "accountRechargeId": "根据这个ID获得账户列表信息",
//            "accountId": "充值账户id",
//            "accountName": "充值账户名称",
//            "startActiveDate": "生效开始时间",
//            "activeDate": "生效结束时间",
//            "giveAmount": "赠送金额",
//            "dateType": "有效期类型",
//            "validDays": "有效天数",
//            "giveAmountType": "赠送金额类型【1--赠送现金,2--赠送礼券,3--总额百分比】"

    public String id;
    public String accountId;
    public String accountName;
    /**
     * Start and end of validity are strings, not parsed dates.
     */
    public String startActiveDate;
    public String activeDate;
    /**
     * Read together with giveAmountType: for type 3 it is a percentage of the total, not a cash
     * sum.
     */
    public double giveAmount;
    public int dateType ;
    public int validDays ;
    public String  accountRechargeId;
    public int giveAmountType ;//【1--赠送现金,2--赠送礼券,3--总额百分比】




}
