/*
 * Paged list response that nests itself in data, with rows in content and the paging counts beside
 * them.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_good_assemble_list extends BaseResponse_Page_Reabam {
    public Response_good_assemble_list data;
    public List<Bean_good_unpack_assemble> content;

    public int pageCount;
    public int pageIndex;
    public int pageSize;
    /**
     * An int here, while MitemDisassemblyItemDetail keeps totalCount as a String.
     */
    public int totalCount;
}
