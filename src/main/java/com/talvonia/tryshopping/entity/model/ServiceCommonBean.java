/*
 * Read-only listing entry with id, image, title, intro, a tag list, distance and ctype.
 */
package com.talvonia.tryshopping.entity.model;

import java.util.List;

public class ServiceCommonBean {
    private String fid;
    private String imageUrl;
    private String title;
    private String intro;
    /**
     * getTagList returns this list directly, and it is null until set, so callers should check it
     * before iterating.
     */
    private List<Labels> tagList;
    /**
     * distance is text, so sorting by it needs parsing.
     */
    private String distance;
    private String ctype;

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

    public String getDistance() {
        return distance;
    }

    public String getCtype() {
        return ctype;
    }
}
