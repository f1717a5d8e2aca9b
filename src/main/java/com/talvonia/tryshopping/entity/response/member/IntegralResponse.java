/*
 * PageResponse subclass with an IntegralBean list and a totalIntegral value kept as a string, each
 * behind a read-only getter.
 */
package com.talvonia.tryshopping.entity.response.member;

import com.talvonia.tryshopping.entity.model.IntegralBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class IntegralResponse extends PageResponse {
    private List<IntegralBean> DataLine;
    private String totalIntegral;

    public List<IntegralBean> getDataLine() {
        return DataLine;
    }

    public String getTotalIntegral() {
        return totalIntegral;
    }
}
