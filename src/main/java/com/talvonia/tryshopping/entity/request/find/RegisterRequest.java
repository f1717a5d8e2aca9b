/*
 * Carries mobile, loginWord and msgCode for the /app/Common/Register path, the only path here
 * without the /core prefix; none of the values is checked.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/app/Common/Register")
public class RegisterRequest extends BaseRequest {

    private String mobile;
    private String loginWord;
    private String msgCode;
    public RegisterRequest(String mobile, String loginWord, String msgCode) {
        this.mobile = mobile;
        this.loginWord = loginWord;
        this.msgCode = msgCode;
    }

}
