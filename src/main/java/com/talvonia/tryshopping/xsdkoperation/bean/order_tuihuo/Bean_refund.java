/*
 * Carries one return document as a Serializable value: ids and number, return type and work type
 * with display names, status and its name, quantity, reason, dates, source, a breakdown of money
 * amounts, and the staff attached to it. Accessors only read and write the public fields, and
 * several fields have none, so direct field access is the general path. Serializing it also writes
 * staffInfo, so the list and every Bean_Staff in it must be serializable, or a
 * NotSerializableException is thrown.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order_tuihuo;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;

import java.io.Serializable;
import java.util.List;

public class Bean_refund implements Serializable {
    public String id;//退货单id
    public String refundNo;//退货单号
    public String rgtype;//退货类型
    /**
     * rgtype keeps the code and rgtypeName its display text; nothing here derives one from the
     * other, so each is assigned on its own.
     */
    public String rgtypeName;//退货类型
    public double totalMoney;//退货总金额
    public String refundStatus;//状态
    public double totalQuantity ;//退货数量
    public String refundReason;
    public String remark;//备注
    public String docType;//作业类型
    public String docTypeName;//作业类型
    public String orderId;
    public String postingDate;//退货日期
    public String source;//退货单来源
    public double preferentialMoney;//退货优惠金额
    public double discountMoney;//退货折扣金额
    public double totalPackingCharge;//退货包装费
    public double couponMoney;
    public double maling;
    public String refundStatusName;
    public double rIntegral;
    public double wMoney;
    public double yMoney;

    public int isMultipleGuides;
    public double rMemberGrowthValue;
    /**
     * Has no default list and no accessor, so it is null until assigned and readers should check
     * for null.
     */
    public List<Bean_Staff> staffInfo;
    public String createName;
    public String createDate ;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Accessor names keep the field's lowercase first letter, as in getyMoney and setwMoney, so
     * renaming such a field means updating its accessors by hand.
     */
    public double getyMoney() {
        return yMoney;
    }

    public void setyMoney(double yMoney) {
        this.yMoney = yMoney;
    }

    public double getwMoney() {
        return wMoney;
    }

    public void setwMoney(double wMoney) {
        this.wMoney = wMoney;
    }

    public double getrIntegral() {
        return rIntegral;
    }

    public void setrIntegral(double rIntegral) {
        this.rIntegral = rIntegral;
    }

    public String getRgtypeName() {
        return rgtypeName;
    }

    public void setRgtypeName(String rgtypeName) {
        this.rgtypeName = rgtypeName;
    }

    public double getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(double totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public String getRgtype() {
        return rgtype;
    }

    public void setRgtype(String rgtype) {
        this.rgtype = rgtype;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }


    public String getRefundStatusName() {
        return refundStatusName;
    }

    public void setRefundStatusName(String refundStatusName) {
        this.refundStatusName = refundStatusName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
