/*
 * Read-only article record with id, full image URL, title, author, publish time and comment count.
 */
package com.talvonia.tryshopping.entity.model;

public class TrainBean {
    private String fid;
    private String imageUrlFull;
    private String title;
    private String author;
    private String pubTime;
    /**
     * commentCount is text, so adding to it or comparing counts needs parsing first.
     */
    private String commentCount;

    public String getFid() {
        return fid;
    }

    public String getImageUrlFull() {
        return imageUrlFull;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getCommentCount() {
        return commentCount;
    }
}
