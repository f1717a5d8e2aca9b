/*
 * Serializable record of productShelfId, productShelfCode and productShelfName.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

public class Bean_shelves implements java.io.Serializable {
    public String productShelfCode;
    public String productShelfId;
    public String productShelfName;
}
