/*
 * Holds one spec of an item as a detail reply returns it: ids, colour and size, cost and deal
 * prices, stock, units, attributes, images and logistics providers. It also carries userSelect
 * fields for the chosen quantity, unit, unit rate and price. There is no behaviour. The
 * user-selection fields share their names with those of the goods-line class in this package,
 * where userSelectUnitRate also defaults to 1.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_wuliushang;

import java.util.List;

public class Bean_SpecList_Detail {

	public String itemKey;
	public String specId;
	public String itemId;
	public String itemName;
	public String skuBarcode;
	public String itemCode;
	public String colourId;
	public String colourName;
	public String sizeId;
	public String sizeName;
	public double costPrice;
	public double dealPrice;
	public double weight;
	public double volume;
	public int isActive;
	public double invQty;
	//自定义售价
	public String customPrice;
	//参考期货日期
	public String expectedDate;

	public double specInv; //销售商品对象 库存数量（当前组织和仓库）
	public Bean_UnitList_searchGood minUnit;//单位组中的最小单位
	public List<Bean_UnitList_searchGood> availableUnits;
	public List<Bean_gwc_attr> attrs; //商品高级属性
	public List<Bean_itemSpecImageList> itemSpecImgList;

	public List<Bean_attributes_info> specAttributes;

	public double availableQty; //可用库存
	public double specPrice;//商品该规格的零售价
	public String description; //备注
	public String specName;//商品该规格名称
	public List<Bean_wuliushang> logisticsItemProviders; // 商品物流配货商
	public double userSelectQuantity;//用户选择的数量
	/**
	 * Starts at 1, so until a unit is chosen, scaling a base-unit value by this rate leaves it
	 * unchanged.
	 */
	public double userSelectUnitRate = 1;  //用户选择时的计量单位倍率
	public String userSelectUnitId;
	public String userSelectUnitName;
	public double userSelectPrice;
	/**
	 * Starts as empty text rather than null.
	 */
	public String userShowSpecUnitPrice = "";  //PC批发选择 规格->单位->售价范围后显示
	public double userSpecUnitPrice;   //产品详情页弹框选择售价区间返回时先存此属性用来显示，最后通过属性 userSelectPrice 和 userSelectUnitRate 计算实际售价

	public double newShopCartQty; //非标服务/计时扣费数量 新需求
	public String newShopCartItemUnit;   //newShopCartQty 的单位
	public double newShopCartUnitQty; //计费小时
	public double userSelectUnitExpressFee;  //商品运费，选择的是单位计算

	public boolean userSelectPriceHasChange;//用户是否选择自定义价格

}
