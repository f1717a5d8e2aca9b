/*
 * Extends the shared response envelope with the server's paging counters.
 */
package hyl.xreabam_operation_api.base.entity;

public class BaseResponse_Page_Reabam extends BaseResponse_Reabam {
    public int PageIndex;//当前页索引
    public int PageCount;//总的页数
    public int TotalCount;//总的记录数
}
