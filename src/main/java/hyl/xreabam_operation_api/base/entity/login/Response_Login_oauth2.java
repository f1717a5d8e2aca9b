/*
 * OAuth2 login response whose data field holds the Bean_Login_response_oauth2 token pair.
 */
package hyl.xreabam_operation_api.base.entity.login;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_Login_oauth2 extends BaseResponse_Reabam {
    public Bean_Login_response_oauth2 data;
}
