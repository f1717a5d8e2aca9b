/*
 * Request for creating a deposit order, built on BaseRequest_TokenId_Reabam. It adds order, member
 * and staff ids, deposit and refund amounts as doubles, a posting date string, attachment ids, a
 * remark and a pay code, all set at once by the constructor.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_add_depositOrder extends BaseRequest_TokenId_Reabam {
    public String retailDepositOrderId;
    public String orderDocTypeId;
    public String memberId;
    public String staffId;
    public double depositMoney;
    public double refundMoney;
    public String postingDate;
    public List<String> attachmentIds;
    public String remark;
    public String payCode;

    /**
     * Assigns each argument to the field of the same name with no checks. Nulls and negative
     * amounts pass through unchanged, and attachmentIds refers to the caller's own list rather
     * than a copy.
     */
    public Request_add_depositOrder(String retailDepositOrderId, String orderDocTypeId, String memberId, String staffId,
                                    double depositMoney, double refundMoney, String postingDate, List<String> attachmentIds,
                                    String remark, String payCode) {
        this.retailDepositOrderId = retailDepositOrderId;
        this.orderDocTypeId = orderDocTypeId;
        this.memberId = memberId;
        this.staffId = staffId;
        this.depositMoney = depositMoney;
        this.refundMoney = refundMoney;
        this.postingDate = postingDate;
        this.attachmentIds = attachmentIds;
        this.remark = remark;
        this.payCode = payCode;
    }
}
