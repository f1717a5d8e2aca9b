/*
 * Plain data holder for one document linked to a credit-sale settlement, with public fields and no
 * logic; the sample values beside the fields show the JSON keys they correspond to.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan;

public class Bean_related_documents {
    public String id;
    public String docType; // "DocType": "SaleDeliverApply",
    public String docTypeName;
    /**
     * Kept as a String, so a date wrapper such as the one in the sample reaches callers unparsed.
     */
    public String postingDate; // "PostingDate": "/Date(1575532800000)/",
    public String orderNo; // "OrderNo": "GD20191206000001",
    public String remark;
    public double paidAmount; //    "PaidAmount": 0,
    public String orderId; // "OrderId": "562798956898308096",
    public String orderType; // "OrderType": "GD",
    public double payableAmount; //    "PayableAmount": 2,
    public double refundAmount;
    //        "RefundAmount": 0,
    public double thisPayableAmount; // "ThisPayableAmount": 0,
    /**
     * Amounts are doubles, so sums across many rows can carry rounding error.
     */
    public double unpaidAmount; //    "UnpaidAmount": 2,
    public double preferentialMoney; //       "PreferentialMoney": 0,
    public double thisPaidAmount; // "ThisPaidAmount": 0,
    public String orderDocType;
    //        "OrderDocType": "SaleDeliverApply",
    public String orderDocTypeName;
    public String creditStatementId;
}
