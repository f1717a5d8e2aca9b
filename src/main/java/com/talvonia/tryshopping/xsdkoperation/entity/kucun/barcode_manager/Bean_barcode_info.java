/*
 * Describes one barcode row as listed by Response_getBarcodeManagerList. It carries the item and
 * spec, the price, the attached and box barcodes, member, store and unbind details, and the
 * documents the barcode appears on, as Bean_barCode_orderNo_info entries in barcodeOrderNos.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.barcode_manager;

import java.util.List;

public class Bean_barcode_info {
    /**
     * "attachBarcode": "BL00286",
     * "barCode": "BZ02095",
     * "barCodeId": "190460106830585856",
     * "costPrice": 892,
     * "itemCode": "P210302013",
     * "itemName": "皮卡",
     * "specId": "190440121256312832",
     * "specName": "定制",
     * "skuBarCode": "P210302013001",
     * "typeCode": "01",
     * "typeName": "ZX-子件绑定",
     * "isOnHand": "null"
     */
    public String attachBarcode;
    public String barCode;
    public String barCodeId;
    /**
     * The sample gives costPrice as the number 892, so the field is a double; when the key is
     * absent it stays 0.0.
     */
    public double costPrice;
    public String itemCode;
    public String itemName;
    public String specId;
    public String specName;
    public String skuBarCode;
    public String typeCode;
    public String typeName;
    /**
     * The sample holds the text "null" here; because the field is a String, that value is not a
     * Java null.
     */
    public String isOnHand;
    public boolean showOrderNo;
    public String securityCode;
    public String ImageUrl;
    public int isAvailableForSale;
    public String memberName;
    public String memberPhone;

    public int isAllowUnBind;//可以解绑
    public String productDate;
    /**
     * 解绑人员
     */
    public String unBindPersonName;
    /**
     * 解绑时间
     */
    public String unBindPersonDate;


    public String docNo;

    public String largeBoxBarcode;//大盒
    public String middleBoxBarcode;//中盒
    public String storeName;//门店


    public List<Bean_barCode_orderNo_info> barcodeOrderNos;
}
