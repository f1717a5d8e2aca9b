/*
 * Paged response whose DataLine lists Bean_gysItem entries of supName and supplierId.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import java.util.List;

public class Response_gysList extends BaseResponse_Page_Reabam {
    public List<Bean_gysItem> DataLine;
}
