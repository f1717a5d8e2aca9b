/*
 * PageResponse subclass holding a list of MerchantBean entries, with a getter that returns the
 * same list reference.
 */
package com.talvonia.tryshopping.entity.response.find;

import com.talvonia.tryshopping.entity.model.MerchantBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class MerchantResponse extends PageResponse {
    private List<MerchantBean> DataLine;

    public List<MerchantBean> getDataLine() {
        return DataLine;
    }
}
