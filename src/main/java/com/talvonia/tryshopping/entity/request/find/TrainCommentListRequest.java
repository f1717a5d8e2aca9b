/*
 * Requests a page of comments for a Train entry, adding infoId to the paging state inherited from
 * PageRequest.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/Train/Comments")
public class TrainCommentListRequest extends PageRequest {
    private String infoId;

    public TrainCommentListRequest(String infoId) {
        this.infoId = infoId;
    }
}
