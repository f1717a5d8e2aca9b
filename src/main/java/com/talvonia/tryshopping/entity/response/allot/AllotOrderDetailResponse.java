/*
 * Response that holds one allot order detail bean and three capitalized paging counters. Only
 * orderData has a getter and setter, so the counters are read and written as public fields.
 */
package com.talvonia.tryshopping.entity.response.allot;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Bean_DiaoBoDetail;

import java.io.Serializable;

public class AllotOrderDetailResponse extends BaseResponse implements Serializable {
    public int PageCount;
    public int TotalCount;
    public int PageIndex;
    /**
     * This field is public as well, so code can reach it without the getter and setter.
     */
    public Bean_DiaoBoDetail orderData;

    public Bean_DiaoBoDetail getOrderData() {
        return orderData;
    }

    public void setOrderData(Bean_DiaoBoDetail orderData) {
        this.orderData = orderData;
    }

}
