/*
 * Asks to collect a Household entry by infoId; the class name omits Household, though the
 * annotated path names it.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/Household/Collect")
public class CollectRequest extends BaseRequest {
    private String infoId;/* 文章ID */

    public CollectRequest(String infoId) {
        this.infoId = infoId;
    }
}
