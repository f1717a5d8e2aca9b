/*
 * Describes one shopping-cart gift plan for a page of results. It carries the plan type, id and
 * title, the quantity obtained and the quantity given, and the gift or points-exchange rows in
 * DataLine. Paging comes from PageResponse.
 */
package com.talvonia.tryshopping.entity.response.shopcart;

import com.talvonia.tryshopping.entity.model.shopcart.ShopcartGiftsItemBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;

import java.util.List;

public class ShopCartNGiftsResponse extends PageResponse {

    public String getPlanType() {
        return planType;
    }

    /**
     * This field has a getter but no setter, so it is assigned through the public field.
     */
    public String planType;    //   方案类型（money,qty,orderMoney,orderQty）

    public String getPlanId() {
        return planId;
    }

    public String planId;

    public double getGetQty() {
        return getQty;
    }

    /**
     * The getter for this field is named getGetQty because the field name already starts with get.
     */
    public double getQty;    //   获得数量

    public double getGiveQty() {
        return giveQty;
    }

    public List<ShopcartGiftsItemBean> getDataLine() {
        return DataLine;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public double giveQty;    //   赠送数量

    public List<ShopcartGiftsItemBean> DataLine;    //   积分换购或赠送明细

    public String planTitle;    //  方案名称   String

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setDataLine(List<ShopcartGiftsItemBean> dataLine) {
        DataLine = dataLine;
    }

    public void setGetQty(double getQty) {
        this.getQty = getQty;
    }

    public void setGiveQty(double giveQty) {
        this.giveQty = giveQty;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

}
