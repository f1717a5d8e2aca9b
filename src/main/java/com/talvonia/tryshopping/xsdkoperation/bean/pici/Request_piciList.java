/*
 * Request built on BaseRequest_Page_Reabam with the same specId, whsId and sword fields as
 * Request_getItemPici.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.pici;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_piciList extends BaseRequest_Page_Reabam {
    public String specId;
    public String whsId;
    public String sword;
}
