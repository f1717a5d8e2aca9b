/*
 * Adds companyId to what BaseRequest_Page_Reabam already carries; it stays null unless set.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_getCreditRecord extends BaseRequest_Page_Reabam {
    public String companyId;
}
