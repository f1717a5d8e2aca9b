/*
 * Carries a comment on a Train entry under Discover/Train/AddComment, with the same path and
 * fields as AddTrainComRequest, so the two differ only in class name.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/Train/AddComment")
public class AddTrainCommentRequest extends BaseRequest {
    private String infoId;/* 传入当前文章的ID */
    private String content;// 评论内容

    public AddTrainCommentRequest(String infoId, String content) {
        this.infoId = infoId;
        this.content = content;
    }
}
