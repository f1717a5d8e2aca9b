package com.talvonia.tryshopping.entity.response.purchase;

import com.talvonia.tryshopping.entity.model.purchase.ArrivalBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ArrivalResponse extends PageResponse {
    private List<ArrivalBean> DataLine;
    private String totalCount;

    public List<ArrivalBean> getDataLine() {
        return DataLine;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
