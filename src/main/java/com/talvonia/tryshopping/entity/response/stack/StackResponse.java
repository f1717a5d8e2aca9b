/*
 * Adds no fields to BaseResponse; it only gives this reply its own type.
 */
package com.talvonia.tryshopping.entity.response.stack;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class StackResponse extends BaseResponse {

}
