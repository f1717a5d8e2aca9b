/*
 * PageResponse subclass adding a list of RepairBean entries, which its getter returns by
 * reference.
 */
package com.talvonia.tryshopping.entity.response.mine;

import com.talvonia.tryshopping.entity.model.RepairBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class RepairResponse extends PageResponse {
    private List<RepairBean> DataLine;

    public List<RepairBean> getDataLine() {
        return DataLine;
    }
}
