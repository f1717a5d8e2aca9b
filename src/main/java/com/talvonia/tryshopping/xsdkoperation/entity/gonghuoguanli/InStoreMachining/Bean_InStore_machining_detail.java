/*
 * Holds one detailed record as public fields: header values such as status, order number, company,
 * production line and supplier, plus two lists of Bean_DataLine_SearchGood2 and one list of
 * Bean_SourceOrder. The flags isProduceReceiving, isAdjust and isReceipt are ints. Here quantity
 * and totalWorkingHours are whole numbers, unlike the double quantity in the list and request
 * beans of this package, so copying quantity between them needs a conversion.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Bean_SourceOrder;

import java.util.List;

public class Bean_InStore_machining_detail {
    public String id;

    public String orderStatusCode;
    public String orderStatusName;
    public String orderNo;

    public String companyId;
    public String companyName;
    public String specId;
    public String unit;
    public String bomId;
    public String remark;
    public String createName;
    public String itemName;
    public String itemCode;
    public String productionLineId;
    public String createDate;
    public String productionLineName;
    public int quantity;
    public String skuBarcode;
    public String specName;
    public String itemId;
    public String supplierId;
    public String supplierName;
    public int isProduceReceiving;
    public int isAdjust;
    public int isReceipt;
    public int totalWorkingHours;

    public List<Bean_DataLine_SearchGood2> dispatchItems;
    public List<Bean_DataLine_SearchGood2> finishedProductItems;
    public List<Bean_SourceOrder> sourceOrder;
}
