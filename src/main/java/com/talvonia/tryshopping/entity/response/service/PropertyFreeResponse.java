/*
 * Page-based list of PropertyFreeBean entries built on PageResponse, with getDataLine returning
 * the stored list.
 */
package com.talvonia.tryshopping.entity.response.service;

import com.talvonia.tryshopping.entity.model.PropertyFreeBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class PropertyFreeResponse extends PageResponse {
    private List<PropertyFreeBean> DataLine;

    public List<PropertyFreeBean> getDataLine() {
        return DataLine;
    }
}
