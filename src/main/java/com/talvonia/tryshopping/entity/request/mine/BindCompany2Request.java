/*
 * Request for the Common/BindCompany path in @ApiCode, carrying scId along with the user's type,
 * type name, name and sex.
 */
package com.talvonia.tryshopping.entity.request.mine;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/app/Common/BindCompany")
public class BindCompany2Request extends BaseRequest {

    private String scId;
    private String userType;
    private String userName;
    private String sex;
    private String userTypeName;

    /**
     * userTypeName comes last among the arguments even though it goes with userType, the second,
     * so keep this order when calling.
     */
    public BindCompany2Request(String scId, String userType, String userName, String sex, String userTypeName) {
        this.scId = scId;
        this.userType = userType;
        this.userName = userName;
        this.sex = sex;
        this.userTypeName = userTypeName;
    }
}
