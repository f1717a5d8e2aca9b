/*
 * Read-only product article with id, image, title, intro, tag list and publish time. getTagList
 * returns the stored list itself, which is null until filled, so callers should check it before
 * iterating.
 */
package com.talvonia.tryshopping.entity.model;

import java.util.List;

public class SourceProductBean {
    private String fid;
    private String imageUrl;
    private String title;
    private String intro;
    private List<Labels> tagList;
    private String pubTime;

    public String getFid() {
        return fid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public List<Labels> getTagList() {
        return tagList;
    }

    public String getPubTime() {
        return pubTime;
    }
}
