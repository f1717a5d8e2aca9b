/*
 * Paged response with page count, index, size and total count, the plan record in plan, and gift
 * lines as Bean_DataLine_orderGiftList entries in DataLine.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_orderGiftList extends BaseResponse_Reabam {
    public int PageCount;
    public int PageIndex;
    public int PageSize;
    public int TotalCount;
    public Bean_Plan_orderGiftList plan;
    public String ErrorCode;
    public List<Bean_DataLine_orderGiftList> DataLine;
}
