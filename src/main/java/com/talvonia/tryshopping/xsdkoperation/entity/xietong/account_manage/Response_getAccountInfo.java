package com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getAccountInfo extends BaseResponse_Reabam {
    /**
     * The payload nests under data, and each of the four parts is noted as optional.
     */
    public Response_getAccountInfo data;

    public Bean_splitAccount splitAccount;//object	否	子账号账户详情
    public Bean_splitContract splitContract;//object	否	子账号合同信息
    public Bean_splitInfo splitInfo;//object	否	子账号申请详情
    public Bean_splitShop splitShop;//object	否	子账号门店详情
}
