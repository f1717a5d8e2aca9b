/*
 * Adds one noticePage string, read through getNoticePage and null when never set.
 */
package com.talvonia.tryshopping.entity.response.service;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class PropertyNoticeDetailPageResponse extends BaseResponse {
    private String noticePage;

    public String getNoticePage() {
        return noticePage;
    }
}
