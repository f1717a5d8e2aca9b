/*
 * Paged reply whose DataLine holds Bean_DataLine_type5 rows; its paging fields come from
 * BaseResponse_Page_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import java.util.List;

public class Response_Type5 extends BaseResponse_Page_Reabam {
    public List<Bean_DataLine_type5> DataLine;
}
