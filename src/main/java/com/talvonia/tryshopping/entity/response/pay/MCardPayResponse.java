/*
 * BaseResponse subclass exposing a single gid string through a read-only getter.
 */
package com.talvonia.tryshopping.entity.response.pay;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class MCardPayResponse extends BaseResponse {
    private String gid;

    public String getGid() {
        return gid;
    }
}
