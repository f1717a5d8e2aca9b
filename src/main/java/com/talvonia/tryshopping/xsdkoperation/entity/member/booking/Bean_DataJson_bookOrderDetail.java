/*
 * Detail record holding orderNo, booking date, item and type names, address and phone, creator and
 * date, remarks, a nested MemberItemBean, and status and assignStatus, each given both as a code
 * and as a name.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.booking;

import com.talvonia.tryshopping.entity.model.MemberItemBean;

public class Bean_DataJson_bookOrderDetail {
    public String acceptRemark;
    public String address;
    public String assignStatus;
    public String assignStatusName;
    public String bookingDate;
    public String bookingItemName;
    public String bookingTypeName;
    public String createDate;
    public String createName;
    public MemberItemBean memberJson;
    public String orderNo;
    public String phone;
    public String remark;
    public String status;
    public String statusName;
    public String userName;
}
