/*
 * Carries a comment on an MCircle entry; unlike the Business, Household and Train comment
 * requests, the target ID field here is named mcId, not infoId.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 评论商圈详情的评论内容
 */
@ApiCode("/core/app/Discover/MCircle/AddComment")
public class AddCommentRequest extends BaseRequest {
    private String mcId;// 传入当前文章的ID
    private String content;/* 评论内容 */

    public AddCommentRequest(String mcId, String content) {
        this.mcId = mcId;
        this.content = content;
    }
}
