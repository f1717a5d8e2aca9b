package com.talvonia.tryshopping.xsdkoperation.bean.member.shexiao;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * Response whose data holds one Bean_Data_memberShexiaoList.
 */
public class Response_memberShexiaoList extends BaseResponse_Reabam {
    public Bean_Data_memberShexiaoList data;
}
