package com.talvonia.tryshopping.xsdkoperation.bean.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

/**
 * Search request built on BaseRequest_Page_Reabam. It adds a sword, filterType, filters by order,
 * company, item, spec and itemStatusId, and orderField and orderSort strings. The isShopCart and
 * inOrOut ints read 0 unless set.
 */
public class Request_searchItem_newApi extends BaseRequest_Page_Reabam {
    public String filterType;
    public String sword;
    public String orderId;
    public int isShopCart;
    public String companyId;
    public String itemId;
    public String specId;
    public int inOrOut;
    public String orderField;
    public String orderSort;
    public String itemStatusId;
}
