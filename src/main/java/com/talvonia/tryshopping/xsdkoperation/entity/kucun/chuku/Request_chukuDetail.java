/*
 * Paged request naming a record by whsOutId, together with a search word.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_chukuDetail extends BaseRequest_Page_Reabam {
    public String whsOutId;
    public String sword;
}
