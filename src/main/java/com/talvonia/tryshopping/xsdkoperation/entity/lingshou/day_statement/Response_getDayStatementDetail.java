/*
 * Full detail of one daily statement. The class serves as both envelope and payload. The top-level
 * object carries the BaseResponse_Reabam fields. Its data holds the statement: amounts, status,
 * dates, store, the income, transfer, coupon-summary and transfer-method lists, and one audit log
 * entry.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getDayStatementDetail extends BaseResponse_Reabam {

    /**
     * transferList : [{"transferAmount":111,"remarks":"a","remitter":"出差经费","remitterId":"bbb","transferMethodId":"bbb","transferMethodName":"del row"},{"transferAmount":2222,"remarks":"type","remitter":"圆通快递","remitterId":"aaa","transferMethodId":"aaa","transferMethodName":"del row"}]
     * businessTime : 1
     * incomeList : [{"collectionAmount":1270.5,"checkingAmount":1270.5,"payTypeCode":"RMB","isCustom":false,"payTypeName":"人民币","diffCollectionChecking":0,"remarks":""},{"collectionAmount":1257.5,"checkingAmount":1257.5,"payTypeCode":"Wechat","isCustom":false,"payTypeName":"微信","diffCollectionChecking":0,"remarks":""},{"collectionAmount":154.5,"checkingAmount":154.5,"payTypeCode":"Alipay","isCustom":false,"payTypeName":"支付宝","diffCollectionChecking":0,"remarks":""},{"collectionAmount":88,"checkingAmount":88,"payTypeCode":"yine","isCustom":false,"payTypeName":"余额","diffCollectionChecking":0,"remarks":""},{"collectionAmount":4,"checkingAmount":4,"payTypeCode":"JF","isCustom":false,"payTypeName":"积分","diffCollectionChecking":0,"remarks":""},{"customPayQuantity":22,"isCustom":true,"payTypeCode":"FF98E9E039864D8BA2453BDA6F39FAAC","checkingQuantity":222,"amount":10,"payTypeName":"888","diffCollectionChecking":0,"collectionAmount":15,"remarks":"00","checkingAmount":15,"amountType":0},{"customPayQuantity":33,"isCustom":true,"payTypeCode":"3EDA82FFFDF646C68E781DB7F23DC3D1","checkingQuantity":333,"amount":20,"payTypeName":"666","diffCollectionChecking":0,"collectionAmount":25,"remarks":"01","checkingAmount":25,"amountType":1}]
     * departmentName :
     * preCashBalance : 0
     * adjustCashBalance : 0
     * reason : null
     * checkingAmount : 2775.5000000000005
     * id : c5cb6d93d1a24938ad4031283ca7398b
     * companyId : 296_Companye0520758455948698f1be4ed61847010
     * departmentId : bc93bb2a909a44a784f1b404a89912d7
     * blameCompany :
     * diffCollectionChecking : 0
     * statusName : 未审核
     * transferAmount : 3333
     * couponSummary : [{"couponType":4,"couponTypeDesc":"兑换券","remark":"178.00","totalAmount":178,"quantity":4},{"couponType":6,"couponTypeDesc":"微信卡券","remark":"0.16","totalAmount":0.16,"quantity":2}]
     * collectionAmount : 2775.5000000000005
     * blameCompanyId :
     * remarks : aaa
     * transferMethodList : [{"id":"bbb","companyId":"qqq","methodName":"del row","del":false,"companyName":"abc"},{"id":"aaa","companyId":"qq","methodName":"del row","del":false,"companyName":"a"}]
     * specifyDate : 2019-12-23
     * status : 1
     */

    public double adjustCashBalance;//调整金额
    public double cashBalance;//现金余额
    public String createName;
    /**
     * Amounts are doubles; the example's 2775.5000000000005 shows the binary rounding they can
     * carry, so round them before display.
     */
    public double checkingAmount;//系统收款金额
    public double collectionAmount;//实际收款金额

    public String id;
    public String statementSn;
    public double diffCollectionChecking;
    public String statusName;
    /**
     * Named remarks, matching the example's key, whereas Bean_day_statement_info and
     * Bean_not_day_statement use remark.
     */
    public String remarks;

    public double preCashBalance;//昨日现金剩余

    public String createDate;
    public String finishDate;
    public String specifyDate;//日期
    public String companyName;
    public String companyId;
    public String typeName;
    /**
     * In the example, status 1 goes with a not-yet-reviewed statusName; statusName carries the
     * text to show.
     */
    public int status;//状态：待审核，3已作废



    /**
     * Standard and custom income rows share this list; the custom rows in the example carry
     * amountType 0 and 1 along with their amount and quantities.
     */
    public List<Bean_income_info> incomeList;//收入详细;//
    /**
     * In the example, the two transfers of 111 and 2222 add up to the transferAmount of 3333 kept
     * in the field below.
     */
    public List<Bean_statement_transfer_info> transferList;//转账;
    public List<Bean_couponSummary_info> couponSummary;//资产券详情;
    public List<Bean_transferMethod_info> transferMethodList;//更改轉賬列表;

    /**
     * Self-typed holder for the payload; read statement fields through data, not from the outer
     * object.
     */
    public Response_getDayStatementDetail data;


    /**
     * Single audit log entry, absent from the example, so it may be null.
     */
    public Bean_examine_log_info log;
    public double transferAmount;//转账金额

}
