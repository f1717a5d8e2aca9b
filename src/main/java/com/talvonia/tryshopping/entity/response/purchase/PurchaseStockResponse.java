package com.talvonia.tryshopping.entity.response.purchase;

import com.talvonia.tryshopping.entity.model.purchase.PurchaseStockBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class PurchaseStockResponse extends PageResponse {
    private List<PurchaseStockBean> DataLine;

    public List<PurchaseStockBean> getDataLine() {
        return DataLine;
    }
}
