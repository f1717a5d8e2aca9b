/*
 * Requests the member development detail page. It declares no fields, so any data it holds comes
 * from BaseRequest.
 */
package com.talvonia.tryshopping.entity.request.member;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/UserCenter/MemberDevelop/DetailPage")
public class MemberDevelopRequest extends BaseRequest {
    public MemberDevelopRequest() {
    }
}
