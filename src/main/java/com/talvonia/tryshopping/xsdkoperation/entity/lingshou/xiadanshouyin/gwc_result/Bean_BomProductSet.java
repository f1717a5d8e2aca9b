/*
 * Describes one product entry by image, id, code, barcode, name, type and spec. quantity is a
 * double, so fractional amounts fit.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.xiadanshouyin.gwc_result;

//加购
public class Bean_BomProductSet {

    public String headImage;
    public String itemId;
    public String itemCode;
    public String skuBarcode;        //商品条码
    public String itemName;
    public String itemType;
    public String specId;
    public String specName;
    public double quantity;
}
