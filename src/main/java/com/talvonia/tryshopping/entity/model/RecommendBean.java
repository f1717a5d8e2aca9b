/*
 * Read-only recommendation entry: page, image URL and title as text.
 */
package com.talvonia.tryshopping.entity.model;

public class RecommendBean {
    private String infoPage;
    private String imageUrl;
    private String infoTitle;
    /**
     * Unlike the other fields this is a long, so it reads 0 rather than null when unset.
     */
    private long createDate;

    public String getInfoPage() {
        return infoPage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public long getCreateDate() {
        return createDate;
    }
}
