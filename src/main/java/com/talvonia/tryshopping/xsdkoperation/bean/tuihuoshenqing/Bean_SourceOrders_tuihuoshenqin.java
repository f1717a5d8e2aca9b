/*
 * Links a source order by type, date, number and id.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing;

public class Bean_SourceOrders_tuihuoshenqin {
    public String orderType;
    public String createDate;
    public String orderNo;
    public String orderId;
}
