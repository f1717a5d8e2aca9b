/*
 * Requests a page of comments for a Household entry; PageRequest supplies the paging state and
 * this class adds only infoId.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/Household/Comments")
public class ConsultCommentListRequest extends PageRequest {
    private String infoId;

    public ConsultCommentListRequest(String infoId) {
        this.infoId = infoId;
    }
}
