/*
 * PageResponse subclass with a public OrderItemBean list and no getter; callers access DataLine
 * directly.
 */
package com.talvonia.tryshopping.entity.response.order;

import com.talvonia.tryshopping.entity.model.OrderItemBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class PendOrderIndexResponse extends PageResponse {
    public List<OrderItemBean> DataLine;
}
