/*
 * Adds paging to the token request; pageIndex starts at 0 and pageSize defaults to 20.
 */
package hyl.xreabam_operation_api.base.entity;

public class BaseRequest_Page_Reabam extends BaseRequest_TokenId_Reabam {
    public int pageIndex;//当前页索引
    public int pageSize = 20;//每页的记录数
}
