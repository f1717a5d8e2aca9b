/*
 * Requests one Train entry's detail by infoId, the same key shared with the Train collect, comment
 * and comment-list requests.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/Train/Detail")
public class TrainDetailRequest extends BaseRequest {
    private String infoId;

    public TrainDetailRequest(String infoId) {
        this.infoId = infoId;
    }
}
