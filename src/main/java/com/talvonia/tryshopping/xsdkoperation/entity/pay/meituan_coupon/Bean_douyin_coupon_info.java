/*
 * Douyin coupon check result: the coupon codes, group id and title, validity type and window, and
 * the amounts, where the two ticket amounts are whole ints in fen while the other amounts are
 * doubles.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.meituan_coupon;

import java.util.List;

// 抖音验券 返回信息
public class Bean_douyin_coupon_info  {
    // 抖音券码
    public List<String> certificateId;
    // 抖音券组id
    public String grouponId;
    // 券组名称
    public String grouponTitle;
    // 抖音验券时效类型 （0：固定时间，1：销售后）
    public int grouponType;
    public double availableAmount;
    // 团单售价     0.0
    public double originalAmount;
    // 可用金额   0.0
    public double payAmount;
    // 抖音券已过期不可用
    public String expireDate;
    // 可用开始时间
    public String beginTime;
    // 可用结束时间
    public String endTime;
    // 平台优惠金额 单位：分
    public int ticketAmount;
    // 商家补贴金额 单位：分
    public int merchantTicketAmount;

    /**
     * The encrypted and the original codes each come as one string and as a list, side by side.
     */
    public String encryptedCode;
    public List<String> encryptedCodes;
    public String originCode;
    public List<String> originCodes;
    public List<String> verifyId;
    public String verifyToken;

    public String accountId;
    public int number;
}
