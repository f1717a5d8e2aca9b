/*
 * Same list shape as CommonTypeResponse, but paged: PageResponse adds PageIndex, PageCount and
 * TotalCount around the DataLine entries.
 */
package com.talvonia.tryshopping.entity.response.common;

import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class DocTypeResponse extends PageResponse {
    public List<CommonTypeBean> DataLine;

    public List<CommonTypeBean> getDataLine() {
        return DataLine;
    }
}
