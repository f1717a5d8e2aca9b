/*
 * Plain data holder for one source order tied to an unpack/assemble record. Its fields are public
 * and unset by default, so absent values stay null or 0.0.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble;

public class Bean_SourceOrder {
    public String createDate;
    public String companyId;
    public String companyName;
    public String createName;
    public String docTypeName;
    public String logisticsNumber;
    public String logisticsProviders;
    public String orderId;
    public String orderNo;
    public String orderType;
    public String orderTypeDesc;
    public String orderTypeName;
    public String outOrderNo;
    /**
     * A double, so fractional quantities are kept.
     */
    public double quantity;
    public String remark;
    public String statusName;
}
