/*
 * Read-only record of one comment on a consult item: avatar, creator name, creation time and text,
 * all strings.
 */
package com.talvonia.tryshopping.entity.model;

public class ConsultCommentBean {
    private String headImage;
    private String creatorName;
    private String createTime;
    private String content;

    public String getHeadImage() {
        return headImage;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
