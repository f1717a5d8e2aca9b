/*
 * Serializable statement record tying a member, company and staff member to its list of added
 * bills, with order and payment type codes and names, status, pay date and four totals for
 * discount, paid, real and real-paid amounts.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order;

import java.io.Serializable;
import java.util.List;

public class Bean_zhaorendaifuCreditStatement implements Serializable {

    /**
     * Holds the same bill bean type that Bean_zhaorendaifuData also lists separately as
     * creditStatementBills.
     */
    public List<Bean_zhaorendaifu_AddBills> addBills;
    public String companyCode;
    public String companyId;
    public String companyName;
    public String id;
    public String memberId;
    public String memberName;
    public String memberPhone;
    public String orderDocType;
    public String orderDocTypeName;
    public String orderNo;
    public String payDate;
    public String payType;
    public String payTypeName;
    public String pcId;
    public String remark;
    public String staffCode;
    public String staffId;
    public String staffName;
    public String status;
    public String statusName;
    public double totalDiscountAmount;
    public double totalPaidAmount;
    public double totalRealAmount;
    public double totalRealPaidAmount;
}
