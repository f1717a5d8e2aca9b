/*
 * Detail response for one exchange. It carries the receipt header text, guide and member
 * information, the refund bean, the item lines, the payment lines and the source orders. Every
 * field is public, and most of them also have a getter and setter: printDate has only a getter and
 * sourceOrder has neither. The lists stay null unless they are filled, so check them before
 * looping.
 */
package com.talvonia.tryshopping.entity.response.exchange;

import com.talvonia.tryshopping.entity.model.GuideInfoBean;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.PaymentTypeBean;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_orderDetail_sourceOrder;
import com.talvonia.tryshopping.xsdkoperation.bean.order_tuihuo.Bean_refund;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import java.util.List;

public class ExchangeDetailVer2Response extends BaseResponse {

    /**
     * This field has a getter but no setter, so it is written directly through the public field.
     */
    public String printDate;//打印日
    public String receiptTemplate;
    public String companyName;//;	公司名称
    public String companyPhone;//;	公司电话
    public String receiptRemark;//;	备注


    public GuideInfoBean guideInfo;//导购主键值组
    public MemberItemBean member;//会员信息
    /**
     * The exchange order information is held in a field of type Bean_refund. Its getter and setter
     * appear near the end of the class.
     */
    public Bean_refund refund;//换货单信息
    /**
     * These lines use the same bean type as ToExchangeResponse.orderItem, so item beans can move
     * between the two responses without conversion.
     */
    public List<Bean_DataLine_SearchGood2> items;//['json格式'，成功时返回]	送货单明细组
    public List<PaymentTypeBean> payment;//['json格式'，成功时返回]	挂账单支付明细
    /**
     * This field has no accessors, so read the public field directly and expect null when no
     * source order was sent.
     */
    public List<Bean_orderDetail_sourceOrder> sourceOrder;

    public List<PaymentTypeBean> getPayment() {
        return payment;
    }

    public void setPayment(List<PaymentTypeBean> payment) {
        this.payment = payment;
    }

    public String getPrintDate() {
        return printDate;
    }

    public GuideInfoBean getGuideInfo() {
        return guideInfo;
    }

    public void setGuideInfo(GuideInfoBean guideInfo) {
        this.guideInfo = guideInfo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getReceiptRemark() {
        return receiptRemark;
    }

    public void setReceiptRemark(String receiptRemark) {
        this.receiptRemark = receiptRemark;
    }

    public String getReceiptTemplate() {
        return receiptTemplate;
    }

    public void setReceiptTemplate(String receiptTemplate) {
        this.receiptTemplate = receiptTemplate;
    }


    /* 循环列表*/

    public void setItems(List<Bean_DataLine_SearchGood2> items) {
        this.items = items;
    }

    public List<Bean_DataLine_SearchGood2> getItems() {
        return items;
    }


    /* 会员信息*/

    public MemberItemBean getMember() {
        return member;
    }

    public void setMember(MemberItemBean member) {
        this.member = member;
    }

    public void setRefund(Bean_refund refund) {
        this.refund = refund;
    }

    public Bean_refund getRefund() {
        return refund;
    }
}
