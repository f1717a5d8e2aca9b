/*
 * Page-based list of TrainBean entries on PageResponse, returned unchanged by getDataLine.
 */
package com.talvonia.tryshopping.entity.response.service;

import com.talvonia.tryshopping.entity.model.TrainBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class TrainListResponse extends PageResponse {
    private List<TrainBean> DataLine;

    public List<TrainBean> getDataLine() {
        return DataLine;
    }
}
