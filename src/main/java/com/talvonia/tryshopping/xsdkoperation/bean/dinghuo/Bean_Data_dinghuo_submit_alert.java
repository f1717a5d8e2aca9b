/*
 * Groups four lists of cart alert items for an order; outOfStocks and fractionStock share one
 * element type, while minimum-quantity and gift alerts each have their own.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo;

import java.util.List;

public class Bean_Data_dinghuo_submit_alert {

    public List<Bean_OutOfStocks_gwc_alert> outOfStocks;
    public List<Bean_OutOfStocks_gwc_alert> fractionStock;
    public List<Bean_minimumQuantity_gwc_alert> minimumQuantity;
    public List<Bean_ProductGifts_gwc_alert> productGifts;
}
