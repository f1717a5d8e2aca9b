/*
 * Request for the Common/ResetPwd path in @ApiCode, carrying passwd, rpasswd, ucode and vcode.
 */
package com.talvonia.tryshopping.entity.request.mine;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/app/Common/ResetPwd")
public class RestPwdRequest extends BaseRequest {

    private String passwd;
    private String rpasswd;
    private String ucode;
    private String vcode;

    /**
     * passwd and rpasswd are stored as given, and nothing here compares them or checks them for
     * null.
     */
    public RestPwdRequest(String passwd, String rpasswd, String ucode, String vcode) {
        this.passwd = passwd;
        this.rpasswd = rpasswd;
        this.ucode = ucode;
        this.vcode = vcode;
    }
}
