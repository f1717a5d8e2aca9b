/*
 * Packs an order id, the chosen order item ids and an install date string into one request for the
 * confirm path in the annotation.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * 订单确认安装
 */

@ApiCode("/core/app/Business/Order/InstallConfirm")
public class ConfirmInstallSubmitRequest extends BaseRequest {

    //要确认的订单ID
    private String orderId;
    //需要确认的商品ID列表
    private List<String> orderItemIds;
    //安装日期，示例 yyyy-MM-dd HH:mm:ss
    private String installDate;

    /**
     * Only part of an order can be confirmed, by listing just those item ids.
     */
    public ConfirmInstallSubmitRequest(String orderId, List<String> orderItemIds,
                                       String installDate) {
        this.orderId = orderId;
        // The list is kept by reference, so the caller's later edits show here.
        this.orderItemIds = orderItemIds;
        // The date is kept as a raw String, so a value that does not match the commented pattern
        // is not caught here.
        this.installDate = installDate;
    }
}
