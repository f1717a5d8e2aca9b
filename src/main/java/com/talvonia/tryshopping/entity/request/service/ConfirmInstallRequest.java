/*
 * Carries one order id, set in the constructor, for the to-install path in the class annotation.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 待安装确认页面
 */

@ApiCode("/core/app/Business/Order/ToInstall")
public class ConfirmInstallRequest extends BaseRequest {
    //订单ID
    private String orderId;

    /**
     * No validation is done, so null is accepted.
     */
    public ConfirmInstallRequest(String orderId) {
        this.orderId = orderId;
    }
}
