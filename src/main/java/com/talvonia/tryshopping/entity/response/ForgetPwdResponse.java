/*
 * Reply that adds two string codes, vcode and ucode, to the envelope, each exposed through a
 * read-only getter.
 */
package com.talvonia.tryshopping.entity.response;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ForgetPwdResponse extends BaseResponse {
    private String vcode;
    private String ucode;

    public String getVcode() {
        return vcode;
    }

    public String getUcode() {
        return ucode;
    }
}
