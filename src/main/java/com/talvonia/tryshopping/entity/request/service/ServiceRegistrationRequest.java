/*
 * Bundles a booking's member details, service type name and code, estimated amount, description
 * and item list into one request, all set by a single constructor.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.model.stock.ServiceCommonUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * 预约登记
 */

@ApiCode("/core/app/Business/Service/Add")
public class ServiceRegistrationRequest extends BaseRequest {

    //会员ID
    private String memberId;
    //会员姓名
    private String memberName;
    //服务类型：家电维修、家居维护（测试、空气治理）
    private String serviceType;
    //预测金额
    private double predictMoney;
    //描述
    private String predictDesc;
    //临时订单项列表
    private List<ServiceCommonUpBean> orderItems;
    //服务类型编号
    private String serviceTypeCode;

    /**
     * serviceTypeCode is the last parameter, not next to serviceType, and all three surrounding
     * Strings have the same type, so a misordered call still compiles.
     */
    public ServiceRegistrationRequest(String memberId, String memberName, String serviceType,
                                      double predictMoney, String predictDesc,
                                      List<ServiceCommonUpBean> orderItems, String serviceTypeCode) {
        this.memberId = memberId;
        this.memberName = memberName;
        this.serviceType = serviceType;
        // A primitive double, so it is 0.0 rather than null when there is no estimate.
        this.predictMoney = predictMoney;
        this.predictDesc = predictDesc;
        // The list is kept by reference, not copied.
        this.orderItems = orderItems;
        // Nothing checks that this code matches the serviceType name.
        this.serviceTypeCode = serviceTypeCode;
    }
}
