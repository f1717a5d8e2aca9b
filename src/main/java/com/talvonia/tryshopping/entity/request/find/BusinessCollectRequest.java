/*
 * Asks to collect a Business entry identified by infoId; the Household and Train collect requests
 * carry the same single field.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/Business/Collect")
public class BusinessCollectRequest extends BaseRequest {
    private String infoId;/* 文章ID */

    public BusinessCollectRequest(String infoId) {
        this.infoId = infoId;
    }
}
