package com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

/**
 * Request built on BaseRequest_TokenId_Reabam with a sourceType string, a typeCode int and a
 * BeanOrderItem list in which each element carries only a specId.
 */
public class Request_memberFWBomList extends BaseRequest_TokenId_Reabam {
    public String sourceType;
    public int typeCode;
    public List<BeanOrderItem> items;
}
