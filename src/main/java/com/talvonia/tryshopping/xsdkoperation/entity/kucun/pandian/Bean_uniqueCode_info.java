/*
 * One unique code row: the barcode, attach and SKU barcodes, and a double difference count.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian;

public class Bean_uniqueCode_info {
    public String attachBarcode;
    public String barcode;
    public double differenceNum;
    public String skuBarcode;

}
