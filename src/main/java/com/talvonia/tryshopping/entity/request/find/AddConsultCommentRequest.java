/*
 * Carries a comment for an entry under the Discover/Household path; the constructor stores both
 * strings without checking them, so null or empty content passes through unchanged.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/* 管家详情的评论内容 */
@ApiCode("/core/app/Discover/Household/AddComment")
public class AddConsultCommentRequest extends BaseRequest {
    private String infoId;// 传入当前文章的ID
    private String content;/* 评论内容 */

    public AddConsultCommentRequest(String infoId, String content) {
        this.infoId = infoId;
        this.content = content;
    }
}
