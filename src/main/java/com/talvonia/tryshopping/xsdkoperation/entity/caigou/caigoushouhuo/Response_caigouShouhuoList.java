/*
 * Paged response whose DataLine holds Bean_DataLine_caigoushouhuoList rows.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import java.util.List;

public class Response_caigouShouhuoList extends BaseResponse_Page_Reabam {
    public List<Bean_DataLine_caigoushouhuoList> DataLine;
}
