/*
 * Holds one list row as public fields; quantity is a double here but an int in
 * Bean_InStore_machining_detail, so copying it between them needs a conversion.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining;

public class Bean_in_store_machining_info {
    public String id;
    public String orderNo;
    public String itemId;
    public String itemName;
    public String itemCode;
    public String specId;
    public String specName;
    public String orderStatusCode;
    public String orderStatusName;
    public String companyId;
    public String companyName;
    public String remark;
    public String createName;
    public String createDate;

    public String productionLineName;
    /**
     * Spelled with a lowercase b, unlike skuBarcode in Bean_InStore_machining_detail.
     */
    public String skubarcode;
    public double quantity;//生产数量
}
