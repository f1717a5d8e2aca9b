/*
 * Same shape as BusinessListResponse: a PageResponse holding a BusinessBean list, with a getter
 * that returns the stored reference.
 */
package com.talvonia.tryshopping.entity.response.mine;

import com.talvonia.tryshopping.entity.model.BusinessBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class MyBusinessListResponse extends PageResponse {
    private List<BusinessBean> DataLine;

    public List<BusinessBean> getDataLine() {
        return DataLine;
    }
}
