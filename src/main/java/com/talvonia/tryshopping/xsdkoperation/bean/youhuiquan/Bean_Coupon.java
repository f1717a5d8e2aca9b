/*
 * Describes one coupon: identity, type, validity dates, amounts, issue quantities, usage limits
 * and flags, with most flags held as int codes.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan;

import java.io.Serializable;

public class Bean_Coupon implements Serializable {
    public String couponId;//优惠劵Id
    public String coupnsCode;//优惠劵编号
    public String title;//标题
    public String detail;//详细说明
    public int couponType;// 1-满减券,
    public String couponTypeName;// 满减券
    public String beginDate;
    public String endDate;
    public double discount;
    public double price;
    public double qty;//总量
    public double issueQty;//发行数量
    /**
     * Quantities are doubles, and surplusQty is held as sent; nothing here computes it from qty
     * and issueQty.
     */
    public double surplusQty;//剩余数量
    public int useLimit;
    public String dateTypeCode;
    public int days;
    public int isAllItem;//是否全部商品参与
    public int isAllComp;//是否全部门店可以用

    /**
     * This is a real boolean, unlike the int-coded isAllItem, isAllComp, isActive and isOpen
     * flags.
     */
    public boolean enableGuideShare;//是否允许导购转发

    public String ticketType;//C表示是导购券，B表示商家券
    public int scene;

    public String createDate;
    public String createName;

    public int isActive;//是否可用
    public int isOpen;//0允许配置 1不允许配置

    /**
     * 0表示没有限制，1 表示仅仅包括发生赠送的数量/金额，2 表示仅仅包括发生消费的数量/金额
     */
    public int useLimitType;
    /**
     * 购物车或者订单金额-总运费-参与优惠的商品小计-其它减免>=此值，方可使用,默认0
     */
    public double useLimitAmt;
    /**
     * 用券后原价是否可用：0否 1是
     */
    public int originalPriceUsable;

}
