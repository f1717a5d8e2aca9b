/*
 * Pairs a total quantity, kept as a String rather than a number, with a list of
 * ConfirmOrderItemBean lines.
 */
package com.talvonia.tryshopping.entity.response.place;

import com.talvonia.tryshopping.entity.model.ConfirmOrderItemBean;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ConfirmOrderResponse extends BaseResponse {
    private String totalQuantity;
    /**
     * Null, not empty, when never assigned; callers need a null check before iterating.
     */
    private List<ConfirmOrderItemBean> DataLine;

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public List<ConfirmOrderItemBean> getDataLine() {
        return DataLine;
    }
}
