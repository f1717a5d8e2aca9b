/*
 * Logout request sending one loginType string on the token-id base.
 */
package hyl.xreabam_operation_api.base.entity.logout;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_Logout extends BaseRequest_TokenId_Reabam {
    public String loginType;
}
