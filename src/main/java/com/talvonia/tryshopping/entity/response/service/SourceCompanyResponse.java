/*
 * Read-only profile of one source company: image URL, title, intro, phone, address and a list of
 * Labels tags.
 */
package com.talvonia.tryshopping.entity.response.service;

import com.talvonia.tryshopping.entity.model.Labels;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class SourceCompanyResponse extends BaseResponse {
    private String imageUrl;
    private String title;
    private String intro;
    private String phone;
    private String address;
    /**
     * The only list field; null, not empty, when never set, so guard it before iterating.
     */
    private List<Labels> tagList;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public List<Labels> getTagList() {
        return tagList;
    }
}
