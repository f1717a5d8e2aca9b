/*
 * Holds one document that a barcode is linked to: the document's type name and type code, its id
 * and number, a record id, and the barcode itself.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.barcode_manager;

public class Bean_barCode_orderNo_info {
    /**
     * {
     "docTypeName" : "销售订单",
     "docId" : "195907149256949760",
     "docNo" : "XSDD2022071510000008",
     "docType" : "0020",
     "recordId" : "195907149357612032",
     "barcode" : "010000480"
     }
     */
    public String docTypeName;
    public String docId;
    public String docNo;
    public String docType;
    public String recordId;
    public String barcode;
}
