/*
 * OAuth2 refresh request wrapping a single sdRefreshTokenToken string.
 */
package hyl.xreabam_operation_api.base.entity.login;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_refresh_oauth2 extends BaseRequest_TokenId_Reabam {
    public String sdRefreshTokenToken;
}
