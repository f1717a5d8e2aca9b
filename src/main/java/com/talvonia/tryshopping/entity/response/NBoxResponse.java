/*
 * Reply that adds a single gid string, read through getGid.
 */
package com.talvonia.tryshopping.entity.response;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class NBoxResponse extends BaseResponse {
    private String gid;

    public String getGid() {
        return gid;
    }
}
