package com.talvonia.tryshopping.entity.request.mine;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * Adds no fields of its own; any content comes from BaseRequest.
 */
@ApiCode("/core/app/System/AppCode/UserType")
public class UserTypeRequest extends BaseRequest {


}
