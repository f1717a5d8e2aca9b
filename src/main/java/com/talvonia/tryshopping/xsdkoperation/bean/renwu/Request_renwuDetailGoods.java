/*
 * Paged request carrying a renwu id and a sword string for its goods list.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.renwu;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_renwuDetailGoods extends BaseRequest_Page_Reabam {
    public String id;
    public String sword;
}
