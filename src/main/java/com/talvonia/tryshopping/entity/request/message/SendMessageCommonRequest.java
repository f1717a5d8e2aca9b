/*
 * Request for the Common/SendMsg path in @ApiCode, holding a mobile number and a msgType chosen by
 * the caller.
 */
package com.talvonia.tryshopping.entity.request.message;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/app/Common/SendMsg")
public class SendMessageCommonRequest extends BaseRequest {

    private String mobile;
    private String msgType;

    /**
     * The argument order is mobile, then msgType, matching the field order.
     */
    public SendMessageCommonRequest(String mobile, String msgType) {
        this.mobile = mobile;
        this.msgType = msgType;
    }
}
