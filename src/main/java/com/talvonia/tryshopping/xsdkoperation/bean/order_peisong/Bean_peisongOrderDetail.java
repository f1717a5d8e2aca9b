/*
 * Holds the detail of one delivery order as public values: ids and number, status code and name,
 * quantity, source, ship date, express company, tracking number and cost, courier, staff, delivery
 * type, remark and the company's name, phone and address. There is no logic; each getter returns
 * its field and each setter assigns it, so direct field access and accessors see the same state.
 * Serializable lets the object pass through Java serialization, which works here because every
 * field is a String, int or double.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order_peisong;

import java.io.Serializable;

public class Bean_peisongOrderDetail implements Serializable {
    /**
     * No accessor exists for deliveryId, so it is set and read only as the public field.
     */
    public String deliveryId;
    public String deliveryNo;//	配送单编号
    public String deliveryStatus;//配送单状态
    public String deliveryStatusName;//	配送单状态名称
    public int supplyingOrder; //	申请补货单
    /**
     * Explicitly 0, which is also the default for a double field; being a double, it can hold
     * fractional quantities.
     */
    public double totalQuantity=0;
    public String source;//配送单来源
    public String deliveryDate;//	发货时间
    public String expressCompany;//物流公司
    public String expressNumber;//	物流编号
    /**
     * Kept as a String rather than a number, so it must be parsed before any arithmetic.
     */
    public String expressCost;
    public String courier;
    public String staffName;
    public String companyPhone;
    public String deliveryType;
    public String companyAddress;
    public String remark;
    public String companyName;
    public double getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(double totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    /**
     * companyPhone has a getter but no setter; it is written by assigning the public field.
     */
    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public void setCourier(String courier) {
        this.courier = courier;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getSource() {
        return source;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public String getCourier() {
        return courier;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
