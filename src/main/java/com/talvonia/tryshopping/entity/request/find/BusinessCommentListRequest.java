/*
 * Requests one page of comments for a Business entry; paging state comes from PageRequest, and
 * only infoId is added here.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/Business/Comments")
public class BusinessCommentListRequest extends PageRequest {
    private String infoId;

    public BusinessCommentListRequest(String infoId) {
        this.infoId = infoId;
    }
}
