/*
 * Request for the Common/LoginCompanys path in @ApiCode, carrying the single value sword.
 */
package com.talvonia.tryshopping.entity.request.mine;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/app/Common/LoginCompanys")
public class BelongsToRequest extends BaseRequest {

    /**
     * Unlike the other fields in these requests, sword is public, so callers can change it after
     * construction.
     */
    public String sword;

    public BelongsToRequest(String sword) {
        this.sword = sword;
    }
}
