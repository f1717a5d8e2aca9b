/*
 * Collects eight login strings under the Common/Login ApiCode path, all supplied through one
 * constructor. No field has a getter or setter here, so the values are fixed once the object is
 * built.
 */
package com.talvonia.tryshopping.entity.request.common;

import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode(value = "/app/Common/Login")
public class LoginRequest extends BaseRequest {

    private String mobile;
    private String loginWord;
    private String appVersion;
    private String jpushRegId;
    private String appType;
    private String loginType;
    private String companyId;
    private String groupId;

    /**
     * Parameters follow field declaration order. Because every parameter is a String, swapping two
     * arguments still compiles and goes unnoticed.
     */
    public LoginRequest(String mobile, String loginWord, String appVersion, String jpushRegId, String appType, String loginType, String companyId, String groupId) {
        this.mobile = mobile;
        this.loginWord = loginWord;
        this.appVersion = appVersion;
        this.jpushRegId = jpushRegId;
        this.appType = appType;
        this.loginType = loginType;
        this.companyId = companyId;
        this.groupId = groupId;
    }
}
