/*
 * PageResponse subclass adding a list of SerialNumberBean entries, with a getter that returns the
 * stored list reference.
 */
package com.talvonia.tryshopping.entity.response.member;

import com.talvonia.tryshopping.entity.model.SerialNumberBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class SerialNumberResponse extends PageResponse {
    private List<SerialNumberBean> DataLine;

    public List<SerialNumberBean> getDataLine() {
        return DataLine;
    }
}
