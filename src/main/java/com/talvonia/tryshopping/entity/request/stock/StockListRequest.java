/*
 * Adds no members to BaseRequest; only its ApiCode path for the warehouse item list sets it apart.
 */
package com.talvonia.tryshopping.entity.request.stock;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/Whs/WhsItemList")
public class StockListRequest extends BaseRequest {

}
