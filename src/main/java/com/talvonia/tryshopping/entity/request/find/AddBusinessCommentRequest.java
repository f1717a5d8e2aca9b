/*
 * Carries a comment to post on a business item, tagged with the AddComment path under
 * Discover/Business; both values are stored exactly as given.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/Business/AddComment")
public class AddBusinessCommentRequest extends BaseRequest {
    private String infoId;
    private String content;

    public AddBusinessCommentRequest(String infoId, String content) {
        this.infoId = infoId;
        this.content = content;
    }
}
