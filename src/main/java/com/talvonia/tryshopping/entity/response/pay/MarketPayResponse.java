/*
 * Same shape as MCardPayResponse: a BaseResponse with one gid string behind a getter.
 */
package com.talvonia.tryshopping.entity.response.pay;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class MarketPayResponse extends BaseResponse {
    private String gid;

    public String getGid() {
        return gid;
    }
}
