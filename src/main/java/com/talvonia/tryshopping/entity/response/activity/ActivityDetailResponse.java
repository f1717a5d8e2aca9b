/*
 * An empty BaseResponse subclass; a ResultInt of 0 marks success.
 */
package com.talvonia.tryshopping.entity.response.activity;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ActivityDetailResponse extends BaseResponse {

}
