/*
 * Empty request for the cart-quantity path; any data it carries comes from BaseRequest.
 */
package com.talvonia.tryshopping.entity.request.place;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/ShopCart/Quantity")
public class ShopCartCountRequest extends BaseRequest{

}
