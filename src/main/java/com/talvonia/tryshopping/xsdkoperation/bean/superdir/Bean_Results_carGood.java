/*
 * Holds one car-goods result row with names, price, stock, images, brand and properties. It is
 * Serializable, so Java serialization needs every held object, including the property beans, to be
 * serializable too.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.superdir;

import java.io.Serializable;
import java.util.List;

public class Bean_Results_carGood implements Serializable{

    public String shelfName;
    public String outerPartsNo;
    public String name;//产品名称
    public String itemName;
    public String part_name;
    public double price;//售价
    /**
     * Stock is a double, so fractional quantities can be held.
     */
    public double stockQuantity;//当前库存

    public String item_id;
    public String item_no;
    public List<String> images;
    public String brand_name;
    public String model_id;

    public List<Bean_Properties_carGood> properties;
}
