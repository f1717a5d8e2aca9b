package com.talvonia.tryshopping.entity.response.delivery;

import com.talvonia.tryshopping.entity.model.delivery.DeliveryListItem;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class DeliveryListResponse extends PageResponse {
    public List<DeliveryListItem> DataLine;
}
