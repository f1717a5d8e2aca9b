/*
 * Has no fields of its own, only the inherited result code and message.
 */
package com.talvonia.tryshopping.entity.response.coupon;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class CouponAddResponse extends BaseResponse {

}
