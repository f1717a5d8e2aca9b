/*
 * Holds one line item of a purchase-return order as a Serializable data object: item and spec
 * identity, unit options, quantities and money, and lists for batches, unique codes, barcodes and
 * BOM sub-items. Fields prefixed user hold on-screen state, such as the entered quantity and
 * whether extra info or the BOM is expanded, next to the server fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;

import java.io.Serializable;
import java.util.List;

public class Bean_PurchaseReturnItemciagoutuihuoOrderDetail implements Serializable {
    /**
     * 中台物资商品采购订单的详情,退货、入库
     */

    public String purchaseReturnItemId;
    public String purchaseReturnId;
    public String itemId;
    public String itemType;
    public String itemName;
    public String itemCode;
    public String itemUnit;
    public String imageUrl;
    public String specId;
    public int specType;
    public String specName;
    public String unit;
    public List<Bean_UnitList_searchGood> unitList;
    public String skuBarcode;
    public double quantity;
    /**
     * purchasePrice is kept as text while totalMoney is a double, so any arithmetic on the price
     * needs a parse first.
     */
    public String purchasePrice;
    public double totalMoney;
    public String remark;
    public double itemQuantity;
    public String imageUrlFull;
    public double userSelectQuantity;//操作中输入的原单位的出库数、入库数
    public boolean userIsShowMoreInfo;
    public boolean userIsShowBom;
    public double unitRate;
    public int uniqueCodeType;//唯一码类型，0-非唯一码，1-关联模式，2-非关联
    public List<String> uiqCodeList;
    public List<BeanPdaPici> batchList;
    public List<Bean_Items_detail_uniqueCode> barcodeList;
    public List<Bean_DataLine_SearchGood2> bmItems;
    public int isBatch;
    public int isUniqueCode;


}
