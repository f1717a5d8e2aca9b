/*
 * Wraps a list of TrunGiftItemBean rows on top of BaseResponse. The list is reachable through the
 * public field or through its getter and setter.
 */
package com.talvonia.tryshopping.entity.response.shopcart;

import com.talvonia.tryshopping.entity.model.shopcart.TrunGiftItemBean;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

import java.util.List;

public class TrunGiftResponse extends BaseResponse {
    public List<TrunGiftItemBean> getDataLine() {
        return DataLine;
    }

    public void setDataLine(List<TrunGiftItemBean> dataLine) {
        DataLine = dataLine;
    }

    public List<TrunGiftItemBean> DataLine;
}
