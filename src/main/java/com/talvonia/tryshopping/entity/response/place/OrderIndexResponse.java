/*
 * Page-based list of OrderItemBean entries; DataLine is public, so it can be read or replaced
 * without the getter.
 */
package com.talvonia.tryshopping.entity.response.place;

import com.talvonia.tryshopping.entity.model.OrderItemBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class OrderIndexResponse extends PageResponse {
    public List<OrderItemBean> DataLine;

    public List<OrderItemBean> getDataLine() {
        return DataLine;
    }
}
