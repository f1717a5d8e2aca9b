/*
 * Token request with filterType and companyName, both sent as strings.
 */
package hyl.xreabam_operation_api.base.entity.advance_filter;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_Advance_Filter extends BaseRequest_TokenId_Reabam {
    public String filterType;
    public String companyName;
}
