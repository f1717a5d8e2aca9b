package com.talvonia.tryshopping.xsdkoperation.entity.member.booking;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import java.util.List;

/**
 * Paged response whose DataLine list holds Bean_DataLine_bookOrderList rows.
 */
public class Response_bookOrderList extends BaseResponse_Page_Reabam {
    public List<Bean_DataLine_bookOrderList> DataLine;
}
