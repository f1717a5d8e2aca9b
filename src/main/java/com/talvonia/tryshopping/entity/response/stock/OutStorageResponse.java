/*
 * Adds one page of OutStorageBean rows to PageResponse; DataLine is public and getDataLine returns
 * the same list.
 */
package com.talvonia.tryshopping.entity.response.stock;

import com.talvonia.tryshopping.entity.model.stock.OutStorageBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class OutStorageResponse extends PageResponse {
    public List<OutStorageBean> DataLine;

    public List<OutStorageBean> getDataLine() {
        return DataLine;
    }
}
