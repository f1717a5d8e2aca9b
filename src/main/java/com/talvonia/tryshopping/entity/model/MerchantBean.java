/*
 * Read-only record of one merchant post: author avatar and name, text, address, date, images,
 * praise and comment counts, id, and whether the post is praised. Every field is a string,
 * including the counts and the praised flag, so numeric or boolean use needs conversion outside
 * this class.
 */
package com.talvonia.tryshopping.entity.model;

public class MerchantBean {
    private String headImage;
    private String mcontent;
    private String createName;
    private String address;
    private String createDate;
    /**
     * images is a single string for all pictures rather than a list.
     */
    private String images;
    private String praiseCount;
    private String commentCount;
    private String fid;
    private String isPraise;

    public String getHeadImage() {
        return headImage;
    }

    public String getMcontent() {
        return mcontent;
    }

    public String getCreateName() {
        return createName;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getImages() {
        return images;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getFid() {
        return fid;
    }

    public String getIsPraise() {
        return isPraise;
    }
}
