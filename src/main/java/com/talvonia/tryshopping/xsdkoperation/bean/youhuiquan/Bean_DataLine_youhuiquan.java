/*
 * One coupon list row; qty (a double), isActive and days (ints) read as zero if unset, and the
 * rest are strings.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan;

public class Bean_DataLine_youhuiquan {
    public String coupnsCode;
    public String title;
    public String couponTypeName;
    public double qty;
    public int isActive;
    public String createName;
    public String createDate;
    public String dateTypeCode;
    public int days;
    public String beginDate;
    public String endDate;
    public String couponId;
}
