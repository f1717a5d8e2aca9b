/*
 * Declares no fields of its own, so only its GetUserAuthStatus ApiCode path sets it apart from
 * BaseRequest.
 */
package com.talvonia.tryshopping.entity.request.common;

import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode(value = "/app/Common/GetUserAuthStatus")
public class LoginInfoRequest extends BaseRequest {
}
