/*
 * Carries a share link and its description through getters only; with no setters here, both stay
 * null until something outside this class fills them.
 */
package com.talvonia.tryshopping.entity.response.share;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ShareFindResponse extends BaseResponse {
    private String shareUrl;
    private String shareDescription;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareDescription() {
        return shareDescription;
    }
}
