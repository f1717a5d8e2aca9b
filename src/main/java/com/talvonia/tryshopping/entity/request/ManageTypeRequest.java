/*
 * Adds no fields to BaseRequest; only the product-type list path tags it.
 */
package com.talvonia.tryshopping.entity.request;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Platform/ProductType/List")
public class ManageTypeRequest extends BaseRequest {


}
