/*
 * Password-reset request of four public strings, passwd, rpasswd, ucode and vcode, none
 * initialised, filled by the caller.
 */
package hyl.xreabam_operation_api.base.entity.reset_password;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_reset_pwd extends BaseRequest_TokenId_Reabam {
    public String passwd;
    public String rpasswd;
    public String ucode;
    public String vcode;
}
