/*
 * Order-list request that pages with its own int PageIndex and PageSize rather than a paged base
 * class, and filters by document, a BegDate to EndDate string range, Type and Batch.
 */
package hyl.xreabam_operation_api.daily_work.entity.list;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_OrderList extends BaseRequest_TokenId_Reabam {
    /**
     * Both paging ints default to 0 when the caller leaves them unset.
     */
    public int PageIndex;
    public int PageSize;
    public String DocType;
    public String DocEntry;
    public String BegDate;
    public String EndDate;
    public String Type;
    public String Batch;
}
