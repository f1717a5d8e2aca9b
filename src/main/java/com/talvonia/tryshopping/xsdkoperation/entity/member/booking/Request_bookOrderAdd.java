/*
 * Token-id request holding name, phone, address, bookingItem, an int bookingType, separate date
 * and time strings, and a remark.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.booking;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_bookOrderAdd extends BaseRequest_TokenId_Reabam {
    public String address;
    public String bookingItem;
    public int bookingType;
    public String date;
    public String name;
    public String phone;
    public String remark;
    public String time;
}
