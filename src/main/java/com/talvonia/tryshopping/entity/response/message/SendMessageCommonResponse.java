/*
 * Subclass of BaseResponse that adds no members of its own.
 */
package com.talvonia.tryshopping.entity.response.message;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class SendMessageCommonResponse extends BaseResponse {

}
