/*
 * Carries a member id and a user type, both strings set by the constructor, for the chat
 * registration path.
 */
package com.talvonia.tryshopping.entity.request;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Chat/RegChat")
public class RegChatRequest extends BaseRequest {

    private String memberId;
    private String userType;

    public RegChatRequest(String memberId,String userType) {
        this.memberId = memberId;
        this.userType = userType;
    }
}
