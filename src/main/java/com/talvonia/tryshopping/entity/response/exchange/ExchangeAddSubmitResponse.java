/*
 * Has no fields of its own, only the inherited result code and message.
 */
package com.talvonia.tryshopping.entity.response.exchange;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ExchangeAddSubmitResponse extends BaseResponse {

}
