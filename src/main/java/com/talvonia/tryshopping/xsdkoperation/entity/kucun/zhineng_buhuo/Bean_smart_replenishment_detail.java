/*
 * Serializable detail of one smart replenishment plan, as carried in
 * Response_smart_replenishment_detail's data. It holds the channel, picking warehouse, plan name,
 * creator, totals, option flags and four designated-filter lists. Plain int and double fields
 * default to 0 when the server omits them, so a missing flag reads the same as 0.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo;

import java.io.Serializable;
import java.util.List;

public class Bean_smart_replenishment_detail implements Serializable {
/*
"proposalToGenerateOrder":0,
		"stockConditions":1,
		"commonSupplier":2,
		"remark":"ggggg",
		"designatedItemSeriesList":[],
		"designatedItemBrandList":[],
		"designatedItemSupplierList":[],
		"designatedItemTypeList":[{"typeCode":"100101","typeId":"296_Category99572d5e883342cea7b6c901f2097dfe","typeName":"新鲜水果"},{"typeCode":"10010101","typeId":"296_Category9893d3b77a954512967631cb6250aa77","typeName":"草莓"}],
		"ntypeCode":"0001",
		"ntypeName":"线上",
		"pickingWarehouseName":"maincode",
		"pickingWarehouseWhsId":"296_WareHouseb6dfa414dc424520aae89e02e2f80abc",
		"programName":"wws1",
		"totalQuantity":45,
		"createDate":"2022-03-16 15:31:33",
		"createName":"新零售",
		"itemQty":120,
		"id":"296_Auto93393ca4181449139d64e99c5908d1a4",
		"totalMoney":9688.799999999999,
		"replenishmentType":2,
		"isAllComp":1*/

    public String smartReplenishmentNo;
    public int replenishmentType;//补货类型，1按商品补货，2按所有门店补货（按已选择的商品补足所有门店.
    public int isAllComp=0;//0.解绑供应商，1.绑定供应商
    public String nTypeCode;///**渠道编码
    public String nTypeName;///**渠道名称
    public String pickingWarehouseName;
    public String pickingWarehouseWhsId;
    public String programName;
    public int itemQty;
    public String createDate;
    public String createName;
    public String id;
    public double totalMoney;
    public int proposalToGenerateOrder;//1.生成采购单
    public String remark;

    /**
     * These four lists are raw, so their elements are not bound to a bean class here; the example
     * shows type entries as objects with typeCode, typeId and typeName.
     */
    public List designatedItemSeriesList;
    public List designatedItemBrandList;
    public List designatedItemSupplierList;
    public List designatedItemTypeList;
    public int stockConditions;//备货条件 1：补货至最大库存，2：补足安全天数 3：选中商品数量补货(输入了数量)
}
