/*
 * Serializable order header: identifiers, status and pay codes each paired with a display name,
 * money totals, discounts and coupon amounts as doubles, delivery and consignee text, and several
 * int flags. Nested objects hold the line plan, extended settings and refund setting, while lists
 * hold schedules, payments, line items and invoice headers.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Bean_DataLine_kaipiaoList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import java.io.Serializable;
import java.util.List;

public class Bean_OrderInfo_dinghuoOrderDetail implements Serializable {
    public String orderId;
    public String orderType;
    public String orderTypeId;
    public String applyRefundRemark;
    public String refundReasonName;
    public String orderNo;
    public String remark;
    public String orderTypeName;
    public String orderStatus;
    public int isNegotiate;
    public String orderStatusName;
    public String orderDocTypeName;
    public int openInvoice;
    public String orderDate;
    public String payTypeCode;
    public String companyId;
    public String createName;
    public String companyName;
    public String spTypeName;
    public String acceptName;
    public double expressFee;
    public double remainingAmount;
    public double totalMoney;
    public int mayExchange;//是否可以换货
    public int mayDeliver;
    /**
     * The only may-prefixed field declared as a boolean; mayExchange, mayDeliver, mayRefund and
     * mayReceiving are ints.
     */
    public boolean mayApplyRefund;
    public String payStatus;
    public String payStatusName;
    public String conAddress;
    public double oPromotionMoney;
    public double promotionMoney;
    public double realMoney;
    public double paidMoney;
    public String companyCode;
    public int isOpenOrderPay;//订单全链路支付开关
    public Bean_line_plan_info linePlan;
    public int isShowExpectedDays;
    public String planTitle;
    /**
     * Typed as Bean_dinghuo_detail_jifen, so deductIntegral, deliveryWhsId and the other values of
     * that class are read through this nested object, not on the header.
     */
    public Bean_dinghuo_detail_jifen ordExtend;
    public double giveIntegral;
    public String consiPhone;
    public String payTypeName;
    public int mayRefund;
    public double orderCouponAmount;
    public String consignee;
    public int mayReceiving;
    public String acceptDate;
    public String deliveryDate;
    public String deliveryType;
    public double distributorTotalAmount;
    public double volume;
    public double weight;
    public double productCouponAmount;
    public int isB2bFreight;
    public String acceptRemark;
    /**
     * Null until assigned, like every list field here, since none has an initializer.
     */
    public List<Bean_Schedules_dinghuoOrderDetail> schedules;
    public String addressId;
    public List<Bean_dinghuoPaytype> payment;
    public int distributorOrder;
    public double distributorDiscountAmount;
    /**
     * Line items here are Bean_DataLine_SearchGood2, not Bean_Items_dinghuoOrderDetail from this
     * package.
     */
    public List<Bean_DataLine_SearchGood2> items;
    public double distributorTotal;
    public int expressFeeCalculateType;
    public double totalQuantity;
    public Bean_refundSetWay refundSetWay;
    public List<Bean_DataLine_kaipiaoList> invoiceHeaderList;
    public String salesId;
    public String salesName;
}
