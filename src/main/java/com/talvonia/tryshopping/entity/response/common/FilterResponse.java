/*
 * Reply with the FilterBean list in DataLine, the same bean type that AllotOrderIndexRequest sends
 * as searchBeans.
 */
package com.talvonia.tryshopping.entity.response.common;

import com.talvonia.tryshopping.entity.model.FilterBean;
import java.util.List;

public class FilterResponse extends BaseResponse {
    public List<FilterBean> DataLine;

    public List<FilterBean> getDataLine() {
        return DataLine;
    }
}
