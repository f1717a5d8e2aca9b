/*
 * One page of DeliveryListItem entries; DataLine is public with no getter, unlike most list
 * replies here.
 */
package com.talvonia.tryshopping.entity.response.delivery;

import com.talvonia.tryshopping.entity.model.delivery.DeliveryListItem;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class DeliveryListResponse extends PageResponse {
    public List<DeliveryListItem> DataLine;
}
