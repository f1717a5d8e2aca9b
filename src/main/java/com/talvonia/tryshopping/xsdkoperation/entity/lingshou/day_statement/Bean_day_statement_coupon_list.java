package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement;

/**
 * One coupon usage row in a statement's coupon drill-down, listed by
 * Response_getDayStatementCouponList.
 */
public class Bean_day_statement_coupon_list {
    public String couponName;//券名称
    public String couponId;//券id，汇总id
    public String couponNo;//券单号
    public double quantity;//使用量
    public double totalAmount;//总金额
    /**
     * Face value of one coupon. It is a separate field from totalAmount, so read both rather than
     * deriving one from the other.
     */
    public double couponAmount;//面额：


}
//    * couponName	券名称
//		couponId	券id，汇总id
//		couponNo	券单号
//		quantity	使用量
//		totalAmount	总金额
//		couponAmount	面额：
//		couponTypeDesc	券类型描述（优惠券，购物券，积分券，兑换券，题目，奖池，微信卡券）
//		couponTypeId	券类型
//		orderId	消耗券orderIId
//		orderSn	消耗券订单号
//		createDate	创建时间
//		storeOrderId	门店单号id
//		orderShowId	整合后的单id
//		storeOrderSn	门店单号
//		orderSearchId	订单展示id
//		orderSearchCode	订单展示code
//		orderSearchDate	订单展示date
//		orderSearchType	单据类型
//		orderSearchDescrip	单据描述*/
