/*
 * Password-update request holding loginWord, newPassword and rNewPassword as plain strings the
 * caller fills.
 */
package hyl.xreabam_operation_api.base.entity.reset_password;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_update_pwd extends BaseRequest_TokenId_Reabam {
    public String loginWord;
    public String newPassword;
    public String rNewPassword;
}
