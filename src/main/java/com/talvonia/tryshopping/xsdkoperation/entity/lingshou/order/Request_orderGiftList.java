/*
 * Paged request filtered by a plan id and a keyword.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

/**
 * TODO 根据活动id查询赠品
 */
public class Request_orderGiftList extends BaseRequest_Page_Reabam {
    public String planId;
    public String keyword;
}
