/*
 * Plain row of public fields for one list entry: company, paid, credit and debt amounts, a
 * payment-expiry int, dates kept as strings, a status flag and remarks.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.member.shexiao;

public class Bean_Content_memberShexiaoList {
	public String sourceId;
	public String companyId;
	public String companyName;
	public int isPayExpire;
	public double paidAmount;
	public double creditAmount;
	public String repaymentDate;
	public String remarks;
	public double debtAmount;
	public boolean status;
	public String createDate;
}
