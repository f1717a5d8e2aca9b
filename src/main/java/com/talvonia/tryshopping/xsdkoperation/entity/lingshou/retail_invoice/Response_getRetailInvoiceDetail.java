package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.retail_invoice;

import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Bean_SourceOrder;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

/*
发票详情
 */

public class Response_getRetailInvoiceDetail extends BaseResponse_Reabam {

    /**
     * The payload is an object of this same class, so each invoice field below exists twice: on
     * the outer response and on data.
     */
    public Response_getRetailInvoiceDetail data;


    //标识
    public String id;
    //发票申请单号
    public String invoiceId;
    //用户id
    public String memberId;
    //用户名称
    public String memberName;
    //发票类型，1电子发票，2纸质发票
    public String invoiceType;
    //发票类型描述
    public String invoiceTypeDesc;
    //发票抬头类型，1单位 2个人
    public String titleType;
    //发票抬头类型描述
    public String titleTypeDesc;
    //纳税人识别号
    public String taxNo;
    //发票抬头
    public String invoiceTitle;
    //单位地址
    public String companyAddress;
    //单位电话
    public String companyPhone;
    //开户银行
    public String openAccountBank;
    //银行账号
    public String bankAccount;
    //接收通知邮箱
    public String noticeEmail;
    //接收通知电话
    public String noticePhone;
    //发票申请状态，1待开票，2已开票，3已驳回，4已撤销
    public String status;
    //发票申请状态说明
    public String statusDesc;
    //撤销/驳回原因
    public String failReason;
    //收件人
    public String receivingName;
    //收件地址
    public String receivingAddress;
    //收件手机
    public String receivingPhone;
    //是否受理
    public boolean accept;
    //受理时间
    public String acceptDate;
    //受理备注
    public String acceptRemark;
    //受理人id
    public String acceptUserId;
    //受理人
    public String acceptUserName;
    //受理说明
    public String acceptDesc;
    //发票号
    public String invoiceNumber;
    //发票日期
    public Object invoiceDate;
    //pdf文件地址（电子发票才有）
    public String invoiceUrl;
    //申请时间：yyyy-MM-dd HH:mm:ss
    public String createDate;
    //申请人id
    public String createId;
    //申请人
    public String createName;
    //所属公司id
    public String companyId;

    //公司名称
    public String companyName;
    //是否已关联发票
    public int applyInvoiceType;
    //关联发票类型描述
    public String applyInvoiceTypeName;

    /**
     * Orders linked to this invoice, each a Bean_SourceOrder, a type taken from the stock
     * unpack/assemble package.
     */
    public List<Bean_SourceOrder> joinOrderList;
    //附加说明
    public String invoiceContent;

}
