/*
 * Requests the Business DetailPage resource for one entry; it carries the same infoId as
 * BusinessDetailRequest but targets a different path.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/Business/DetailPage")
public class BusinessDetailPageRequest extends BaseRequest {
    private String infoId;

    public BusinessDetailPageRequest(String infoId) {
        this.infoId = infoId;
    }
}
