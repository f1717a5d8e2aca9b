/*
 * One page of AllotWhslistBean entries in DataLine; with PageIndex 3 and PageCount 3, the
 * inherited isLastPage returns true.
 */
package com.talvonia.tryshopping.entity.response.allot;

import com.talvonia.tryshopping.entity.model.allot.AllotWhslistBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class AllotWhsListResponse extends PageResponse {
    private List<AllotWhslistBean> DataLine;

    public List<AllotWhslistBean> getDataLine() {
        return DataLine;
    }
}
