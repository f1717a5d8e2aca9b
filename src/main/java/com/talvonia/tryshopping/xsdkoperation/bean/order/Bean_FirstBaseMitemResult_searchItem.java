/*
 * Serializable result for one searched item: identity, barcode, cost, deal and spec prices, spec
 * stock, cart quantity, price range and the unit the user picked. It links a nested quantity bean,
 * a list of unique-code barcode beans and a list of alternative units, while int flags mark
 * unique-code, batch, label and weighing items.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;

import java.io.Serializable;
import java.util.List;

public class Bean_FirstBaseMitemResult_searchItem implements Serializable {
    public String imageUrl;
    public String itemId;
    public String itemName;
    public String itemCode;
    public String skuBarcode;
    public String itemUnit;
    public String itemKey;
    public String unit;
    public double costPrice;
    public double dealPrice;
    public String bomId;
    public String specName;//商品规格值
    public String specId;
    public double specInv;//商品规格库存
    public double specPrice;
    public double shopCartQty;
    public double maxPrice;
    public double minPrice;
    public String salePriceRange;
    public Bean_BarcodeSearchRuleResult_expandData expandData;
    public int specType;//规格的类型(1:普通,2:散种)
    public int bomProcessingType;//生产类型(自制、委外)
    public int bomType;//组合类型(普通、组合、含配方)
    public double userSelectUnitExpressFee;
    public String userSelectUnitId;//记录用户选择的是哪一个单位id
    public String userSelectUnitName;
    /**
     * Defaults to 1 rather than 0, matching the default unitRate in the nested expandData bean.
     */
    public double userSelectUnitRate = 1;

    /*
     * 唯一码属性：
     * */
    public List<Bean_Items_detail_uniqueCode> mitemBarcodeDtos;//存放所有唯一码商品的barcode信息
    public List<Bean_UnitList_searchGood> unitList;//多单位集合
    /**
     * These flags are ints, not booleans; only 1 counts as yes, so 0, 2 or any other value all
     * mean no.
     */
    public int isUniqueCode;//是否唯一码商品：1是，其余情况否
    public int isBatch;//是否批次查找商品：1是，其余情况否
    public int hasLabel;//是否有贴码商品：1是，其余情况否
    public int uniqueCodeType;//唯一码类型：1：挂帖码。2：唯一码。
    public int weighing;//是否称重商品


}
