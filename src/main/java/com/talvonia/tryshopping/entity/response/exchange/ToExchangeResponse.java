/*
 * Response with source order data for an exchange: the order and its item lines, deposit orders, a
 * cycle sale order and its items, a delivery ID, the company, the guide, the member and the staff.
 * Every field is public. Only depositOrders, member, order, orderItem and guideInfo have a getter
 * and setter, and the rest are read as fields. The lists stay null unless they are filled, so
 * callers must check them before looping.
 */
package com.talvonia.tryshopping.entity.response.exchange;

import com.talvonia.tryshopping.entity.model.GuideInfoBean;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.OrderItemBean;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_cycleSaleOrder_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_cycle_sale_order_item;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Bean_deduct_depositOrder;

import java.util.List;

public class ToExchangeResponse extends BaseResponse {

    public OrderItemBean order;
    /**
     * These lines use the same bean type as ExchangeDetailVer2Response.items, so item beans can
     * move between the two responses without conversion.
     */
    public List<Bean_DataLine_SearchGood2> orderItem;//订单明细组
    public List<Bean_deduct_depositOrder> depositOrders;
    /**
     * The cycle sale order and its item list have no accessors and are read directly; either one
     * may be null when the order has no cycle sale.
     */
    public Bean_cycleSaleOrder_info cycleSaleOrder;
    public String deliveryId;//送货单号
    /**
     * Only 1 (allowed) and 2 (not allowed) are documented. If the value was never set it stays at
     * 0, which matches neither code, so check for 1 explicitly rather than testing for "not 2".
     */
    public int isDelivery;//1:可以退提货单；2:不可以退
    public String companyId;
    public String companyName;
    public GuideInfoBean guideInfo;
    public List<Bean_cycle_sale_order_item> cycleSaleOrderItem;
    public MemberItemBean member;
    /**
     * The staff list has no accessors and is read directly.
     */
    public List<Bean_Staff> staffInfo;

    public List<Bean_deduct_depositOrder> getDepositOrders() {
        return depositOrders;
    }

    public void setDepositOrders(List<Bean_deduct_depositOrder> depositOrders) {
        this.depositOrders = depositOrders;
    }

    public MemberItemBean getMember() {
        return member;
    }

    public void setMember(MemberItemBean member) {
        this.member = member;
    }

    public OrderItemBean getOrder() {
        return order;
    }

    public void setOrder(OrderItemBean order) {
        this.order = order;
    }

    public List<Bean_DataLine_SearchGood2> getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(List<Bean_DataLine_SearchGood2> orderItem) {
        this.orderItem = orderItem;
    }

    public GuideInfoBean getGuideInfo() {
        return guideInfo;
    }

    public void setGuideInfo(GuideInfoBean guideInfo) {
        this.guideInfo = guideInfo;
    }
}
