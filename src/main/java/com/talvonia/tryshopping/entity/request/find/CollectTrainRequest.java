/*
 * Asks to collect a Train entry by infoId, mirroring BusinessCollectRequest and CollectRequest
 * except for the annotated path.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/Train/Collect")
public class CollectTrainRequest extends BaseRequest {
    private String infoId;/* 文章ID */

    public CollectTrainRequest(String infoId) {
        this.infoId = infoId;
    }

}
