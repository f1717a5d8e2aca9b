/*
 * A coupon entry made of fields returned by the server, followed by client-side fields used while
 * working out coupon deductions and which coupons are shown, hidden or disabled. There are no
 * methods, so callers set and read all of this state directly.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.youhuiquan;

public class Bean_Coupons {
    public String beginDate;
    public double discount;
    public String ticketType;
    public String ticketTypeName;
    public String coupnsCode;
    /**
     * Usable count for this coupon; Bean_select_coupons keeps a matching couponCanUseQty when a
     * coupon is chosen.
     */
    public int couponCanUseQty;

    ////////////////////////////////自用 开始//////////////////////////
    public String couponId;
    public int couponType;
    public String couponSku;
    public String endDate;
    public String itemKey;
    public String title;
    public int useLimitType;
    public double useLimitAmt;
    public int useLimit;
    public double price;
    public String detail;
    public boolean isUserSelect;

    public boolean isShowDetail;


    public long calculateIndex;//自用，计算得出优惠券抵扣额度时，在计算的次数中的索引，例如：1,2,3,4,5,6,... 目的是为了方便 优惠券全选时，再次点击取消选中是哪张
    /*
    selectedStatus参数
    1，默认可用；
    2，由于其他券价格比它高，自动隐藏；
    3，由于其他券价格一样高，自动隐藏；
    4，由于其他券可用数量不足，自动隐藏；
    5，由于其他券和促销价叠加导致不可用，自动隐藏；
    6，不叠加其他券，禁用；
     */
    public int selectedStatus;
    /**
     * A plain flag with no logic attached; whatever sets it also decides what it means alongside
     * selectedStatus.
     */
    public boolean available;
    public boolean memberPriceAvailable;//是否可用于计算会员价：true可用；false不可用
    ////////////////////////////////自用 结束//////////////////////////
}
