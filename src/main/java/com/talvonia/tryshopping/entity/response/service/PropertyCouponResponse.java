/*
 * Page-based list of PropertyCouponBean entries built on PageResponse, with getDataLine returning
 * the stored list.
 */
package com.talvonia.tryshopping.entity.response.service;

import com.talvonia.tryshopping.entity.model.PropertyCouponBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class PropertyCouponResponse extends PageResponse {
    private List<PropertyCouponBean> DataLine;

    public List<PropertyCouponBean> getDataLine() {
        return DataLine;
    }
}
