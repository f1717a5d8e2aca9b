/*
 * Page-based list of PropertyNoticeBean entries plus a count kept as a String.
 */
package com.talvonia.tryshopping.entity.response.service;

import com.talvonia.tryshopping.entity.model.PropertyNoticeBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class PropertyNoticeResponse extends PageResponse {
    private String nReadCount;
    private List<PropertyNoticeBean> DataLine;

    /**
     * The getter name keeps the lowercase n of nReadCount.
     */
    public String getnReadCount() {
        return nReadCount;
    }

    public List<PropertyNoticeBean> getDataLine() {
        return DataLine;
    }
}
