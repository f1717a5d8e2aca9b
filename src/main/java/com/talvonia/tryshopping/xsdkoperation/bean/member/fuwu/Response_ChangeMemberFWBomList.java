package com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * Response whose data holds one BeanChangeBomListData.
 */
public class Response_ChangeMemberFWBomList extends BaseResponse_Reabam {
    public BeanChangeBomListData data;
}
