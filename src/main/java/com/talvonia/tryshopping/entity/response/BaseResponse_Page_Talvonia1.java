/*
 * Adds four paging counters to an inherited response type. None of them is computed or checked
 * here, so each one holds the value the response supplied, or 0 when it was never set.
 */
package com.talvonia.tryshopping.entity.response;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class BaseResponse_Page_Talvonia1 extends BaseResponse_Reabam {
    //公共返回字段

    /**
     * 每页的记录数
     */
    public int pageSize;
    /**
     * 共的页数
     */
    public int pageCount;
    /**
     * 总的记录数
     */
    public int totalCount;
    /**
     * 当前页索引
     */
    public int pageIndex;

}
