package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.retail_invoice;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

/*
添加零售发票记录
 */
public class Request_addRetailInvoice extends BaseRequest_TokenId_Reabam {
    //需关联的零售订单id
    public List<String> orderIds;
    //售后零售单id
    public List<String> refundOrderIds;
    //企业id
    public String companyId;

    //发票类型，1普通发票，2增值税专用发票
    public String invoiceType;

    //发票抬头类型，1单位 2个人
    public String titleType;

    //发票抬头
    public String invoiceTitle;

    //纳税人识别号
    public String taxNo;

    //单位地址
    public String companyAddress;

    //单位电话
    public String companyPhone;

    //开户银行
    public String openAccountBank;

    //银行账号
    public String bankAccount;
}
