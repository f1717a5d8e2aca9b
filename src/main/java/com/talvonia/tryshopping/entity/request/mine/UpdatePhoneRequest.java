/*
 * Request for the Common/UpdatePhone path in @ApiCode, carrying ucode, mcode and vcode, which adds
 * vcode to the pair that ValidPhoneRequest takes.
 */
package com.talvonia.tryshopping.entity.request.mine;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/app/Common/UpdatePhone")
public class UpdatePhoneRequest extends BaseRequest {

    private String ucode;
    private String mcode;
    private String vcode;

    public UpdatePhoneRequest(String ucode, String mcode, String vcode) {
        this.ucode = ucode;
        this.mcode = mcode;
        this.vcode = vcode;
    }
}
