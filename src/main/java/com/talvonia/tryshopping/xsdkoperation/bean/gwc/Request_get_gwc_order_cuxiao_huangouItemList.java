/*
 * Holds an int page, 0 unless set, and a sword string, with no item key.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_get_gwc_order_cuxiao_huangouItemList extends BaseRequest_TokenId_Reabam {
    public int page;
    public String sword;
}
