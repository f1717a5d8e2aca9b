/*
 * daily_work login request sending userCode, password and appVersion strings.
 */
package hyl.xreabam_operation_api.daily_work.entity.login;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_Login extends BaseRequest_TokenId_Reabam {
    public String userCode;
    public String password;
    public String appVersion;
}
