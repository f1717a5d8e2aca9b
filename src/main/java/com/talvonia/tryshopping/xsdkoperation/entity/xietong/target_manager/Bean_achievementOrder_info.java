/*
 * One order or refund counted toward achievement. It carries document and delivery types, cashier,
 * guide and company, amounts, and the year and month it falls in.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

public class Bean_achievementOrder_info {
    public String deliveryTypeName;
    /**
     * The year and month are ints, kept apart from the string date fields such as bizDate and
     * calculateDate.
     */
    public int month;
    public double bizAmount;
    public String cashierId;
    public String refundId;
    public String orderDocType;
    public String docTypeName;
    public String docType;
    /**
     * bizType is an int code, and no values for it are defined in this class.
     */
    public int bizType;
    public String groupID;
    public String id;
    public String deliveryType;
    /**
     * This is a separate field from groupID above; the two are set independently.
     */
    public String groupId;
    public String orderId;
    public String refundNo;
    public double achievement;
    public String companyName;
    public String cashier;
    public String bizDate;
    public String guideId;
    public String orderNo;
    public int year;
    public String objectivesId;
    public String calculateDate;
    public String orderDocTypeName;
    public String guideCode;
    public String companyId;
    public String createDate;
    public String guideName;

}
