/*
 * PageResponse subclass adding a list of ConsultBean entries, which its getter returns by
 * reference.
 */
package com.talvonia.tryshopping.entity.response.find;

import com.talvonia.tryshopping.entity.model.ConsultBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class ConsultListResponse extends PageResponse {
    private List<ConsultBean> DataLine;

    public List<ConsultBean> getDataLine() {
        return DataLine;
    }
}
