package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_related_documents extends BaseResponse_Page_Reabam {

    /**
     * "data": {
     * "PageCount": 1,
     * "PageIndex": 1,
     * "TotalCount": 1,
     * "HasNextPage": false,
     * "HasPrevPage": false,
     * "PageSize": 20,
     * "Data": [],
     * "ToString": "Pagination: { TotalCount = 1, PageIndex = 1, PageCount = 1, PageSize = 20 }",
     * "Message": ""
     * },
     * "success": true,
     * "errorMessage": "",
     * "hyErrorCode": 0
     * }
     */
    public List<Bean_related_documents> content;
    public int pageCount;
    public int pageIndex;
    public int totalCount;
    public int pageSize;
    /**
     * The list and paging counts sit inside the nested data object. An empty list there means the
     * order has no related documents.
     */
    public Response_related_documents data;

}
