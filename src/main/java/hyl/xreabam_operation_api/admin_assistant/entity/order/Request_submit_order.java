/*
 * Token request for a full order submission. The money values discountMoney, realMoney and
 * expressFee are doubles, couponIds is a list, and every other value is a string.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_submit_order extends BaseRequest_TokenId_Reabam {
    public String deliveryType;
    public double discountMoney;
    public String consignee;
    public String phone;
    public String address;
    public String remark;
    public List<String> couponIds;
    public String msgCode;
    public String payType;
    public String payMsgCode;
    public String planId;
    public String pid;
    /**
     * realMoney is a separate field from discountMoney; nothing here derives one from the other.
     */
    public double realMoney;
    public String lineId;
    public String deliveryDate;
    public String addressId;
    public String conCode;
    public double expressFee;
    public String transWayCode;
    public String takeDate;
}
