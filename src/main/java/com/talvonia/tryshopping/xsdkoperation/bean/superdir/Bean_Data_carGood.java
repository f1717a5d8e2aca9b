/*
 * Holds a car-goods query result: vehicle info, categories, filter, result list, its count as
 * text, and a message.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.superdir;

import java.util.List;

public class Bean_Data_carGood {

    public Bean_VinInfo_carGood vin_info;
    public List<Bean_Cats_carGood> cats;
    public Bean_Filter_carGood filter;
    public String results_count;
    public List<Bean_Results_carGood> results;
    public String message;
}
