/*
 * Serializable spec variant listed in Bean_yhmb_goods.spec; quantities are whole ints and the
 * price is a double.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo;

import java.io.Serializable;

public class Bean_yhmb_Spec implements Serializable {

    public String colourId;
    public int invQty;
    public int quantity;
    public String sizeId;
    public String skuBarcode;
    public String specName;
    public double specPrice;
}
