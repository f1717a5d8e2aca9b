/*
 * Row bean for one order in a list. It holds ids, type and status codes with their display names,
 * member and company details, totals, and dates kept as strings. It does not implement
 * Serializable.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.daifa;

/**
 * Each code field such as status or orderType has a matching Name field for display, while amounts
 * and quantities are doubles.
 */
public class Bean_Content_daifaList {
    /**
     * 订单Id
     */
    public String id;
    /**
     * 采购单号
     */
    public String orderNo;
    /**
     * 订单类型
     */
    public String orderType;
    /**
     * 订单类型名称
     */
    public String orderTypeName;
    /**
     * 订单状态
     */
    public String status;
    /**
     * 订单状态名称
     */
    public String statusName;
    /**
     * 是否是线上/后台下单
     */
    public int supplyingWay;
    /**
     * 会员手机号
     */
    public String memberPhone;
    /**
     * 公司名称
     */
    public String companyName;
    /**
     * 会员名称
     */
    public String memberName;
    /**
     * 备注
     */
    public String remark;

    /**
     * 订购数量
     */
    public double totalQuantity;
    /**
     * 创建人名称
     */
    public String createName;

    /**
     * 实际成交金额
     */
    public double totalRealAmount;


    /**
     * 创建时间
     */
    public String createDate;


    /**
     * 原始单据号
     */
    public String sourceOrderNo;


}
