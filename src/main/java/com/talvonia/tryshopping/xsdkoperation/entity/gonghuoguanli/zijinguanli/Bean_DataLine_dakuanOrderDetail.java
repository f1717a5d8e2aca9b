/*
 * Serializable holder of one record, reached from Response_DaKuanOrderDetail.DataLine. Only money
 * and offlinePayAmount are numeric. Every other value, including dates, times and status codes, is
 * a String, so callers parse them before comparing or sorting.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import java.io.Serializable;

public class Bean_DataLine_dakuanOrderDetail implements Serializable {

    public String  auditTime;
    public double money;
    public String  payer;
    public String  cancelId;
    public String  cancelDate;
    public String  remark;
    public String  typeName;
    public String  statusName;
    public String  receivableAccount;
    public String  auditorId;
    public String  bankAccount;
    public String  typeCode;
    public String  createId;
    public String  payStatusName;
    public String  createName;
    public String  cancelRemark;
    public String  fid;
    public String  version;
    public String  payTypeName;
    public String  bankName;
    public String  status;
    public String  auditor;
    public String  groupId;
    public String  companyId;
    public String  payStatus;
    public String  createDate;
    public String  payDate;
    public String  orderNo;
    public String  payTypeCode;
    public String  cancelName;
    public String  companyName;
    /**
     * Reads 0 when not assigned, which cannot be told apart from a real zero amount.
     */
    public double offlinePayAmount;



}
