/*
 * Holds one user id, set only through the constructor, for the request tagged with the chat
 * user-info path.
 */
package com.talvonia.tryshopping.entity.request;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Chat/GetChatUserInfo")
public class GetChatUserInfoRequest extends BaseRequest {

    private String userId;
    public GetChatUserInfoRequest(String userId) {
        this.userId = userId;
    }
}
