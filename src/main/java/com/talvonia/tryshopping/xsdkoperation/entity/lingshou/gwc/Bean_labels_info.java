/*
 * Store label id paired with its weight factor, both strings and both required by the sole
 * constructor.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc;

public class Bean_labels_info {
    /**labelId" : "1545203239067",
    旺店标签ID*/
    public String labelId;
    /**factor" : "25",
    权重*/
    public String factor;
    public Bean_labels_info(String labelId,String factor){
        this.labelId=labelId;
        this.factor=factor;
    }
}
