/*
 * Carries a comment on a Train entry; it is bound to the same annotated path as
 * AddTrainCommentRequest and holds the same two fields.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/Train/AddComment")
public class AddTrainComRequest extends BaseRequest {
    private String infoId;// 传入当前文章的ID
    private String content;/* 评论内容 */

    public AddTrainComRequest(String infoId, String content) {
        this.infoId = infoId;
        this.content = content;
    }
}
