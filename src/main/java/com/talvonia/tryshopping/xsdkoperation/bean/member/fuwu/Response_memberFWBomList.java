package com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

/**
 * Response that lists Bean_memberFW_OrderItem entries in items rather than in a data field.
 */
public class Response_memberFWBomList extends BaseResponse_Reabam {
    public List<Bean_memberFW_OrderItem> items;
}
