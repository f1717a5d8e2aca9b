/*
 * Request for the message-count path carried by @ApiCode; it declares no fields and needs no
 * arguments.
 */
package com.talvonia.tryshopping.entity.request.message;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * <p/>
 * 功能描述： 用于接口——get msg count
 */
@ApiCode("/core/app/MsgCenter/NReadCount")
public class HasMsgRequest extends BaseRequest {

    public HasMsgRequest() {
    }
}
