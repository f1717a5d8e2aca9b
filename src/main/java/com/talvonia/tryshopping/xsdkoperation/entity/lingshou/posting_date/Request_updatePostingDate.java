package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.posting_date;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/*
修改结账日期
 */
public class Request_updatePostingDate extends BaseRequest_TokenId_Reabam {
    //订单id
    public String orderId;
    //修改的模块
    public String docType;
    //时间
    public String postingDate;
}
