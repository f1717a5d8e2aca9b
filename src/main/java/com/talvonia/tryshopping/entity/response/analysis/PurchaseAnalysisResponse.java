/*
 * Reply whose only added field, page, is a string returned by getPage.
 */
package com.talvonia.tryshopping.entity.response.analysis;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class PurchaseAnalysisResponse extends BaseResponse {
    private String page;

    public String getPage() {
        return page;
    }
}
