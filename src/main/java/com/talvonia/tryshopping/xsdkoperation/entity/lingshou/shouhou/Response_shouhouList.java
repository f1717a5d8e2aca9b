/*
 * Paged response that adds a string exceptionStackInfo and a Bean_shouhouListData, which carries
 * its own page counters as well.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

public class Response_shouhouList extends BaseResponse_Page_Reabam {

    public String exceptionStackInfo;
    public Bean_shouhouListData data;
}
