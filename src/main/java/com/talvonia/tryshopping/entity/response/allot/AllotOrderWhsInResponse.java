/*
 * Adds no fields to BaseResponse, only the inherited result code and message.
 */
package com.talvonia.tryshopping.entity.response.allot;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class AllotOrderWhsInResponse extends BaseResponse {

}
