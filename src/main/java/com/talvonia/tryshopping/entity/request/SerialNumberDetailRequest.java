/*
 * Holds one gid, set by the constructor, for the request tagged with the gathering detail path.
 */
package com.talvonia.tryshopping.entity.request;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/retail/app/Business/Gathering/Detail")
public class SerialNumberDetailRequest extends BaseRequest {

    private String gid;

    public SerialNumberDetailRequest(String gid) {
        this.gid = gid;
    }
}
