/*
 * Declares no fields, so only its LoginOut ApiCode path sets it apart from BaseRequest.
 */
package com.talvonia.tryshopping.entity.request.common;

import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/app/Common/LoginOut")
public class LoginOutRequest extends BaseRequest {
}
