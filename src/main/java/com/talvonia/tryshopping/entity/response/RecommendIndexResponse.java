/*
 * One page of RecommendBean items in DataLine; with PageIndex 2 and PageCount 2, the inherited
 * isLastPage returns true.
 */
package com.talvonia.tryshopping.entity.response;

import com.talvonia.tryshopping.entity.model.RecommendBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class RecommendIndexResponse extends PageResponse {
    private List<RecommendBean> DataLine;

    public List<RecommendBean> getDataLine() {
        return DataLine;
    }
}
