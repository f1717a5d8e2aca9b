/*
 * Read-only detail of one service listing: image URL, title, tags, intro, contact person, phone,
 * address and a details page URL.
 */
package com.talvonia.tryshopping.entity.response.service;

import com.talvonia.tryshopping.entity.model.Labels;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ServiceCommonDetailResponse extends BaseResponse {
    /**
     * Mirrors the fields of SourceCompanyResponse, adding linkman and detailsHtmlUrl.
     */
    private String imageUrl;
    private String title;
    /**
     * The only non-String field; null rather than empty when no tags were set.
     */
    private List<Labels> tagList;
    private String intro;
    private String linkman;
    private String phone;
    private String address;
    private String detailsHtmlUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public List<Labels> getTagList() {
        return tagList;
    }

    public String getIntro() {
        return intro;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailsHtmlUrl() {
        return detailsHtmlUrl;
    }
}
