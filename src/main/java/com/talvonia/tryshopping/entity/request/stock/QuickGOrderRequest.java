/*
 * Carries a retail order to add: buyer, total money, delivery, coupon and discount amounts,
 * contact details, coupon list and card number, tagged with the path in ApiCode. Both constructors
 * take the same first twelve parameters and end with cardNo. The longer one also sets the staff,
 * points deduction and payment fields. With no setters, a field that neither form takes keeps its
 * default.
 */
package com.talvonia.tryshopping.entity.request.stock;

import com.talvonia.tryshopping.entity.model.place.StaffsBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/retail/app/Business/GOrder/Add")
public class QuickGOrderRequest extends BaseRequest {
    private String memberId;//买家ID
    private String memberName;//买家姓名
    /**
     * Stored exactly as passed and not computed here. This request holds no item list to compute
     * it from.
     */
    private double totalMoney;//商品总金额
    private String deliveryType;//发货方式
    /**
     * couponMoney and discountMoney are stored as passed; the class does not check them against
     * totalMoney.
     */
    private double couponMoney;//优惠券抵扣金额
    private double discountMoney;//优惠金额
    private String address;//收货地址
    private String remark;//订单备注
    private List<String> couponIds;//优惠券ID列表
    /**
     * msgCode and payMsgCode are separate fields, and only the longer constructor sets payMsgCode.
     */
    private String msgCode;
    private String consignee;//收货人
    private String phone;//收货电话

    private String deliveryDate;//发货日期
    private double earnestMoney;//定金
    private String installDate;//安装日期
    private String installType;//安装方式
    private String isEarnest;


    private String cardNo;//卡号
    /**
     * staffs through payMsgCode are set only by the longer constructor. With the short form, those
     * reference fields stay null and deductMoney stays 0.0.
     */
    private List<StaffsBean> staffs;//员工
    private String isDeduct;//是否享受积分抵扣
    private String userId;//员工ID
    private String userName;//员工名称
    private double deductMoney;//抵扣现金（积分）金额
    private String payType;//支付方式
    private String payMsgCode;

    /**
     * Short form: thirteen arguments, which are the twelve shared fields plus cardNo as the last
     * one.
     */
    public QuickGOrderRequest(String memberId,
                              String memberName,
                              double totalMoney,
                              String deliveryType,
                              double couponMoney,
                              double discountMoney,
                              String address,
                              String remark,
                              List<String> couponIds,
                              String msgCode,
                              String consignee,
                              String phone,
                              String cardNo) {
        this.memberId = memberId;
        this.memberName = memberName;
        this.totalMoney = totalMoney;
        this.deliveryType = deliveryType;
        this.couponMoney = couponMoney;
        this.discountMoney = discountMoney;
        this.address = address;
        this.remark = remark;
        this.couponIds = couponIds;
        this.msgCode = msgCode;
        this.consignee = consignee;
        this.phone = phone;
        this.cardNo = cardNo;
    }

    /**
     * Long form: the same first twelve, then staffs, isDeduct, userId, userName, deductMoney,
     * payType and payMsgCode, with cardNo last, so cardNo ends both forms. Unlike the order-add
     * request, this one takes no docType, billDay or password arguments.
     */
    public QuickGOrderRequest(String memberId,
                              String memberName,
                              double totalMoney,
                              String deliveryType,
                              double couponMoney,
                              double discountMoney,
                              String address,
                              String remark,
                              List<String> couponIds,
                              String msgCode,
                              String consignee,
                              String phone,
                              List<StaffsBean> staffs,
                              String isDeduct,
                              String userId,
                              String userName,
                              double deductMoney,
                              String payType,
                              String payMsgCode,
                              String cardNo) {

        this.memberId = memberId;
        this.memberName = memberName;
        this.totalMoney = totalMoney;
        this.deliveryType = deliveryType;
        this.couponMoney = couponMoney;
        this.discountMoney = discountMoney;
        this.address = address;
        this.remark = remark;
        this.couponIds = couponIds;
        this.msgCode = msgCode;
        this.consignee = consignee;
        this.phone = phone;
        this.staffs = staffs;
        this.isDeduct = isDeduct;
        this.userId = userId;
        this.userName = userName;
        this.deductMoney = deductMoney;
        this.payType = payType;
        this.payMsgCode = payMsgCode;
        this.cardNo = cardNo;
    }

}
