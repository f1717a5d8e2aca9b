/*
 * Request naming a plan and project by id together with the item key and spec id.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_change_gwc_cuxiao extends BaseRequest_TokenId_Reabam {
    public String planId;
    public String projectId;
    public String itemKey;
    public String specId;
}
