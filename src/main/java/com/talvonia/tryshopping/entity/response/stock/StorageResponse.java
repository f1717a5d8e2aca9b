/*
 * Adds one page of StorageBean rows to PageResponse; DataLine is public and getDataLine returns
 * the same list.
 */
package com.talvonia.tryshopping.entity.response.stock;

import com.talvonia.tryshopping.entity.model.stock.StorageBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class StorageResponse extends PageResponse {
    public List<StorageBean> DataLine;

    public List<StorageBean> getDataLine() {
        return DataLine;
    }
}
