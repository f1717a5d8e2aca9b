/*
 * Request for the ShopCart/TrunList path; it adds no fields or constructors beyond BaseRequest.
 */
package com.talvonia.tryshopping.entity.request.shopcart;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/ShopCart/TrunList")
public class TrunGiftRequest extends BaseRequest {

}
