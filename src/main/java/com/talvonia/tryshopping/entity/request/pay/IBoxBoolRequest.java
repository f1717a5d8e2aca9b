/*
 * Has no fields of its own; an instance stands only for the Pay/GetCardPayWay path.
 */
package com.talvonia.tryshopping.entity.request.pay;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 零售商 是否支持IBox 接口
 */
@ApiCode("/retail/app/Business/Pay/GetCardPayWay")
public class IBoxBoolRequest extends BaseRequest {

	public IBoxBoolRequest() {}
}
