/*
 * Paged response whose DataLine holds Bean_DataLine_baojiaOrderList_Item rows.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.baojia;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import java.util.List;

public class Response_baojiaOrderList extends BaseResponse_Page_Reabam {
    public List<Bean_DataLine_baojiaOrderList_Item> DataLine;
}
