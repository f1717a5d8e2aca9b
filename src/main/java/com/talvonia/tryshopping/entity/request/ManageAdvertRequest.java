/*
 * Holds one adsite value, set only by the constructor, for the request tagged with the system
 * adverts path.
 */
package com.talvonia.tryshopping.entity.request;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/System/SysAdverts")
public class ManageAdvertRequest extends BaseRequest {

    private String adsite;

    public ManageAdvertRequest(String adsite) {
        this.adsite = adsite;
    }
}
