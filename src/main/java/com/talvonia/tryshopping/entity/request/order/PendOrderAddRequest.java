/*
 * Holds everything needed to add or change a 挂单 on the PendOrder/Add path: ids, member and
 * delivery details, express-delivery address data, deduction and coupon data, a staff list and a
 * bill day. A single twenty-argument constructor sets every field, so a caller has to pass null or
 * zero for any value it does not use.
 */
package com.talvonia.tryshopping.entity.request.order;

import com.talvonia.tryshopping.entity.model.place.StaffsBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * 新增&修改订单
 */
@ApiCode("/core/app/PendOrder/Add")
public class PendOrderAddRequest extends BaseRequest {
    /** 挂单单号 */
    private String pendId;
    /** 单据类型 */
    private String docType;

    /** 会员id */
    private String memberId;
    /** 取货方式 */
    private String deliveryType;
    /** 自提到期时间 */
    private String takeExpiryDate;
    /** 折后金额 */
    private double discountMoney;
    /** 收货人姓名(用于快递配送) */
    private String consignee;
    /** 手机号码(用于快递配送) */
    private String phone;
    /** 收货地址(用于快递配送) */
    private String address;
    /** 备注	*/
    private String remark;


    /** 是否抵扣 */
    private String isDeduct;
    /** 优惠券id列表 */
    private List<String>couponIds;

    /**
     * These five strings share one declaration; each stays null unless the constructor receives a
     * value for it.
     */
    private String planId, pid, userId, userName, msgCode;
    /**
     * staffs keeps the caller's StaffsBean list itself, not a copy.
     */
    private List<StaffsBean> staffs;

    /** 抵扣金额 */
    private double deductMoney;
    /** 账单日 */
    private int billDay;

    /**
     * The parameter order differs from the field order: staffs comes before userId, userName and
     * msgCode, and deductMoney and billDay come last. Many neighbouring arguments are plain
     * strings, so swapping two of them still compiles and fills the wrong field without any
     * warning.
     */
    public PendOrderAddRequest(String pendId, String docType, String memberId, String deliveryType, String takeExpiryDate, double discountMoney, String consignee, String phone, String address, String remark, String isDeduct, List<String> couponIds, String planId, String pid, List<StaffsBean> staffs, String userId, String userName, String msgCode, double deductMoney, int billDay) {
        this.pendId = pendId;
        this.docType = docType;
        this.memberId = memberId;
        this.deliveryType = deliveryType;
        this.takeExpiryDate = takeExpiryDate;
        this.discountMoney = discountMoney;
        this.consignee = consignee;
        this.phone = phone;
        this.address = address;
        this.remark = remark;
        this.isDeduct = isDeduct;
        this.couponIds = couponIds;
        this.planId = planId;
        this.pid = pid;
        this.staffs = staffs;
        this.userId = userId;
        this.userName = userName;
        this.msgCode = msgCode;
        this.deductMoney = deductMoney;
        this.billDay = billDay;
    }
}
