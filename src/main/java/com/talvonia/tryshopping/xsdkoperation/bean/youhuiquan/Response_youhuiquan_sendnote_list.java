/*
 * Paged response whose DataLine lists Bean_DataLine_yhq_sendnote rows for one coupon.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import java.util.List;

public class Response_youhuiquan_sendnote_list extends BaseResponse_Page_Reabam {
    public List<Bean_DataLine_yhq_sendnote> DataLine;
}
