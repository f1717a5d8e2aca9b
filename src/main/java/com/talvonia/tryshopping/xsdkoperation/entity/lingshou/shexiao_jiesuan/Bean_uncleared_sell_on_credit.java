package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan;

/**
 * One unsettled bill that can be picked for a new settlement order.
 */
public class Bean_uncleared_sell_on_credit {
    //    "OrderType": "S",
//            "OrderId": "545282422312304640",
//            "DocType": "UnpaidBilling",
//            "DocTypeName": "应计已付的收款",
//            "OrderDocType": "Billing",
//            "OrderDocTypeName": "开帐单",
//            "ThisPayableAmount": 0,
//            "PayableAmount": 200,
//            "ThisPaidAmount": 0,
//            "PaidAmount": 200,
//            "UnpaidAmount": 200,
//            "PreferentialMoney": 0,
//            "RefundAmount": 0,
//            "OrderNo": "KZ191219000001",
//            "CreateDate": "2019-12-19 9:38:10",
//            "PayStatus": "N",
//            "PayStatusName": "未支付",
//            "OrderStatus": 10,
//            "OrderStatusName": "待审核",
//            "Remark": ""}
    public String orderType;
    public String orderId;
    public String docType;
    public String docTypeName;
    public String orderDocType;
    public String orderDocTypeName;
    public double thisPayableAmount;
    public double payableAmount;
    public double thisPaidAmount;
    public double paidAmount;
    /**
     * unpaidAmount is read as sent and is not computed from payableAmount and paidAmount; the
     * sample gives 200 for all three.
     */
    public double unpaidAmount;
    public double preferentialMoney;
    public double refundAmount;
    public String orderNo;
    public String createDate;
    public String payStatus;
    public String payStatusName;
    /**
     * Held as a String even though the sample sends the number 10 for OrderStatus.
     */
    public String orderStatus;
    public String orderStatusName;
    public String remark;

    /**
     * Does not appear in the sample payload. It starts false until it is set on this side.
     */
    public boolean isUserSelect;
}
