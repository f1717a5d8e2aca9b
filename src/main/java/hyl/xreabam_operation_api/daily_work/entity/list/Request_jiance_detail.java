/*
 * jiance detail request selecting one document by DocEntry.
 */
package hyl.xreabam_operation_api.daily_work.entity.list;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_jiance_detail extends BaseRequest_TokenId_Reabam {
    public String DocEntry;
}
