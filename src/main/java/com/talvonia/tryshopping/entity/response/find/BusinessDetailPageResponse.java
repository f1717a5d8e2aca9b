/*
 * Reply that adds one string, infoPage, returned unchanged by getInfoPage.
 */
package com.talvonia.tryshopping.entity.response.find;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class BusinessDetailPageResponse extends BaseResponse {
    private String infoPage;

    public String getInfoPage() {
        return infoPage;
    }
}
