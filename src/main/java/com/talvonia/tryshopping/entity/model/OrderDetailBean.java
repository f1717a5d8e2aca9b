/*
 * Holds the details of a single order as a flat record whose fields cover several kinds of order,
 * grouped under section markers for shared, sales, purchase and retail data. It has no behaviour:
 * every field is public and each getter or setter only reads or writes its own field, so direct
 * field access and accessor calls see the same value. Only some fields have accessors, and a few
 * have only a getter.
 */
package com.talvonia.tryshopping.entity.model;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_thirdParty_DeliveryInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every field, including staffInfo and thirdpartyDeliveryInfo. If any
 * object reachable from them is not Serializable, writing the bean fails with
 * NotSerializableException.
 */
public class OrderDetailBean implements Serializable {

    //----------------------通用------------------------------
    public String orderNo;
    public String orderId;
    /**
     * Status codes and their display names are separate fields, as are payType and payTypeName or
     * docType and docTypeName. Setting one never updates the other, so change both together.
     */
    public String orderStatus;
    public String orderStatusName;
    /*订单来源*/
    public String source;
    /**
     * Dates in this class, such as orderDate, acceptDate and cancelDate, are strings. No parsing
     * or format check happens here, and comparing two of them compares text.
     */
    public String orderDate;
    //订单金额
    public double totalMoney;
    /**
     * The code is a String, so match it with equals on the text. A comparison such as payType ==
     * "1" tests reference identity, not the value.
     */
    public String payType;	//支付类型1：现金2：扫码支付3：余额支付
    public String payTypeName;

    public String memberName;
    public String memberPhone;
    public String phone;//联系方式
    public String address;//订单地址
    public String consignee;//收件人
    public String remark;//订单备注
    public String otherRemarkName;
    public String otherRemark;

    /**
     * Has no accessor and starts null. Assigning a list stores that same list object, so later
     * changes made through the caller's reference show up here.
     */
    public List<String> uploadFileUrls;
    /**
     * 01 到店自提   02预约到店自提   03仅发货   04仅安装 05发货（安装） 06上门服务
     */
    public String deliveryType;//配送方式
    /**
     * 运费
     */
    public double expressFee;
    /**
     * Numeric fields like this one start at 0, and boolean fields at false, when nothing sets
     * them. So a zero here can't be told apart from a value that was never supplied.
     */
    public int noticeStatus;
    public String payStatusName;
    public String payStatus;
    public int isMultipleGuides;
    /*品种类数*/
    public String itemTypes;
    /** 开单员工 **/
    public String cashierName;
    public String userName;

    public String consumeGuideId;
    public String consumeGuideName;
    /*员工信息列表*/
    public List<Bean_Staff> staffInfo;

    /*** 接单操作id **/
    public String acceptId;
    /*** 接单操作时间 **/
    public String acceptDate;
    /** 接单备注 **/
    public String acceptRemark;
    /**
     * Accept, refuse and cancel details are independent fields. Recording a refusal leaves any
     * accept or cancel values in place, so which of them are filled says nothing on its own about
     * the current status.
     */
    public String refuseRemark;
    public String refuseDate;
    /**  取消单据时间 **/
    public String cancelDate;
    /** 取消单据备注 **/
    public String cancelRemark;
    public String cancelId;
    public String cancelReason;



    public int invoiceStatus;//开票状态（01待开票 02已部分开票 03 已开票）
    public String invoiceStatusName;
    public double invoiceMoney;//开票总金额
    public double memberIntegral;//累计积分
    /**
     * 积分
     */
    public double orderIntegral;
    /**
     * 成长值
     */
    public double memberGrowthValue;

    /**
     * 应付金额
     */
    public double realTotal;
    /**
     * 促销减免金额
     */
    public double promotionTotal;
    //商品优惠总额
    public double promotionAmount;
    //订单优惠总额
    public double discountMoney;
    //实付总额
    public double payAmount;
    /**
     * Like the other amounts in this section, this is a double that callers set. No method here
     * adds discounts up or derives payAmount from realTotal, so the totals stay consistent only if
     * the caller keeps them so.
     */
    public double deductMoney;


