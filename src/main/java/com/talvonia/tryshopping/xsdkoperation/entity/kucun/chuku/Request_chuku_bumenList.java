/*
 * Paged request holding a companyId, a parentId, a search word and an integer status; status reads
 * 0 when it is not set.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_chuku_bumenList extends BaseRequest_Page_Reabam {
    public String companyId;
    public String parentId;
    public String sword;
    public int status;
}
