/*
 * Serializable order line item holding identity and spec fields, prices, totals and express fees.
 * It also has three parallel unit groups: min, mid and max each have a quantity, a rate and a
 * name, with a matching int line number declared for each. Nested lists carry unit options, unique
 * codes, bmItems and giveItems.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;

import java.io.Serializable;
import java.util.List;

public class Bean_Items_dinghuoOrderDetail implements Serializable {
    //用户当前选中的单位是基础单位还是最大最小单位
    public double userSelectUnitRate = 1;

    /**
     * One int per unit level, each starting at 0 until assigned.
     */
    public int maxUnitLineNum, midUnitLineNum, minUnitLineNum;
    public String planId;
    public String itemId;
    public String itemCode;
    public String parentId;
    public String itemName;
    public String unit;
    public String saleUnitNumber;
    public String barcodes;
    public String orderItemId;
    public double deQuantity;//出库
    public double quantity;//退货
    public double unitRealPrice;
    public double refundUnitQuantity;
    public String specId;
    public String specName;
    public String productTypeName;

    public int component;

    public String itemUnitCode;
    public int isBatch;
    public String itemUnit;
    public int orderPromotion;
    public String remark;
    public String spType;
    public String productType;
    public String spTypeName;
    public int uniqueCodeType;
    public int isUniqueCode;
    public double userYunfei;

    /**
     * Null until assigned, as are all list fields here, since none has an initializer.
     */
    public List<Bean_Items_detail_uniqueCode> userSelectUniqueCodeList;
    public double baseReQuantity;
    public double realRefundQuantity;
    /**
     * The 0.00 initializer gives the same value a double field gets by default.
     */
    public double realPriceLineTotal = 0.00;
    public double minUnitQty;
    public double minUnitRate;
    public String minUnitName;
    public double midUnitQty;
    public double midUnitRate;
    public String midUnitName;
    public double maxUnitRate;
    public String maxUnitName;
    public double maxUnitQty;
    public double expressFee;
    public double baseExpressFee;
    public String planTitle;
    public List<Bean_UnitList_searchGood> unitList;
    public double baseDeQuantity;//出库基础单位数量
    public double itemQuantity;
    public List<Bean_DataLine_SearchGood2> bmItems;
    public double totalExpressFee;
    public double receiptQuantity;
    public double realPrice;
    public List<Bean_DataLine_SearchGood2> giveItems;
    public double userSelectCount;
    public boolean userIsShowBom;
    public double exchangeUnitQuantity;
    public boolean userIsShowMoreInfo;
    public double lineTotal;
    public String userSelectUnit;
    public String imageUrl;



}