    //----------------------通用------------------------------



    //----------------------销售------------------------------

    public String docType;
    public String docTypeName;
    public int giveCount;
    public int useCount;

    //成长值促销奖赏金额
    public double memberGrowthValueActionAward;
    /*应付金额*/
    public double realMoney;

    //已付款总金额
    public double paidMoney;

    /**
     * The discount fields from here to couponMoney are separate doubles. mdiscountMoney has only a
     * getter, so it is set through the field itself.
     */
    public double storedValueCardDiscountAmount;//已使用储值卡随货折
    public double entityCardDiscount;//会员卡随货折扣
    /**
     * Held as text rather than a boolean, and nothing here maps other values such as null or
     * lowercase text. earnestMoney is set on its own and is not cleared when this is N.
     */
    public String isEarnest;//是否有预约金，Y为有，N为没有
    public double earnestMoney;//预约金金额
    public double mdiscountMoney;
    public double preferentialMoney;
    public double couponMoney;

    public String installType;	//01选择安装时间 02选择到店自提时间
    public String installStatus;

    public String installDate;		//安装时间或自提时间
    public String deliveryDate;		//交货时间

    public double totalDiscountAmount;//优惠金额
    public double totalPackingCharge;//打包费总额
    public double packageDiscountAmount;//商品随货折扣
    public double deliveryExpressType;	//  配送方式01：送货上门02：快递配送
    /**
     * The flag and thirdpartyDeliveryInfo are set independently. The info object may be null even
     * when the flag is true, and it is not cleared when the flag is false.
     */
    public boolean thirdpartyDelivery;//是否使用第三方物流配送
    public Bean_thirdParty_DeliveryInfo thirdpartyDeliveryInfo;//第三方配送信息
    /**
     * A separate field maling, spelled with a lowercase l, is declared at the end of the class.
     * The two names differ only in case, so Java and any case-respecting serializer treat them as
     * two fields, each with its own value.
     */
    public double maLing;



    /**
     * supplyingTurnOrder is a boolean, supplyingOrder an int status code and maySupplyingOrder an
     * int used as 0 or 1. Nothing here keeps the three in agreement.
     */
    public boolean supplyingTurnOrder;//是否补货转订单,false-不是, true-已转补货单
    public int supplyingOrder;//是否是补货单,0待提交 1待审核 2待入账 3待发货 4待签收 5已完成 6已取消 7已拒绝
    public int maySupplyingOrder;//可否对该单补货,0否 1是





    public String takeCardNo;
    public String takeExpiryDate;// 待提货截止时间
    public String takeDate;
    public boolean takeStatus;
    public String deliveryTypeName;

    //----------------------销售------------------------------




    //----------------------采购------------------------------
    public String companyName;
    public String createDate;
    public String creditDate;
    //----------------------采购------------------------------

    //----------------------零售------------------------------
    public String orderDocType;
    public String orderDocTypeName;
    public String deliveryStatus;//配送状态（01备货中 02配送中 03 已回单）
    public String createName;

    /**
     * A bean that never receives this flag reads as switched off, because a boolean field defaults
     * to false.
     */
    public boolean retailStockLockEnable;//零售锁库存开关true打开  false 关闭

    public String businessType;
    // 退换货商品金额
    public double refundAmount;

    public String postingDate;//入账时间

    public double totalQuantity;//商品总数量
    public String refundApplyReason;
    public String refundApplyRemark;

    public double productCustomDiscountAmount;
    public double productPromotionAmount;
    //订单实退金额
    public double orderRealChangeAmount;

    /**
     * Not derived from realMoney and paidMoney; it holds whatever the caller stores. A bean with
     * realMoney 100 and paidMoney 40 still reads 0 here unless 60 is set.
     */
    public double unPaidMoney;

