/*
 * Subclass of BaseResponse that adds no members of its own.
 */
package com.talvonia.tryshopping.entity.response.member;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ExchangeGiftResponse extends BaseResponse {

}
