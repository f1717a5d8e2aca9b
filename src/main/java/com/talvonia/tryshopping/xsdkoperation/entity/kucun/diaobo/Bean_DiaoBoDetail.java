/*
 * Carries one transfer order's full detail. It holds the outgoing and incoming company, warehouse
 * and department, the records of who created, accepted, refused, cancelled, delivered and received
 * it, stored totals, and the list of goods lines. No method computes or checks anything. Each
 * accessor reads or writes one public field, so setting a value through a setter or assigning the
 * field directly changes the same state. Only some of the fields have accessor pairs; the rest are
 * read and written through the fields themselves.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class implements Serializable, every object it holds, including each goods line in
 * items, must also be serializable for Java serialization of an instance to succeed.
 */
public class Bean_DiaoBoDetail implements Serializable {

    /**
     * An int flag with no accessor; it is 0 until something assigns it.
     */
    public int isOutFinish;



    public String groupId; //集团id
    public String companyName; //公司名称
    public String outWhsCompId; //出库公司ID
    public String inWhsCompId; //入库公司ID

    /**
     * Stored as a String, so the 1 and 2 markers must be compared as text, for example
     * "1".equals(isCurrent). It is null when never set.
     */
    public String isCurrent;  //是否当前为操作门店 (1) true，(2) false
    /**
     * These two flags are Strings with the same names as the transfer settings in
     * Bean_allocationSET_info. Nothing in this class links the two objects, so each copy has to be
     * filled separately.
     */
    public String isBatchItemReceivingAutoBringOut;
    public String notAllowModifyReceiptQty;
    /**
     * A primitive boolean, so it reads false until set, while the String flags around it start as
     * null.
     */
    public boolean isTransport;


    /**
     * Every date in this class, starting with this one, is a plain String. Nothing here parses or
     * orders dates, so they must be converted before any comparison.
     */
    public String cancelDate; //取消日期
    public String cancelId; //取消人id
    public String cancelName; //取消人姓名
    public String cancelRemark; //取消原因
    public String deliveryDate; //发货日期
    public String deliveryMan; //发货人员
    public String deliveryRemark; //发货备注
    public String receivingDate; //收货日期
    public String receivingMan; //收货人员
    public String receivingRemark; //收货备注

    /**
     * Has no accessor and is separate from totalMoney. Like every double total here, it is binary
     * floating point: 0.1 + 0.2 gives 0.30000000000000004, so round before displaying or comparing
     * amounts.
     */
    public double totalCostPrice;


    /**
     * totalMoney and totalQuantity are stored values, not sums over items. Changing the items list
     * leaves both unchanged unless they are set again.
     */
    public double totalMoney;
    public double totalQuantity;

    public String allotOutId;
    public String allotOutName;
    public String allotOutDate;
    public String allotInId;
    public String allotInName;
    public String allotInDate;
    public String allotType;
    public String itemTypes;
    /**
     * An int with no accessor; it is 0 until assigned.
     */
    public int mayCancel;
    public String companyId;
    public String typeCode;
    public String typeName;
    /**
     * orderNo, orderId and outOrderNo are three independent fields. Setting one never fills the
     * others.
     */
    public String orderNo;
    public String orderId;
    public String outOrderNo;
    /**
     * status and statusName are stored separately, so changing the code does not update the name
     * shown for it.
     */
    public String status;
    public String statusName;
    public String reason;
    public String reasonId;
    /**
     * outWhsId and whsOutId (and likewise inWhsId and whsInId) are distinct fields with their own
     * accessors. Writing one leaves the other as it was.
     */
    public String outWhsId;
    public String outWhsName;
    public String inWhsId;
    public String inWhsName;
    public String outCompanyDepartmentId;
    public String outCompanyDepartmentName;
    public String inCompanyDepartmentId;
    public String inCompanyDepartmentName;
    public String remark;
    public String source;
    public String createId;
    public String createName;
    public String createDate;
    public String acceptRemark;
    public String acceptName;
    public String acceptId;
    public String acceptDate;
    public String arrivedDate;
    public String refuseRemark;
    public String refuseName;
    public String refuseId;
    public String refuseDate;
    public String whsOutId;
    public String whsInId;


