/*
 * Read-only holder for a trade number and a whole-number order amount, layered on top of whatever
 * BaseResponse carries.
 */
package com.talvonia.tryshopping.entity.response.pay;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class PaySignResponse extends BaseResponse {
    private String outTradeNo;
    private long orderAmount;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public long getOrderAmount() {
        return orderAmount;
    }
}
