/*
 * Describes one payment record on top of BaseResponse: status, payAmount, payType, orderType,
 * orderNo, tradeNo, createDate, MCardPayBean and SCardPayBean objects, an isRedeposit int, and a
 * nested OrderInfo with the order's money figures. Some fields are public and also have getters,
 * so they can be read either way and changed directly.
 */
package com.talvonia.tryshopping.entity.response.member;

import com.talvonia.tryshopping.entity.model.pay.MCardPayBean;
import com.talvonia.tryshopping.entity.model.pay.SCardPayBean;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class SerialNumberDetailResponse extends BaseResponse {
    private String status;
    public OrderInfo orderInfo;
    /**
     * Double, so it defaults to 0.0 when never set. It is separate from OrderInfo.payAmount, and
     * the two are not kept in sync by this class.
     */
    private double payAmount;
    private String payType;
    private String orderType;
    private String orderNo;
    private String tradeNo;
    private String createDate;
    public MCardPayBean mcardPay;
    public SCardPayBean scardPay;
    /**
     * Public int with no getter; it reads 0 when never set.
     */
    public int isRedeposit;

    public String getStatus() {
        return status;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getPayType() {
        return payType;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public MCardPayBean getMcardPay() {
        return mcardPay;
    }

    public SCardPayBean getScardPay() {
        return scardPay;
    }

    /**
     * Implements java.io.Serializable so an instance can be written by Java serialization; its
     * amounts are doubles that default to 0.0.
     */
    public static class OrderInfo implements java.io.Serializable {
        private double paidMoney;
        /**
         * Public, and also exposed by getPayAmount, so it can be changed without going through a
         * setter.
         */
        public double payAmount;
        private String payStatus;
        private double realMoney;
        public String isVerification;

        public double getPaidMoney() {
            return paidMoney;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public double getRealMoney() {
            return realMoney;
        }
    }
}
