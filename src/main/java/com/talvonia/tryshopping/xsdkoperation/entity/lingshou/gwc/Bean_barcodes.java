/*
 * Serializable holder for a single product's one-dimensional barcode string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc;

import java.io.Serializable;

public class Bean_barcodes implements Serializable{
    /**一维码*/
    public String barcode;
}
