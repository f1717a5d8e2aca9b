/*
 * Paged list response that extends PageResponse and keeps AllotOrderItemBean rows in DataLine,
 * which is reachable directly and through its accessors.
 */
package com.talvonia.tryshopping.entity.response.allot;

import com.talvonia.tryshopping.entity.model.allot.AllotOrderItemBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;

import java.util.List;

public class AllotOrderIndexResponse extends PageResponse {

    public List<AllotOrderItemBean> getDataLine() {
        return DataLine;
    }

    public void setDataLine(List<AllotOrderItemBean> dataLine) {
        DataLine = dataLine;
    }

    /**
     * This field is public, so code that sets it directly skips setDataLine.
     */
    public List<AllotOrderItemBean> DataLine;
}
