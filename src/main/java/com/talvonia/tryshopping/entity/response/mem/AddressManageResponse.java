/*
 * PageResponse subclass adding a list of AddressManageBean entries, with a getter that returns the
 * stored list reference.
 */
package com.talvonia.tryshopping.entity.response.mem;

import com.talvonia.tryshopping.entity.model.AddressManageBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class AddressManageResponse extends PageResponse {
    private List<AddressManageBean> DataLine;

    public List<AddressManageBean> getDataLine() {
        return DataLine;
    }
}
