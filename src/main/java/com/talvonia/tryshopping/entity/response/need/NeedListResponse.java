/*
 * PageResponse subclass whose NeedBean list is public and also has a getter, so callers can
 * replace the list directly.
 */
package com.talvonia.tryshopping.entity.response.need;

import com.talvonia.tryshopping.entity.model.need.NeedBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class NeedListResponse extends PageResponse {
    public List<NeedBean> DataLine;

    public List<NeedBean> getDataLine() {
        return DataLine;
    }
}
