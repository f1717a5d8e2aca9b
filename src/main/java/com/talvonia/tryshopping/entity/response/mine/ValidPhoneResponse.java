/*
 * BaseResponse subclass exposing one vcode string through a read-only getter.
 */
package com.talvonia.tryshopping.entity.response.mine;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ValidPhoneResponse extends BaseResponse {
    private String vcode;

    public String getVcode() {
        return vcode;
    }
}
