/*
 * Describes one allot order between an out warehouse and an in warehouse, with its status,
 * creator, dates, quantity and money. It is a Serializable bean whose public fields mostly have
 * plain getter and setter pairs that only read or write them.
 */
package com.talvonia.tryshopping.entity.model.allot;

import java.io.Serializable;

public class AllotOrderItemBean implements Serializable {

	/**
	 * A double, so fractional quantities are kept. totalMoney is set separately and is not
	 * computed from it.
	 */
	public double totalQuantity;
	public String allotType;
	public String status;
	public String statusName;
	public String createName;
	public String orderNo;
	/**
	 * Warehouse ids and names are separate fields on both sides, so setting an id never fills in
	 * the matching name.
	 */
	public String inWhsId;
	public String inWhsName;
	public String itemTypes;
	public String createDate;
	public String outWhsId;
	public String orderId;
	public double totalMoney;
	public String outWhsName;
	public String createId;
	/**
	 * Has no getter or setter, unlike the fields above. Like createDate it is a string, so no
	 * parsing or format check happens here.
	 */
	public String arrivedDate;

	/**
	 * Like arrivedDate, it has no accessors. It starts false and is read or written only through
	 * the field itself.
	 */
	public boolean isUserSelect;

	public double getTotalQuantity() {
		return totalQuantity;
	}
	public void setTotalQuantity(double totalQuantity) {
		this.totalQuantity = totalQuantity;
	}
	public String getAllotType() {
		return allotType;
	}
	public void setAllotType(String allotType) {
		this.allotType = allotType;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatusName() {
		return statusName;
	}
	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
	public String getCreateName() {
		return createName;
	}
	public void setCreateName(String createName) {
		this.createName = createName;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getInWhsId() {
		return inWhsId;
	}
	public void setInWhsId(String inWhsId) {
		this.inWhsId = inWhsId;
	}
	public String getInWhsName() {
		return inWhsName;
	}
	public void setInWhsName(String inWhsName) {
		this.inWhsName = inWhsName;
	}
	public String getItemTypes() {
		return itemTypes;
	}
	public void setItemTypes(String itemTypes) {
		this.itemTypes = itemTypes;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getOutWhsId() {
		return outWhsId;
	}
	public void setOutWhsId(String outWhsId) {
		this.outWhsId = outWhsId;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public double getTotalMoney() {
		return totalMoney;
	}
	public void setTotalMoney(double totalMoney) {
		this.totalMoney = totalMoney;
	}
	public String getOutWhsName() {
		return outWhsName;
	}
	public void setOutWhsName(String outWhsName) {
		this.outWhsName = outWhsName;
	}
	public String getCreateId() {
		return createId;
	}
	public void setCreateId(String createId) {
		this.createId = createId;
	}

}
