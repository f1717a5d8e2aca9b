/*
 * Page-based list whose entries are RepairBean objects, returned through getDataLine exactly as
 * stored.
 */
package com.talvonia.tryshopping.entity.response.service;

import com.talvonia.tryshopping.entity.model.RepairBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class ComplainResponse extends PageResponse {
    private List<RepairBean> DataLine;

    public List<RepairBean> getDataLine() {
        return DataLine;
    }
}
