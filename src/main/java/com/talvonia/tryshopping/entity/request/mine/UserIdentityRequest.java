/*
 * Request for the Common/UserIdentity path in @ApiCode, carrying one scId that the constructor
 * sets, as ChangeLoginRequest does for its own path.
 */
package com.talvonia.tryshopping.entity.request.mine;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/app/Common/UserIdentity")
public class UserIdentityRequest extends BaseRequest {

    private String scId;

    public UserIdentityRequest(String scId) {
        this.scId = scId;
    }
}
