/*
 * Holds the member, delivery, installation, money, address and coupon details for the order-add
 * path. Every value is stored only through the fifteen-argument constructor, and this class has no
 * setters, so all of them must be known before the object is built.
 */
package com.talvonia.tryshopping.entity.request.place;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/Order/Add")
public class ConfirmOrderGoBuyRequest extends BaseRequest {
    private String memberId;//会员Id
    private String memberName;//会员名称
    private String deliveryType;//配送方式
    private String installType;//安装方式
    private double couponMoney;//优惠券金额
    private double discountMoney;//抹零金额
    private String isEarnest;//是否付定金
    /**
     * earnestMoney is stored whatever isEarnest holds; nothing in this class ties the amount to
     * the flag.
     */
    private double earnestMoney;//定金金额
    private String address;//收货地址
    private String remark;//订单备注
    private String deliveryDate;//送货时间
    private String installDate;//安装时间
    private List<String> couponIds;//优惠券Id列表
    private String consignee;
    private String phone;

    /**
     * Arguments are positional and neighbours often share a type (three doubles, many Strings), so
     * swapping couponMoney with discountMoney, or deliveryDate with installDate, still compiles
     * but stores wrong values.
     */
    public ConfirmOrderGoBuyRequest(String memberId, String memberName, String deliveryType,
                                    String installType, double couponMoney, double discountMoney,
                                    String isEarnest, double earnestMoney, String address,
                                    String remark, String deliveryDate, String installDate,
                                    List<String> couponIds,String consignee, String phone) {
        this.memberId = memberId;
        this.memberName = memberName;
        this.deliveryType = deliveryType;
        this.installType = installType;
        this.couponMoney = couponMoney;
        this.discountMoney = discountMoney;
        this.isEarnest = isEarnest;
        this.earnestMoney = earnestMoney;
        this.address = address;
        this.remark = remark;
        this.deliveryDate = deliveryDate;
        this.installDate = installDate;
        this.couponIds = couponIds;
        this.consignee = consignee;
        this.phone = phone;
    }
}
