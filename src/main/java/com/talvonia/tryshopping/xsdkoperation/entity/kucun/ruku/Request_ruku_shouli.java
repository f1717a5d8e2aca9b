package com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_ruku_shouli extends BaseRequest_TokenId_Reabam{

    //whsInId	入库单ID    true    string
    //status	状态(0确认收货 1拒绝)    true    string
    //acceptRemark	收货备注或拒绝理由    true    string

    public String whsInId;
    /**
     * status is sent as the string "0" or "1", not an int. acceptRemark is required for both.
     */
    public String status;
    public String acceptRemark;
}
