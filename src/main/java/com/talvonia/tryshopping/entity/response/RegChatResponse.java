/*
 * An empty subclass of BaseResponse; a ResultInt of 0 marks success.
 */
package com.talvonia.tryshopping.entity.response;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class RegChatResponse extends BaseResponse {

}
