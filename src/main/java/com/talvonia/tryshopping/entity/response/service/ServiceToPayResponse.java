/*
 * Read-only service number, service id and pay amount; the amount is a double that reads 0.0 when
 * unset.
 */
package com.talvonia.tryshopping.entity.response.service;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ServiceToPayResponse extends BaseResponse {
    private String serviceNo;
    private double payAmount;
    private String serviceId;

    public String getServiceNo() {
        return serviceNo;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getServiceId() {
        return serviceId;
    }
}
