/*
 * Request for the Common/UpdatePassword path in @ApiCode, carrying loginWord plus newPassword and
 * rNewPassword.
 */
package com.talvonia.tryshopping.entity.request.mine;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/app/Common/UpdatePassword")
public class UpdatePwdRequest extends BaseRequest {

    private String loginWord;
    private String newPassword;
    private String rNewPassword;

    /**
     * The two new-password values are stored as given, and nothing here checks that they match.
     */
    public UpdatePwdRequest(String loginWord, String newPassword, String rNewPassword) {
        this.loginWord = loginWord;
        this.newPassword = newPassword;
        this.rNewPassword = rNewPassword;
    }
}
