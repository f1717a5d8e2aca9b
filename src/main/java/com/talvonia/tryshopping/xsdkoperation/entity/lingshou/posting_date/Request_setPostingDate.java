package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.posting_date;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/*
设置结账日期
 */
public class Request_setPostingDate extends BaseRequest_TokenId_Reabam {
    //时间
    public String data;
    //时间key标识,采购启用使用:  Company_P, 采购关闭Company，零售:Company_S  默认采购使用：Company_P
    public String shopCartKey;
}
