package com.talvonia.tryshopping.entity.request.allot;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 调拨单详情
 */
@ApiCode("/core/app/Allot/Order/Detail")
public class AllotOrderDetailRequest extends BaseRequest {
}
