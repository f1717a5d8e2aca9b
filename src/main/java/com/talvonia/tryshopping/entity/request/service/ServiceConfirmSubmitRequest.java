/*
 * Bundles a service id, confirmed amount, remark and item list into one confirmation request, all
 * set by a single constructor.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.model.stock.ServiceCommonUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * 订单确认
 */

@ApiCode("/core/app/Business/Service/Confirm")
public class ServiceConfirmSubmitRequest extends BaseRequest {
    //订单ID
    private String serviceId;
    //确认金额
    private double confirmMoney;
    //确认备注
    private String confirmDesc;
    //确认项目列表
    private List<ServiceCommonUpBean> serviceItems;

    /**
     * confirmMoney is taken as given and is not compared with the item list.
     */
    public ServiceConfirmSubmitRequest(String serviceId, double confirmMoney, String confirmDesc,
                                       List<ServiceCommonUpBean> serviceItems) {
        this.serviceId = serviceId;
        // A primitive double, so it is never null; a negative value is not rejected.
        this.confirmMoney = confirmMoney;
        this.confirmDesc = confirmDesc;
        // The caller's list is kept by reference, and null is accepted.
        this.serviceItems = serviceItems;
    }
}
