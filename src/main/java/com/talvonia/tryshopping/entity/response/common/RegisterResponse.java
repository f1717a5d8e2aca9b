/*
 * An empty subclass of BaseResponse; a ResultInt of 0 marks success.
 */
package com.talvonia.tryshopping.entity.response.common;

public class RegisterResponse extends BaseResponse {

}
