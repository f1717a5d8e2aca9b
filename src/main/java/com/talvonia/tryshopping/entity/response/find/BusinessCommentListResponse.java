/*
 * A list of ConsultCommentBean comments with a totalCount held as a string; it extends
 * BaseResponse rather than PageResponse, so it has no isLastPage check.
 */
package com.talvonia.tryshopping.entity.response.find;

import com.talvonia.tryshopping.entity.model.ConsultCommentBean;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class BusinessCommentListResponse extends BaseResponse {
    private List<ConsultCommentBean> DataLine;
    private String totalCount;

    public List<ConsultCommentBean> getDataLine() {
        return DataLine;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
