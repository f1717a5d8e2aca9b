/*
 * Lists ConsultCommentBean entries like ConsultCommentListResponse does, but extends BaseResponse
 * instead of PageResponse.
 */
package com.talvonia.tryshopping.entity.response.service;

import com.talvonia.tryshopping.entity.model.ConsultCommentBean;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class TrainCommentListResponse extends BaseResponse {
    private List<ConsultCommentBean> DataLine;

    public List<ConsultCommentBean> getDataLine() {
        return DataLine;
    }
}
