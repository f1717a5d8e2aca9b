/*
 * Holds one page of guide entries in DataLine. It extends the paged base response from the
 * hyl.xreabam_operation_api package rather than this app's own PageResponse.
 */
package com.talvonia.tryshopping.entity.response.place;

import com.talvonia.tryshopping.entity.model.place.GuideListBean;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class GuideListResponse extends BaseResponse_Page_Reabam {

    public List<GuideListBean> DataLine;

    public List<GuideListBean> getDataLine() {
        return DataLine;
    }

    public void setDataLine(List<GuideListBean> dataLine) {
        DataLine = dataLine;
    }

}
