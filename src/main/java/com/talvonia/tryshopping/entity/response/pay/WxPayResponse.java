/*
 * Adds no members, so it carries only what BaseResponse holds.
 */
package com.talvonia.tryshopping.entity.response.pay;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class WxPayResponse extends BaseResponse {

}
