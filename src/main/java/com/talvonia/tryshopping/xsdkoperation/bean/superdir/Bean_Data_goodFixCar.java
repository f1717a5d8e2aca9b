/*
 * Pairs a brand_name with its list of Bean_Autos_goodfixCar entries.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.superdir;

import java.util.List;

public class Bean_Data_goodFixCar {
    public String brand_name;
    public List<Bean_Autos_goodfixCar> autos;
}
