package com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing;

import java.util.List;

/**
 * Detail of one return application; keep field names matching the keys in the sample below, since
 * values are matched by name.
 */
public class Bean_Data_tuihuoshenqin_detail {

    /**
     * id : 3ec2cd10ae8611e693f954e6fc040c6e
     * remark :
     * createDate : 2016-11-11 13:41:26
     * orderId : 2child001ditui00021
     * companyName : 公司A
     * totalArAmount : 44
     * docType : 2
     * memberGrade : C
     * itemTypes :
     * refundReason : 3
     * createName : 公司A
     * staffName : 公司A
     * totalRefundAmount : 44
     * statusName : 处理完成
     * docTypeName : 部分退货(货到付款)
     * expressCompany : 顺丰速运
     * modifyDate : 2016-11-11 13:41:26
     * totalRefundQty : 2
     * refundRemark : 理由aa
     * modifyName :
     * sourceOrders : [{"doc_no":"dhdd164111a30009","payMode":"","statusCode":"","payModeName":"","statusName":"","totalAmount":44,"docDate":"2016-11-01 13:41:26","totalQuantity":1,"creater":"","doc_type":""},{"doc_no":"dhdd164111a20008","payMode":"","statusCode":"","payModeName":"","statusName":"","totalAmount":0,"docDate":"2016-11-01 13:41:26","totalQuantity":4,"creater":"","doc_type":""}]
     * certificateImages : ["https://oss-cn-beijing.aliyuncs.com/abc"]
     * statusCode : 60
     * applyNo : shsq12
     * memberSex : 未知
     */

    public String id;
    public String remark;
    public String createDate;
    public String orderId;
    public String companyName;
    public String memberId;
    /**
     * Amounts and refund quantity are numbers, but docType, refundReason and statusCode stay
     * strings and must be compared as text.
     */
    public double totalArAmount;
    public String docType;
    public String memberPhone;
    public String memberGrade;
    public String itemTypes;
    public String refundReason;
    public String createName;
    public String staffName;
    public double totalRefundAmount;
    public String statusName;
    public String docTypeName;
    public String expressCompany;
    public String modifyDate;
    public String expressNumber;
    public String memberName;
    public double totalRefundQty;
    public String refundRemark;
    public String modifyName;
    /**
     * Each source order carries its own total amount and quantity; totalRefundQty is a separate
     * value and is not summed from them here.
     */
    public List<Bean_SourceOrders_tuihuoshenqin> sourceOrders;
    public List<Bean_express_info> expressResList;
    public List<String> certificateImages;
    /**
     * statusCode is text, like "60" in the sample, so compare with equals rather than as an int.
     */
    public String statusCode;
    public String memberSex;
    public String applyNo;

    public String acceptRemark;//申请驳回理由
    public String acceptDate;//申请驳回日期
    public String acceptName;//申请驳回操作人

}