    public int billDay;

    //----------------------零售------------------------------


    public double maling;

    public double getRealTotal() {
        return realTotal;
    }

    public void setRealTotal(double realTotal) {
        this.realTotal = realTotal;
    }

    public double getPromotionTotal() {
        return promotionTotal;
    }

    public void setPromotionTotal(double promotionTotal) {
        this.promotionTotal = promotionTotal;
    }

    public int getBillDay() {
        return billDay;
    }

    public void setBillDay(int billDay) {
        this.billDay = billDay;
    }


    /**
     * Getter-only fields such as createDate, address, consignee and takeDate are written through
     * the public field, since no setter exists. creditDate has no accessor at all.
     */
    public String getCreateDate() {
        return createDate;
    }

    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getTakeDate() {
        return takeDate;
    }


    public double getMemberIntegral() {
        return memberIntegral;
    }


    public double getDeductMoney() {
        return deductMoney;
    }

    public void setDeductMoney(double deductMoney) {
        this.deductMoney = deductMoney;
    }

    public String getTakeExpiryDate() {
        return takeExpiryDate;
    }

    public String getRefuseDate() {
        return refuseDate;
    }

    public void setRefuseDate(String refuseDate) {
        this.refuseDate = refuseDate;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public String getAcceptDate() {
        return acceptDate;
    }

    public void setAcceptDate(String acceptDate) {
        this.acceptDate = acceptDate;
    }

    public String getCancelRemark() {
        return cancelRemark;
    }

    public void setCancelRemark(String cancelRemark) {
        this.cancelRemark = cancelRemark;
    }

    public String getAcceptId() {
        return acceptId;
    }

    public void setAcceptId(String acceptId) {
        this.acceptId = acceptId;
    }

    public String getAcceptRemark() {
        return acceptRemark;
    }

    public void setAcceptRemark(String acceptRemark) {
        this.acceptRemark = acceptRemark;
    }

    public String getRefuseRemark() {
        return refuseRemark;
    }

    public void setRefuseRemark(String refuseRemark) {
        this.refuseRemark = refuseRemark;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }


    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getInstallType() {
        return installType;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }


    /**
     * Takes a boxed Double and unboxes it into the primitive field, so passing null throws
     * NullPointerException. A plain double argument is boxed automatically and stored.
     */
    public void setExpressFee(Double expressFee) {
        this.expressFee = expressFee;
    }

    /**
     * Boxes the stored double on each call, so compare two results with equals or after unboxing.
     * Using == between two returned Doubles tests identity and can be false for equal amounts.
     */
    public Double getExpressFee() {
        return expressFee;
    }


    public double getPreferentialMoney() {
        return preferentialMoney;
    }

    public void setPreferentialMoney(double preferentialMoney) {
        this.preferentialMoney = preferentialMoney;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getIsEarnest() {
        return isEarnest;
    }

    public void setIsEarnest(String isEarnest) {
        this.isEarnest = isEarnest;
    }

    public String getInstallDate() {
        return installDate;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public double getMdiscountMoney() {
        return mdiscountMoney;
    }

    public String getCashierName() {
        return cashierName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }


    public int getGiveCount() {
        return giveCount;
    }

    public void setGiveCount(int giveCount) {
        this.giveCount = giveCount;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public String getDocTypeName() {
        return docTypeName;
    }

    public void setDocTypeName(String docTypeName) {
        this.docTypeName = docTypeName;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }


    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(double totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getItemTypes() {
        return itemTypes;
    }

    public void setItemTypes(String itemTypes) {
        this.itemTypes = itemTypes;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getInstallStatus() {
        return installStatus;
    }

    public void setInstallStatus(String installStatus) {
        this.installStatus = installStatus;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(double realMoney) {
        this.realMoney = realMoney;
    }

    public double getEarnestMoney() {
        return earnestMoney;
    }

    public void setEarnestMoney(double earnestMoney) {
        this.earnestMoney = earnestMoney;
    }

}
