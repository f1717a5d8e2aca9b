/*
 * Request for the Business/Member/SendMsg path in @ApiCode, pairing one message text with a list
 * of member ids.
 */
package com.talvonia.tryshopping.entity.request.message;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * <p/>
 * 功能描述： 用于接口——send message
 */
@ApiCode("/core/app/Business/Member/SendMsg")
public class SendMessagesRequest extends BaseRequest {

    private List<String> memberIds;

    private String message;

    /**
     * The raw List is stored as the same object, not a copy, so later changes the caller makes to
     * it show in this request.
     */
    public SendMessagesRequest(List memberIds, String message) {
        this.memberIds = memberIds;
        this.message = message;
    }
}
