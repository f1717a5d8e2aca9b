/*
 * Carries a single trunDiscount value and a list of GoodsBean rows on top of BaseResponse. Both
 * fields are public, so they can be read or written directly as well as through their getters and
 * setters.
 */
package com.talvonia.tryshopping.entity.response.shopcart;

import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

import java.util.List;

public class DiscountIndexResponse extends BaseResponse {
    public double getTrunDiscount() {
        return trunDiscount;
    }

    public void setTrunDiscount(double trunDiscount) {
        this.trunDiscount = trunDiscount;
    }

    public double trunDiscount;

    public List<GoodsBean> getDataLine() {
        return DataLine;
    }

    public void setDataLine(List<GoodsBean> dataLine) {
        DataLine = dataLine;
    }

    /**
     * Stays null until assigned.
     */
    public List<GoodsBean> DataLine;
}
