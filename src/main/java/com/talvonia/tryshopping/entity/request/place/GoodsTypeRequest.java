/*
 * Empty request for the parent product-type list, tagged with the same path as
 * CommonGoodsTypeRequest.
 */
package com.talvonia.tryshopping.entity.request.place;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Platform/ProductType/ParentList")
public class GoodsTypeRequest extends BaseRequest{

}
