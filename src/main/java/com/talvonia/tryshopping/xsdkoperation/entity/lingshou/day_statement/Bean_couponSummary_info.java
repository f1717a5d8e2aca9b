package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement;

/**
 * One coupon-type total inside a statement's couponSummary.
 */
public class Bean_couponSummary_info {

    /**
     * remark : null
     * id : 0f0d6df777de4f6aaf38a09f79c9aa6d
     * couponType : 4
     * totalAmount : 0
     * quantity : 0
     * couponTypeDesc : 兑换券
     */

    public String id;
    /**
     * Kept as text although the server sends a number here, so compare it as a string.
     */
    public String couponType;
    public double totalAmount;
    public double quantity;
    public String couponTypeDesc;


    /*
    remark	汇总说明
	id	id
	couponType	券类型
	totalAmount	总金额
	quantity	总数量
	couponTypeDesc	券类型描述（优惠券，购物券，积分券，兑换券，题目，奖池，微信卡券）*/


}
