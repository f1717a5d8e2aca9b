/*
 * Extends PageResponse rather than BaseResponse and adds one list of ConsultCommentBean entries,
 * returned as stored by getDataLine.
 */
package com.talvonia.tryshopping.entity.response.place;

import com.talvonia.tryshopping.entity.model.ConsultCommentBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class ConsultCommentListResponse extends PageResponse {
    private List<ConsultCommentBean> DataLine;

    public List<ConsultCommentBean> getDataLine() {
        return DataLine;
    }
}
