package com.talvonia.tryshopping.entity.response.purchase;

import com.talvonia.tryshopping.entity.model.purchase.PurchaseBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class PurchaseResponse extends PageResponse {
    private String totalCount;
    private List<PurchaseBean> DataLine;

    public String getTotalCount() {
        return totalCount;
    }

    public List<PurchaseBean> getDataLine() {
        return DataLine;
    }
}
