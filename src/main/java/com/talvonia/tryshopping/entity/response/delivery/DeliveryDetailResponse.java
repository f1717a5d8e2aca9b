/*
 * Reply describing one delivery: the delivery record, the related order, the sender, a receipt
 * template, remark and print date, guide and member info, the goods lines, a receipt attachment
 * and the source orders. The fields mix two styles, some public and some private, and nine of the
 * eleven have getters.
 */
package com.talvonia.tryshopping.entity.response.delivery;

import com.talvonia.tryshopping.entity.model.CommonGoodsInfoBean;
import com.talvonia.tryshopping.entity.model.GuideInfoBean;
import com.talvonia.tryshopping.entity.model.MakeMember;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.OrderDetailBean;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_orderDetail_sourceOrder;
import com.talvonia.tryshopping.xsdkoperation.bean.order_peisong.Bean_peisongOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.order_peisong.Bean_peisongOrderFujian;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class DeliveryDetailResponse extends BaseResponse {
    /**
     * Public and also returned by getDelivery, so both paths give the same object.
     */
    public Bean_peisongOrderDetail delivery;
    public OrderDetailBean order;
    /**
     * Private, so it can only be reached through getSend.
     */
    private MakeMember send;
    private String receiptTemplate;
    private String receiptRemark;
    private String printDate;
    private GuideInfoBean guideInfo;
    private MemberItemBean member;
    public List<CommonGoodsInfoBean> orderItem;
    /**
     * Has no getter, so code reaches it through the public field.
     */
    public Bean_peisongOrderFujian receiptCertificate;
    /**
     * Public and without a getter; it stays null if the reply did not fill it.
     */
    public List<Bean_orderDetail_sourceOrder> sourceOrder;

    public Bean_peisongOrderDetail getDelivery() {
        return delivery;
    }

    public OrderDetailBean getOrder() {
        return order;
    }

    public MakeMember getSend() {
        return send;
    }

    public String getReceiptTemplate() {
        return receiptTemplate;
    }

    public String getReceiptRemark() {
        return receiptRemark;
    }

    public String getPrintDate() {
        return printDate;
    }

    public GuideInfoBean getGuideInfo() {
        return guideInfo;
    }

    public MemberItemBean getMember() {
        return member;
    }

    public List<CommonGoodsInfoBean> getOrderItem() {
        return orderItem;
    }
}
