/*
 * Request tied by @ApiCode to the Message/Read path, carrying the single value mid, which only the
 * constructor sets since the class has no setter.
 */
package com.talvonia.tryshopping.entity.request.message;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * <p/>
 * 功能描述： 用于接口——set msg readed
 */
@ApiCode("/core/app/UserCenter/Message/Read")
public class MessageReadedRequest extends BaseRequest {

    private String mid;

    public MessageReadedRequest(String mid) {
        this.mid = mid;
    }
}
