/*
 * Adds one page of StockBean rows to PageResponse; unlike its sibling replies, DataLine here is
 * private and readable only through getDataLine.
 */
package com.talvonia.tryshopping.entity.response.stock;

import com.talvonia.tryshopping.entity.model.stock.StockBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class StockResponse extends PageResponse {
    private List<StockBean> DataLine;

    public List<StockBean> getDataLine() {
        return DataLine;
    }
}
