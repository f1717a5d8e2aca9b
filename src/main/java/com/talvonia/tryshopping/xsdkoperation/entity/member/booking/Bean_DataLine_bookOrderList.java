/*
 * List row with the detail bean's summary strings plus orderId, which the detail bean lacks.
 * Status values appear here only as names, never as codes.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.booking;

public class Bean_DataLine_bookOrderList {
    public String assignStatusName;
    public String bookingDate;
    public String bookingItemName;
    public String createDate;
    public String createName;
    public String orderId;
    public String orderNo;
    public String phone;
    public String statusName;
    public String userName;
}
