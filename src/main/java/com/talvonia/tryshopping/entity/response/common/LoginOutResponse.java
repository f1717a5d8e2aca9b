/*
 * Declares nothing beyond BaseResponse; callers read getResultInt and getResultString.
 */
package com.talvonia.tryshopping.entity.response.common;

public class LoginOutResponse extends BaseResponse {

}
