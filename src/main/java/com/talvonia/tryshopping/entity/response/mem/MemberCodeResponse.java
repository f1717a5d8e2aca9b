/*
 * Adds qrcodeUrl and sn strings with getters, plus a public qrCodeType string that callers read
 * and write directly.
 */
package com.talvonia.tryshopping.entity.response.mem;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class MemberCodeResponse extends BaseResponse {
    private String qrcodeUrl;
    private String sn;
    public String qrCodeType;

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public String getSn() {
        return sn;
    }
}
