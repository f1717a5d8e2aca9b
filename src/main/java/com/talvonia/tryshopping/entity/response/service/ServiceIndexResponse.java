/*
 * Page-based list of ServiceItemBean entries built on PageResponse, with getDataLine returning the
 * stored list.
 */
package com.talvonia.tryshopping.entity.response.service;

import com.talvonia.tryshopping.entity.model.ServiceItemBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class ServiceIndexResponse extends PageResponse {
    private List<ServiceItemBean> DataLine;

    public List<ServiceItemBean> getDataLine() {
        return DataLine;
    }
}
