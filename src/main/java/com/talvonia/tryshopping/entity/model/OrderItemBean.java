/*
 * One order in a list: its number and id, dates, member and cashier, document type, order and pay
 * status with display names, money amounts, counts, pickup details, staff and a selection flag. It
 * is Serializable, and staffInfo holds Bean_Staff objects. Some public fields also have getters
 * and some do not. itemTypes, totalQuantity, totalMoney, earnestMoney, giveCount and useCount are
 * private with getters only.
 */
package com.talvonia.tryshopping.entity.model;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import java.util.List;

public class OrderItemBean implements java.io.Serializable {
    public String orderNo;
    public String orderDate;
    public String memberName;
    public String source;
    private String itemTypes;
    private double totalQuantity;
    /**
     * realMoney is a double but paidMoney is a string, so the two amounts need different handling
     * when compared.
     */
    public double realMoney;
    public String docTypeName;
    public String docType;
    public String orderStatus;
    public String payStatus;
    public String orderId;
    public String cashierName;
    private double totalMoney;
    private double earnestMoney;
    public int isMultipleGuides;
    private int giveCount;
    private int useCount;
    /**
     * isUserSelect is a public boolean with no accessor, and it defaults to false.
     */
    public boolean isUserSelect;
    public String payStatusName;
    public String orderStatusName;
    public String consumeGuideId;
    public String memberPhone;
    public String paidMoney;
    /**
     * noticeStatus is an int while orderStatus and payStatus are strings.
     */
    public int noticeStatus;
    public String takeDate;
    public String takeTimeQuantums;
    public List<Bean_Staff> staffInfo;
    public String staffName;
    public String takeCardNo;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getSource() {
        return source;
    }

    public String getItemTypes() {
        return itemTypes;
    }

    public double getTotalQuantity() {
        return totalQuantity;
    }

    public double getRealMoney() {
        return realMoney;
    }

    public String getDocTypeName() {
        return docTypeName;
    }

    public String getDocType() {
        return docType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCashierName() {
        return cashierName;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getEarnestMoney() {
        return earnestMoney;
    }

    public int getGiveCount() {
        return giveCount;
    }

    public int getUseCount() {
        return useCount;
    }
}
