/*
 * Holds one list row as public fields, with money and quantity totals as doubles, and status and
 * pay status each kept as a code plus a display name.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

public class Bean_dinghuoList {

    public String companyName;// 公司名
    public String orderNo;// 订单编号
    public String createName;// 创建人
    public double totalMoney;//	总金额
    public double totalQuantity;//	总数量
    public String orderTypeName;//订单类型
    public String orderDocTypeName;//订单类型  订单渠道来源
    public double totalUnitQty;// 采购数-单位
    public String itemTypes;
    public String orderStatus;// 订单状态编号
    public String orderStatusName;// 订单状态名称
    public String requestDate;// 期望交货日期
    public String orderId;
    public String orderDate;

    /**
     * Kept apart from orderStatusName; this class does not link the two.
     */
    public String ordStatusName;

    public String consiPhone;
    public String conAddress;
    public String payType;
    public String payStatus;//支付状态编号
    public String payStatusName;//付款状态名称
    public String consignee;
}
