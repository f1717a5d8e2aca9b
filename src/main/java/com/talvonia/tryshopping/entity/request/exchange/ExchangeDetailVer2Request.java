/*
 * Has the same refundId as ExchangeDetailRequest, but the field is public and set by assignment,
 * under the newRefund/Detail ApiCode path.
 */
package com.talvonia.tryshopping.entity.request.exchange;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/retail/app/Business/newRefund/Detail")
public class ExchangeDetailVer2Request extends BaseRequest {

    public String refundId;
}
