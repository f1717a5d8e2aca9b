/*
 * Page-based list of MaterialBean entries built on PageResponse, with the stored list returned by
 * getDataLine.
 */
package com.talvonia.tryshopping.entity.response.purchase;

import com.talvonia.tryshopping.entity.model.purchase.MaterialBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class MaterialResponse extends PageResponse {
    private List<MaterialBean> DataLine;

    public List<MaterialBean> getDataLine() {
        return DataLine;
    }
}
