/*
 * BaseResponse subclass carrying one page string behind a read-only getter.
 */
package com.talvonia.tryshopping.entity.response.mem;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class MemberDevelopResponse extends BaseResponse {
    private String page;

    public String getPage() {
        return page;
    }
}
