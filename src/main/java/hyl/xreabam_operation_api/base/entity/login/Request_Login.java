/*
 * Login request whose six public string fields the caller fills before sending; none has an
 * initial value, so unset ones stay null.
 */
package hyl.xreabam_operation_api.base.entity.login;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_Login extends BaseRequest_TokenId_Reabam {
    public String mobile;
    public String loginWord;
    public String appVersion;
    public String loginType;
    public String appType;
    public String jpushRegId;
}
