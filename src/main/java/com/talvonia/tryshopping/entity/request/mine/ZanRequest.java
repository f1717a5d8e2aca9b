/*
 * Request for the Discover/MCircle/Praise path in @ApiCode, carrying one mcId that the constructor
 * sets, with no setter in this class.
 */
package com.talvonia.tryshopping.entity.request.mine;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/MCircle/Praise")
public class ZanRequest extends BaseRequest {

    private String mcId;

    public ZanRequest(String mcId) {
        this.mcId = mcId;
    }

}
