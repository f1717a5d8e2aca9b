/*
 * Request for the System/SubmitUserAuthInfo path in @ApiCode, carrying a user type, a boss phone,
 * the value bossPhoneRandNum and a user name.
 */
package com.talvonia.tryshopping.entity.request.mine;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/System/SubmitUserAuthInfo")
public class AccreditRequest extends BaseRequest {

    private String userType;
    private String bossPhone;
    private String bossPhoneRandNum;
    private String userName;

    /**
     * All four values are stored as passed, with no checks for null or empty input.
     */
    public AccreditRequest(String userType, String bossPhone, String bossPhoneRandNum, String userName) {
        this.userType = userType;
        this.bossPhone = bossPhone;
        this.bossPhoneRandNum = bossPhoneRandNum;
        this.userName = userName;
    }

}
