package com.talvonia.tryshopping.entity.response;

import com.talvonia.tryshopping.entity.model.RecommendBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class RecommendIndexResponse extends PageResponse {
    private List<RecommendBean> DataLine;

    public List<RecommendBean> getDataLine() {
        return DataLine;
    }
}
