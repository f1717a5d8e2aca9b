/*
 * Request that applies one action to an allot order, naming the order by orderId with an optional
 * remark and giving the action code in optType.
 */
package com.talvonia.tryshopping.entity.request.allot;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 调拨单处理, optType: CH=出库调拨, RK=入库调拨, ID=确定调拨, C=取消调拨
 */
@ApiCode("/core/app/Allot/Order/Dispose")
public class AllotOptRequest extends BaseRequest {
    /**
     * Not validated here; whatever string the constructor receives is stored and sent as is.
     */
    private String optType;
    private String orderId;
    private String remark;

    public AllotOptRequest(String optType, String orderId, String remark) {
        this.optType = optType;
        this.orderId = orderId;
        this.remark = remark;
    }
}
