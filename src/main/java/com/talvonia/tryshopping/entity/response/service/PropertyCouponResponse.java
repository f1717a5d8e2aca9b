package com.talvonia.tryshopping.entity.response.service;

import com.talvonia.tryshopping.entity.model.PropertyCouponBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class PropertyCouponResponse extends PageResponse {
    private List<PropertyCouponBean> DataLine;

    public List<PropertyCouponBean> getDataLine() {
        return DataLine;
    }
}
