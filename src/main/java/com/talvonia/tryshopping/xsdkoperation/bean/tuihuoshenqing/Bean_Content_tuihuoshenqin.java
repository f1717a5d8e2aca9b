/*
 * One tuihuoshenqin list row: apply number, status, member, creator and id strings plus double
 * totals that are 0.0 when unset.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing;

public class Bean_Content_tuihuoshenqin {
    public String applyNo;
    public String statusName;
    public String docTypeName;
    public String memberName;
    public String memberPhone;
    public double totalRefundQty;
    public double totalRefundAmount;
    public String createName;
    public String createDate;
    public String id;
}
