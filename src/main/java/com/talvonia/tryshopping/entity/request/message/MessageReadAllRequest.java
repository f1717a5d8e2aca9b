/*
 * Request tied by @ApiCode to the Message/ReadAll path; it declares no fields, so its constructor
 * takes no arguments.
 */
package com.talvonia.tryshopping.entity.request.message;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/UserCenter/Message/ReadAll")
public class MessageReadAllRequest extends BaseRequest {

    public MessageReadAllRequest() {

    }

}
