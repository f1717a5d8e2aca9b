/*
 * Gathers the values for one order into a single Serializable result. These include the order,
 * member, payments, installs, delivery, line items, company, guide, staff, coupons, deposit
 * deduction, cycle-sale data and printing fields. Most fields are public and a few have getters,
 * so reads may go either way, and only delivery and companyBaseInfo have setters. Java
 * serialization of an instance needs each non-null nested bean to be serializable as well.
 */
package com.talvonia.tryshopping.entity.response.place;

import com.talvonia.tryshopping.entity.model.CompanyBaseInfoBean;
import com.talvonia.tryshopping.entity.model.DeliveryBean;
import com.talvonia.tryshopping.entity.model.GuideInfoBean;
import com.talvonia.tryshopping.entity.model.InstallBean;
import com.talvonia.tryshopping.entity.model.MakeMember;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.OrderDetailBean;
import com.talvonia.tryshopping.entity.model.PaymentBean;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_OrderSupInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_mealinfo;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_orderDetail_sourceOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_cycleSaleOrder_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_cycle_sale_order_item;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_thirdCoupons_info;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Bean_deduct_depositOrder;

import java.io.Serializable;
import java.util.List;

public class OrderDetailResponse extends BaseResponse implements Serializable{

	public OrderDetailBean order;
	public MemberItemBean member;
	public List<PaymentBean> payment;
	public List<InstallBean> install;
	public DeliveryBean delivery;
	/**
	 * Line items use Bean_DataLine_SearchGood2, so any change to that class also changes how order
	 * items are held here.
	 */
	public List<Bean_DataLine_SearchGood2> orderItem;
	public MakeMember send;


	public CompanyBaseInfoBean companyBaseInfo;

	public OrderDetailBean getOrder() {
		return order;
	}

	public MemberItemBean getMember() {
		return member;
	}

	public List<PaymentBean> getPayment() {
		return payment;
	}

	public List<InstallBean> getInstall() {
		return install;
	}

	public DeliveryBean getDelivery() {
		return delivery;
	}

	public void setDelivery(DeliveryBean delivery) {
		this.delivery = delivery;
	}

	public List<Bean_DataLine_SearchGood2> getOrderItem() {
		return orderItem;
	}

	public CompanyBaseInfoBean getCompanyBaseInfo() {
		return companyBaseInfo;
	}

	public void setCompanyBaseInfo(CompanyBaseInfoBean companyBaseInfo) {
		this.companyBaseInfo = companyBaseInfo;
	}

	public MakeMember getSend() {
		return send;
	}
	public String getReceiptRemark() {
		return receiptRemark;
	}
/**
 * This field is declared after getReceiptRemark, which is legal because a Java method may use a
 * field declared anywhere in the class body.
 */
public String receiptRemark;
	public Bean_OrderSupInfo orderSupInfo;
	public GuideInfoBean guideInfo;
	public List<Bean_orderDetail_sourceOrder> sourceOrder;
	public Bean_mealinfo mealInfo;
	/**
	 * cycleSaleOrder is a single object, while the cycleSaleOrderItem list is declared separately
	 * at the end of the class, and nothing here links the two.
	 */
	public Bean_cycleSaleOrder_info cycleSaleOrder;
	public List<Bean_Staff> staffInfo;
	public List<Bean_thirdCoupons_info> thirdCoupons;
	public Bean_deduct_depositOrder depositDeductionInfo;
	/**
	 * These numeric fields default to 0 when never assigned, so a zero amount or count cannot be
	 * told apart from a missing one.
	 */
	public double changePayment;
	public int itemActivityType;
	public int entityCardPayNum;
	public double guestPayment;
	public String receiptTemplate, printImg, printDate;
	/**
	 * Both flags default to false when never assigned.
	 */
	public boolean acrossCompanyPickAble, acrossCompanyRefundAble;

	public String getPrintDate() {
		return printDate;
	}

	public GuideInfoBean getGuideInfo() {
		return guideInfo;
	}
	public String getReceiptTemplate() {
		return receiptTemplate;
	}
	public List<Bean_cycle_sale_order_item> cycleSaleOrderItem;

}
