/*
 * Snapshot of a store's not-yet-settled daily statement for one date.
 * Response_getNotDayStatementData names this shape for its untyped data field, so it is reached by
 * converting that Object. It carries cash balances and collected, checked and transferred totals.
 * It also holds three lists: income per payment type, the transfer methods to choose from, and
 * coupon summaries.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement;

import java.util.List;

public class Bean_not_day_statement {

    /**
     * statementSn :
     * cashBalance : 2775.5000000000005
     * finishDate :
     * nextStatementId : null
     * createName :
     * incomeList : [{"collectionAmount":1270.5,"checkingAmount":1270.5,"payTypeCode":"RMB","isCustom":false,"payTypeName":"人民币","diffCollectionChecking":0,"remarks":""},{"collectionAmount":1257.5,"checkingAmount":1257.5,"payTypeCode":"Wechat","isCustom":false,"payTypeName":"微信","diffCollectionChecking":0,"remarks":""},{"collectionAmount":154.5,"checkingAmount":154.5,"payTypeCode":"Alipay","isCustom":false,"payTypeName":"支付宝","diffCollectionChecking":0,"remarks":""},{"collectionAmount":88,"checkingAmount":88,"payTypeCode":"yine","isCustom":false,"payTypeName":"余额","diffCollectionChecking":0,"remarks":""},{"collectionAmount":4,"checkingAmount":4,"payTypeCode":"JF","isCustom":false,"payTypeName":"积分","diffCollectionChecking":0,"remarks":""},{"remarks":"00","checkingAmount":0.01,"checkingQuantity":1,"isCustom":true,"payTypeCode":"FF98E9E039864D8BA2453BDA6F39FAAC","diffCollectionChecking":0,"customPayQuantity":0,"amount":0,"amountType":1,"collectionAmount":0.01},{"remarks":"01","checkingAmount":0.01,"checkingQuantity":1,"isCustom":true,"payTypeCode":"3EDA82FFFDF646C68E781DB7F23DC3D1","diffCollectionChecking":0,"customPayQuantity":0,"amount":0,"amountType":2,"collectionAmount":0.01}]
     * preCashBalance : 0
     * adjustCashBalance : 0
     * checkingAmount : 2775.5000000000005
     * id :
     * companyId : 296_Companye0520758455948698f1be4ed61847010
     * diffCollectionChecking : 0
     * statusName : 未结算
     * transferAmount : 0
     * couponSummary : [{"couponType":4,"couponTypeDesc":"兑换券","remark":"178.00","totalAmount":178,"quantity":4},{"couponType":6,"couponTypeDesc":"微信卡券","remark":"0.16","totalAmount":0.16,"quantity":2}]
     * collectionAmount : 2775.5000000000005
     * transferMethodList : [{"id":"296_Auto749f71c6562ea3356fc6bde1a24e7708","companyId":"296_Company6c3eb706d263406b8f5bbe59338a719c","methodName":"郯城tw","del":false,"companyName":"榱"},{"id":"396_Auto749f71c6562ea3356fc6bde1a24e7708","companyId":"qq","methodName":"del rowdaasdf","del":false,"companyName":"a"},{"id":"bbb","companyId":"qqq","methodName":"del row","del":false,"companyName":"abc"}]
     * remark :
     * companyName : aaa
     * typeName : 今日现金
     * createDate : 2019-12-23 15:19:37
     * specifyDate : 2019-12-23
     */

    public String statementSn;
    /**
     * Money fields are doubles and can carry binary rounding, as 2775.5000000000005 in the example
     * shows, so round them before showing or comparing.
     */
    public double cashBalance;
    public String finishDate;
    public String createName;
    public double preCashBalance;
    public double adjustCashBalance;
    public double checkingAmount;

    /**
     * id and statementSn come back empty in the example, so code should not treat them as always
     * present.
     */
    public String id;
    public String companyId;
    public double diffCollectionChecking;

    public String statusName;
    public double transferAmount;
    public double collectionAmount;
    public String remark;
    public String companyName;
    public String typeName;
    public String createDate;
    /**
     * specifyDate is a date-only string, while createDate also carries a time of day.
     */
    public String specifyDate;
    /**
     * In the example, standard income rows share this list with custom rows, which are keyed by a
     * generated payTypeCode.
     */
    public List<Bean_income_info> incomeList;
    public List<Bean_transferMethod_info> transferMethodList;
    /**
     * In the example, each coupon summary's remark repeats its totalAmount to two decimals; for
     * instance, 178 appears as 178.00.
     */
    public List<Bean_couponSummary_info> couponSummary;


}
