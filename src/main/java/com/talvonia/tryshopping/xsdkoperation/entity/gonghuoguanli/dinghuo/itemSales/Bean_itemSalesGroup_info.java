/*
 * Holds one day's item sales: a short date, a dated weekday label, the quantity and a spec id.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.itemSales;

public class Bean_itemSalesGroup_info {

    /**
     {
     "date":"08-13",
     "dateWeek":"2023-08-13 (周日)",
     "quantity":186.0000
     }

     */

    public String date;
    public String dateWeek;
    public double quantity;

    public String specId;
}
