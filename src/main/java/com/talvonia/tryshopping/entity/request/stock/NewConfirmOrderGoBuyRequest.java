/*
 * Carries an order to create: buyer, delivery, coupon and discount amounts, contact details, item
 * list and document type, tagged with the order-add path in ApiCode. Both constructors take the
 * same first twelve parameters. The longer one also sets the staff, points deduction, payment,
 * pending-order and password fields. There are no setters, so any field a constructor does not
 * take keeps its Java default.
 */
package com.talvonia.tryshopping.entity.request.stock;

import com.talvonia.tryshopping.entity.model.place.StaffsBean;
import com.talvonia.tryshopping.entity.model.stock.StockUpGoodsIdsBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/Order/Add")
public class NewConfirmOrderGoBuyRequest extends BaseRequest {
    private String itemId;//商品ID
    private String specId;//商品规格ID
    private String memberId;//会员ID
    private String memberName;
    private String deliveryType;//发货方式
    private double couponMoney;//优惠券抵扣金额
    private double discountMoney;//优惠金额
    private String address;//收货地址
    private String remark;//订单备注
    private List<String> couponIds;//优惠券ID列表
    private String msgCode;
    private String consignee;//收货人
    private String phone;//收货电话
    /**
     * The item list is stored by reference as passed, so the caller's later changes to it are
     * visible here.
     */
    private List<StockUpGoodsIdsBean> items;//商品列表
    private String docType;//单据类型
    private String cardNo;//会员卡号
    private int billDay;

    /**
     * Set only by the longer constructor, as are planId through payMsgCode. With the shorter form,
     * staffs, planId, pid, takeExpiryDate, isDeduct, pendId, userId, userName, payType and
     * payMsgCode stay null, while realMoney and deductMoney stay 0.0.
     */
    private List<StaffsBean> staffs;//员工
    private String planId;//积分抵扣方案ID
    /**
     * Stored exactly as given. The class does not derive it from couponMoney, discountMoney or
     * deductMoney.
     */
    private double realMoney;//实际支付金额
    private String pid;
    private String takeExpiryDate;
    private String isDeduct;//是否享受积分抵扣
    private String pendId;//挂单ID
    private String userId;//员工ID
    private String userName;//员工名称
    private double deductMoney;//抵扣现金（积分）金额
    private String payType;//支付方式
    private String payMsgCode;


    /**
     * These three password-related fields come only from the longer constructor, as its final
     * three arguments; with the shorter form all three stay null.
     */
    private String pwdType;
    private String payPwdType;
    private String payPwd;//支付密码

    /**
     * Short form: sets the twelve shared fields, then docType, cardNo and billDay. Every staff,
     * deduction, payment and password field keeps its default, so payType is null and realMoney is
     * 0.0.
     */
    public NewConfirmOrderGoBuyRequest(String memberId,
                                       String memberName,
                                       String deliveryType,
                                       double couponMoney,
                                       double discountMoney,
                                       String address,
                                       String remark,
                                       List<String> couponIds,
                                       String msgCode,
                                       String consignee,
                                       String phone,
                                       List<StockUpGoodsIdsBean> items,
                                       String docType,
                                       String cardNo,
                                       int billDay) {
        this.memberId = memberId;
        this.memberName = memberName;
        this.deliveryType = deliveryType;
        this.couponMoney = couponMoney;
        this.discountMoney = discountMoney;
        this.address = address;
        this.remark = remark;
        this.couponIds = couponIds;
        this.msgCode = msgCode;
        this.consignee = consignee;
        this.phone = phone;
        this.items = items;
        this.docType = docType;
        this.cardNo = cardNo;
        this.billDay = billDay;
    }

    /**
     * Long form: takes the same first twelve parameters, then adds staffs through payPwd. docType
     * moves to after pid and cardNo to after payMsgCode, so both must change position when a call
     * switches from the short form. billDay stays right after cardNo in both forms.
     */
    public NewConfirmOrderGoBuyRequest(String memberId,
                                       String memberName,
                                       String deliveryType,
                                       double couponMoney,
                                       double discountMoney,
                                       String address,
                                       String remark,
                                       List<String> couponIds,
                                       String msgCode,
                                       String consignee,
                                       String phone,
                                       List<StockUpGoodsIdsBean> items,
                                       List<StaffsBean> staffs,
                                       String planId,
                                       double realMoney,
                                       String pid,
                                       String docType,
                                       String takeExpiryDate,
                                       String isDeduct,
                                       String pendId,
                                       String userId,
                                       String userName,
                                       double deductMoney,
                                       String payType,
                                       String payMsgCode,
                                       String cardNo,
                                       int billDay,
                                       String pwdType,
                                       String payPwdType,
                                       String payPwd) {

        this.memberId = memberId;
        this.memberName = memberName;
        this.deliveryType = deliveryType;
        this.couponMoney = couponMoney;
        this.discountMoney = discountMoney;
        this.address = address;
        this.remark = remark;
        this.couponIds = couponIds;
        this.msgCode = msgCode;
        this.consignee = consignee;
        this.phone = phone;
        this.items = items;
        this.staffs = staffs;
        this.planId = planId;
        this.realMoney = realMoney;
        this.pid = pid;
        this.docType = docType;
        this.takeExpiryDate = takeExpiryDate;
        this.isDeduct = isDeduct;
        this.pendId = pendId;
        this.userId = userId;
        this.userName = userName;
        this.deductMoney = deductMoney;
        this.payType = payType;
        this.payMsgCode = payMsgCode;
        this.cardNo = cardNo;

        this.billDay = billDay;
        this.pwdType = pwdType;
        this.payPwdType = payPwdType;
        this.payPwd = payPwd;
    }
}
