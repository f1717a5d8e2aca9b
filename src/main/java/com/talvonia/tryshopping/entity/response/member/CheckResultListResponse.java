/*
 * Holds one page of check-result entries in DataLine, on top of the PageResponse base type.
 */
package com.talvonia.tryshopping.entity.response.member;

import com.talvonia.tryshopping.entity.model.member.CheckResultListBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;

import java.util.List;

public class CheckResultListResponse extends PageResponse {

    /**
     * Unlike the public DataLine in the other list responses, this field is private, so access
     * goes only through the getter and setter.
     */
    private List<CheckResultListBean> DataLine;

    public List<CheckResultListBean> getDataLine() {
        return DataLine;
    }

    public void setDataLine(List<CheckResultListBean> dataLine) {
        DataLine = dataLine;
    }
}
