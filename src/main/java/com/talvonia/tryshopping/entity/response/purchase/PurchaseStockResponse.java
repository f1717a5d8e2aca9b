/*
 * Page-based list of PurchaseStockBean entries built on PageResponse, with getDataLine returning
 * the list exactly as stored.
 */
package com.talvonia.tryshopping.entity.response.purchase;

import com.talvonia.tryshopping.entity.model.purchase.PurchaseStockBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class PurchaseStockResponse extends PageResponse {
    private List<PurchaseStockBean> DataLine;

    public List<PurchaseStockBean> getDataLine() {
        return DataLine;
    }
}
