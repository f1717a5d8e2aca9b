package com.talvonia.tryshopping.entity.response.mem;

import com.talvonia.tryshopping.entity.model.AddressManageBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class AddressManageResponse extends PageResponse {
    private List<AddressManageBean> DataLine;

    public List<AddressManageBean> getDataLine() {
        return DataLine;
    }
}
