package com.talvonia.tryshopping.entity.response.mem;

import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class MemberIndexResponse extends PageResponse {
    private String totalCount;
    private List<MemberItemBean> DataLine;

    public String getTotalCount() {
        return totalCount;
    }

    public List<MemberItemBean> getDataLine() {
        return DataLine;
    }
}
