/*
 * Carries a single order id for the GoodsIn order detail call named in its ApiCode annotation, and
 * adds nothing else to BaseRequest.
 */
package com.talvonia.tryshopping.entity.request.goodsin;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * function:入库订单详情请求对象
 */
@ApiCode("/core/app/GoodsIn/Order/Detail")
public class GoodsInOrderDetailRequest extends BaseRequest {
    private String orderId;// id

    public GoodsInOrderDetailRequest(String orderId) {
        this.orderId = orderId;
    }
}
