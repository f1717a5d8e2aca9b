/*
 * Page-based list of ArrivalBean entries, extending PageResponse and exposing the list through
 * getDataLine as stored.
 */
package com.talvonia.tryshopping.entity.response.purchase;

import com.talvonia.tryshopping.entity.model.purchase.ArrivalBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class ArrivalResponse extends PageResponse {
    private List<ArrivalBean> DataLine;

    public List<ArrivalBean> getDataLine() {
        return DataLine;
    }
}
