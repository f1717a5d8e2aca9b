/*
 * Holds a list of SourceCompanyProductBean entries on BaseResponse rather than PageResponse;
 * getDataLine returns it as stored.
 */
package com.talvonia.tryshopping.entity.response.service;

import com.talvonia.tryshopping.entity.model.SourceCompanyProductBean;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class SourceCompanyProductResponse extends BaseResponse {
    private List<SourceCompanyProductBean> DataLine;

    public List<SourceCompanyProductBean> getDataLine() {
        return DataLine;
    }
}
