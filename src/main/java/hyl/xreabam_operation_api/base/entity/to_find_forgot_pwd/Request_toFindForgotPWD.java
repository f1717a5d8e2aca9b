/*
 * Forgot-password request sending only the ucode and mcode strings.
 */
package hyl.xreabam_operation_api.base.entity.to_find_forgot_pwd;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_toFindForgotPWD extends BaseRequest_TokenId_Reabam {
    public String ucode;
    public String mcode;
}
