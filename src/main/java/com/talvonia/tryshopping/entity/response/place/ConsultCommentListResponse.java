package com.talvonia.tryshopping.entity.response.place;

import com.talvonia.tryshopping.entity.model.ConsultCommentBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ConsultCommentListResponse extends PageResponse {
    private List<ConsultCommentBean> DataLine;
    private String totalCount;

    public List<ConsultCommentBean> getDataLine() {
        return DataLine;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
