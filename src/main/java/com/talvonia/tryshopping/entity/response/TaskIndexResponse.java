/*
 * Adds no fields to BaseResponse, only the inherited result code and message.
 */
package com.talvonia.tryshopping.entity.response;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class TaskIndexResponse extends BaseResponse {

}
