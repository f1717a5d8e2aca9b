/*
 * Token request whose int maxResult stays 0 unless the caller sets it.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.search;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_search_keys extends BaseRequest_TokenId_Reabam {
    public int maxResult;
}
