package com.talvonia.tryshopping.entity.response.service;

import com.talvonia.tryshopping.entity.model.RepairBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ComplainResponse extends PageResponse {
    private List<RepairBean> DataLine;

    public List<RepairBean> getDataLine() {
        return DataLine;
    }
}
