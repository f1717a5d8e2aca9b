/*
 * Plain record of one credit application, with member, company and creator details, the requested
 * and original amounts, reasons and an apply number.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.member.shexiao;

public class Bean_credit_record_info {
	public double amount;
	public String id;
	public String companyCode;
	public String companyId;
	public String memberName;
	public String createId;
	public String applyReason;
	public String memberPhone;
	public String createName;
	public String memberId;
	public String companyName;
	public String applyStatusName;
	public String createDate;
	public String applyNo;
	public String auditReason;
	/**
	 * applyStatus is an int code and applyStatusName its text; both are filled independently, and
	 * nothing here keeps them in step.
	 */
	public int applyStatus;
	public double originAmount;
}
