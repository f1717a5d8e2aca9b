/*
 * Paged request for the Message/List path in @ApiCode; paging comes from PageRequest and this
 * class adds no fields.
 */
package com.talvonia.tryshopping.entity.request.message;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * <p/>
 * 功能描述： 用于接口——get msgs
 */
@ApiCode("/core/app/UserCenter/Message/List")
public class MessageRequest extends PageRequest {

    public MessageRequest() {
    }
}
