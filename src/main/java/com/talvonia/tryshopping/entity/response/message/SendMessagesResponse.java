/*
 * Subclass of BaseResponse with no fields or methods of its own.
 */
package com.talvonia.tryshopping.entity.response.message;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class SendMessagesResponse extends BaseResponse {

}