    /**
     * null until assigned. The accessors hand over this exact list reference.
     */
    public List<Bean_DataLine_SearchGood2> items;


    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<Bean_DataLine_SearchGood2> getItems() {
        return items;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list show up here.
     */
    public void setItems(List<Bean_DataLine_SearchGood2> items) {
        this.items = items;
    }

    /**
     * Returns whsOutId, not outWhsId. The two can differ because nothing keeps them in step.
     */
    public String getWhsOutId() {
        return whsOutId;
    }

    public void setWhsOutId(String whsOutId) {
        this.whsOutId = whsOutId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getAcceptRemark() {
        return acceptRemark;
    }

    public void setAcceptRemark(String acceptRemark) {
        this.acceptRemark = acceptRemark;
    }

    public String getAllotInId() {
        return allotInId;
    }

    public void setAllotInId(String allotInId) {
        this.allotInId = allotInId;
    }

    public String getAcceptId() {
        return acceptId;
    }

    public void setAcceptId(String acceptId) {
        this.acceptId = acceptId;
    }

    public String getCancelRemark() {
        return cancelRemark;
    }

    public void setCancelRemark(String cancelRemark) {
        this.cancelRemark = cancelRemark;
    }

    public String getRefuseName() {
        return refuseName;
    }

    public void setRefuseName(String refuseName) {
        this.refuseName = refuseName;
    }

    public String getInWhsName() {
        return inWhsName;
    }

    public void setInWhsName(String inWhsName) {
        this.inWhsName = inWhsName;
    }

    public String getInWhsId() {
        return inWhsId;
    }

    public void setInWhsId(String inWhsId) {
        this.inWhsId = inWhsId;
    }

    public String getAcceptName() {
        return acceptName;
    }

    public void setAcceptName(String acceptName) {
        this.acceptName = acceptName;
    }

    public String getAcceptDate() {
        return acceptDate;
    }

    public void setAcceptDate(String acceptDate) {
        this.acceptDate = acceptDate;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public String getRefuseId() {
        return refuseId;
    }

    public void setRefuseId(String refuseId) {
        this.refuseId = refuseId;
    }

    public String getAllotOutDate() {
        return allotOutDate;
    }

    public void setAllotOutDate(String allotOutDate) {
        this.allotOutDate = allotOutDate;
    }

    public String getCancelName() {
        return cancelName;
    }

    public void setCancelName(String cancelName) {
        this.cancelName = cancelName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getAllotOutId() {
        return allotOutId;
    }

    public void setAllotOutId(String allotOutId) {
        this.allotOutId = allotOutId;
    }

    public String getAllotInName() {
        return allotInName;
    }

    public void setAllotInName(String allotInName) {
        this.allotInName = allotInName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    /**
     * Returns the stored value, or 0.0 if it was never set. It is not recomputed from items.
     */
    public double getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(double totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getAllotType() {
        return allotType;
    }

    public void setAllotType(String allotType) {
        this.allotType = allotType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getAllotInDate() {
        return allotInDate;
    }

    public void setAllotInDate(String allotInDate) {
        this.allotInDate = allotInDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getWhsInId() {
        return whsInId;
    }

    public void setWhsInId(String whsInId) {
        this.whsInId = whsInId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getRefuseDate() {
        return refuseDate;
    }

    public void setRefuseDate(String refuseDate) {
        this.refuseDate = refuseDate;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAllotOutName() {
        return allotOutName;
    }

    public void setAllotOutName(String allotOutName) {
        this.allotOutName = allotOutName;
    }

    public String getItemTypes() {
        return itemTypes;
    }

    public void setItemTypes(String itemTypes) {
        this.itemTypes = itemTypes;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCancelId() {
        return cancelId;
    }

    public void setCancelId(String cancelId) {
        this.cancelId = cancelId;
    }

    public String getRefuseRemark() {
        return refuseRemark;
    }

    public void setRefuseRemark(String refuseRemark) {
        this.refuseRemark = refuseRemark;
    }

    public String getOutWhsId() {
        return outWhsId;
    }

    public void setOutWhsId(String outWhsId) {
        this.outWhsId = outWhsId;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getOutWhsName() {
        return outWhsName;
    }

    public void setOutWhsName(String outWhsName) {
        this.outWhsName = outWhsName;
    }

    /**
     * Returns the raw String marker, which may be null. Callers must compare it as text.
     */
    public String getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(String isCurrent) {
        this.isCurrent = isCurrent;
    }

}
