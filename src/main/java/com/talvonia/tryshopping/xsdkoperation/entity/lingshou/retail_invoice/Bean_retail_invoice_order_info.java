package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.retail_invoice;

/*
获取零售订单-列表
 */
public class Bean_retail_invoice_order_info {
    //订单id
    public String id;

    //零售实收
    public double realMoney;

    //下单时间：yyyy-MM-dd HH:mm:ss
    public String createDate;

    //收银员
    public String createName;

    //会员姓名
    public String memberName;

    //会员手机号
    public String memberPhone;

    //订单号
    public String orderNo;

    //支付状态，1未支付，2部分支付，3已支付
    public String payStatus;

    //支付状态
    public String payStatusName;

    //订单状态
    public String orderStatus;

    //订单状态名称
    public String orderStatusName;

    //租订单类型，1线下零售，2售后零售
    public String docType;

    //订单类型
    public String docTypeName;

    /**
     * Selection flag for this order in a list; it is false whenever the response leaves it unset,
     * as for any boolean field.
     */
    public boolean isUserSelect;
}
