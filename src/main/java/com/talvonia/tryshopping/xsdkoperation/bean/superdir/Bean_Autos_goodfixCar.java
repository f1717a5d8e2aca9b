/*
 * Holds a model_name and sub_name pair, listed under Bean_Data_goodFixCar.autos.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.superdir;

public class Bean_Autos_goodfixCar {
    public String model_name;
    public String sub_name;
}
