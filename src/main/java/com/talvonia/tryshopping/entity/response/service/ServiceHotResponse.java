/*
 * Holds a ServiceCommonBean list like ServiceCommonResponse does, but extends BaseResponse instead
 * of PageResponse.
 */
package com.talvonia.tryshopping.entity.response.service;

import com.talvonia.tryshopping.entity.model.ServiceCommonBean;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ServiceHotResponse extends BaseResponse {
    private List<ServiceCommonBean> DataLine;

    public List<ServiceCommonBean> getDataLine() {
        return DataLine;
    }
}
