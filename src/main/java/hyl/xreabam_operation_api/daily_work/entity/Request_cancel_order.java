/*
 * Order-cancel request identifying the document by its DocType and DocEntry strings.
 */
package hyl.xreabam_operation_api.daily_work.entity;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_cancel_order extends BaseRequest_TokenId_Reabam {
    public String DocType;
    public String DocEntry;
}
