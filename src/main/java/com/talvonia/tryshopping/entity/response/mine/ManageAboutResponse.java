/*
 * BaseResponse subclass carrying one page string behind a read-only getter.
 */
package com.talvonia.tryshopping.entity.response.mine;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ManageAboutResponse extends BaseResponse {
    private String page;

    public String getPage() {
        return page;
    }
}
