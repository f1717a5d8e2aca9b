package com.talvonia.tryshopping.entity.response.order;

import com.talvonia.tryshopping.entity.model.OrderItemBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class PendOrderIndexResponse extends PageResponse {
    public List<OrderItemBean> DataLine;
}
