/*
 * Carries the four parts of a share card: link, title, description and image link. All are private
 * and have getters only, so any field left unset reads as null.
 */
package com.talvonia.tryshopping.entity.response.share;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ShareResponse extends BaseResponse {
    private String shareUrl;
    private String title;
    private String shareDescription;
    private String imageUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
