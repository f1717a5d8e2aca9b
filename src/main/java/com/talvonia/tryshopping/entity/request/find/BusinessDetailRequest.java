/*
 * Requests the Business Detail resource for one entry by infoId, which is stored unchecked and not
 * reassigned anywhere in the class.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/Business/Detail")
public class BusinessDetailRequest extends BaseRequest {
    private String infoId;

    public BusinessDetailRequest(String infoId) {
        this.infoId = infoId;
    }

}
