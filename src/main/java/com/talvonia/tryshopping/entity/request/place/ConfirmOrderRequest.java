/*
 * Empty request for the cart-confirm path; it adds no fields, so only what BaseRequest holds goes
 * with it.
 */
package com.talvonia.tryshopping.entity.request.place;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/ShopCart/Confirm")
public class ConfirmOrderRequest extends BaseRequest {
}
