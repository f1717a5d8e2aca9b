package com.talvonia.tryshopping.xsdkoperation.entity.member.card;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * Response wrapping one Bean_Data_chongzhi_youhuiquan under data, which in turn holds the content
 * list.
 */
public class Response_chongZhi_youhuiquanList extends BaseResponse_Reabam {
    public Bean_Data_chongzhi_youhuiquan data;
}
