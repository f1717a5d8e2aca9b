/*
 * Holds one page of shopping-cart CombiIndexItemBean rows. Paging comes from PageResponse, the
 * rows sit in DataLine, and cart-wide totals in yuan and in quantity travel beside them with a
 * single ShopCartItemBean. Every accessor reads or writes its own private field directly.
 */
package com.talvonia.tryshopping.entity.response.shopcart;

import com.talvonia.tryshopping.entity.model.shopcart.CombiIndexItemBean;
import com.talvonia.tryshopping.entity.model.shopcart.ShopCartItemBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;

import java.util.List;

public class CombiItemsResponse extends PageResponse {
    public double getTotalRealMoney() {
        return totalRealMoney;
    }

    private double totalRealMoney;    //   总实销（元）

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    private double totalMoney;    //	总金额（元）

    public double getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(double totalQty) {
        this.totalQty = totalQty;
    }

    /**
     * Kept as a double, so quantities need not be whole numbers and an unset total reads as 0.
     */
    private double totalQty;    	//	总数量

    public List<CombiIndexItemBean> getDataLine() {
        return DataLine;
    }

    public void setDataLine(List<CombiIndexItemBean> dataLine) {
        DataLine = dataLine;
    }

    /**
     * Stays null until setDataLine is called, so code that loops over it should check first.
     */
    private List<CombiIndexItemBean> DataLine;

    public ShopCartItemBean getShopCartItemBean() {
        return shopCart;
    }

    public void setShopCartItemBean(ShopCartItemBean shopCartItemBean) {
        this.shopCart = shopCartItemBean;
    }

    private ShopCartItemBean shopCart;



}
