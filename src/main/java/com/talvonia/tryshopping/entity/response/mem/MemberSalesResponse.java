/*
 * PageResponse subclass adding a list of ActivityItemBean entries, with a getter that returns the
 * stored list reference.
 */
package com.talvonia.tryshopping.entity.response.mem;

import com.talvonia.tryshopping.entity.model.ActivityItemBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class MemberSalesResponse extends PageResponse {
    private List<ActivityItemBean> DataLine;

    public List<ActivityItemBean> getDataLine() {
        return DataLine;
    }
}
