/*
 * Request for the Common/ForgetPwd path in @ApiCode, carrying the two values ucode and mcode in
 * that argument order, the same pair that ValidPhoneRequest takes.
 */
package com.talvonia.tryshopping.entity.request.mine;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/app/Common/ForgetPwd")
public class ForgetPwdRequest extends BaseRequest {
    private String ucode;
    private String mcode;

    public ForgetPwdRequest(String ucode, String mcode) {
        this.ucode = ucode;
        this.mcode = mcode;
    }
}
