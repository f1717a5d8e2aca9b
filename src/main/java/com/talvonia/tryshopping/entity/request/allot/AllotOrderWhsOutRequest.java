/*
 * Request that books stock out of a warehouse for one allot order, carrying the order ID, a remark
 * and the StockUpBean lines, all fixed at construction.
 */
package com.talvonia.tryshopping.entity.request.allot;

import com.talvonia.tryshopping.entity.model.stock.StockUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * 调拨单出库
 */
@ApiCode("/core/app/Allot/Order/WhsOut")
public class AllotOrderWhsOutRequest extends BaseRequest {
    private String orderId;
    private String remark;
    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up in
     * the request.
     */
    private List<StockUpBean> itemList;

    public AllotOrderWhsOutRequest(String orderId, String remark, List<StockUpBean> itemList) {
        this.orderId = orderId;
        this.remark = remark;
        this.itemList = itemList;
    }
}
