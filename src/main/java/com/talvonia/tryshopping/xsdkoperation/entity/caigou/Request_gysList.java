/*
 * Paged request adding one keyWord string to its base fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_gysList extends BaseRequest_Page_Reabam {
    public String keyWord;
}
