/*
 * Read-only record of one comment with avatar, user name, date and text.
 */
package com.talvonia.tryshopping.entity.model;

public class CommentBean {
    private String headImage;
    private String userName;
    private String cDate;
    private String content;

    public String getHeadImage() {
        return headImage;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The getter is named getcDate to match the field cDate with its lowercase first letter.
     */
    public String getcDate() {
        return cDate;
    }

    public String getContent() {
        return content;
    }
}
