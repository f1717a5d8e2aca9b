/*
 * Holds one ordering coupon as a plain record with public fields and no behaviour: identity and
 * title, type and validity dates, usage limits and amounts, the claim record, and per-item status
 * flags.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo;

public class Bean_Data_coupon_dinghuo {

    public String couponId;
    public String title;
    public int status;
    public String couponSku;
    public int couponType;
    public String couponTypeName;
    public String dateTypeName;
    public String dateTypeCode;
    public String beginDate;
    public String endDate;
    public int useLimit;
    public int useScene;
    public String useLimitString;
    public double useLimitAmt;
    public double discount;
    public double price;
    public String detail;
    public double discountAmount;
    public String couponGetID;
    public String getTime;
    public String activeDate;
    public String companyId;
    public int couponStatus;//1:已锁定 2：已使用
    public int isUsed;
    public int isSel;
    public boolean isShowDetail;
}
