/*
 * Carries one shopping-cart line as a serializable record: item and spec identity, several prices,
 * quantity, promotion plan data, stock, barcodes, BOM rows and labels. Fields are public, and most
 * also have a getter and setter. A few fields, such as the suit fields, PreferentialPrice,
 * planType and planStatus, have only a getter. Nothing here is computed, so totals and prices hold
 * whatever the code filling the bean sets. With no equals override, two lines compare by identity.
 */
package com.talvonia.tryshopping.entity.model.shopcart;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Bean_bmItems;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Bean_barcodes;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing a line also writes combiItems, plans, items, barcodes, bmItems and labelItems. Each
 * list and its elements must therefore be serializable, or writing fails with
 * NotSerializableException.
 */
public class ShopCartItemBean implements Serializable
{
	public String id;
	public String itemId;
	public String itemCode;
	public String itemName;
	public String spType;
	public String spTypeName;
	public String specId;
	public String specName;
	public double specPrice;
	public double quantity;
	public double salePrice;
	/**
	 * PreferentialPrice keeps its capital P and has a getter but no setter, so outside code sets
	 * it through the public field.
	 */
	public double PreferentialPrice;
	public double dealPrice;
	public String headImageFull;
	public double listPrice;
	public double memberPrice;
	public double promotionPrice;
	public double suitMoney;
	public double suitPrice;
	public double suitItemQty;
	public double suitQty;
	/**
	 * totalMoney is stored, not derived from quantity and prices. Setting quantity to 3 leaves
	 * totalMoney unchanged until it is set as well.
	 */
	public double totalMoney;
	public String planId;
	public String itemType;
	/**
	 * combiItems nests lines of this same type, and each child line may hold its own children.
	 * Code that walks it has to handle null lists and any depth of nesting.
	 */
	public List<ShopCartItemBean> combiItems ;
	public double invQty ;//现存量
	public String planTitle;
	public String planStatus;
	public String planType ; //计划类型
	/**
	 * basePrice is a String while the other prices are doubles, so it must be parsed before any
	 * arithmetic.
	 */
	public String basePrice ;
	public double costPrice ;
	public String skuBarcode ;
	public String productType ;// 商品类型
	public String productTypeName; // 商品类型名称
	public List<EditPreferentiaItemBean> plans ;
	public List<PromotisonPlanInshopItemBean> items ;
	public double combiPromotion ;
	
	/**
	 * hasGift is a String, so checks on it compare text, and a line that never had it set holds
	 * null.
	 */
	public String hasGift ;
	
	
	public String getUnit() {
		return unit;
	}
	
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	//单位
	public String unit;
	
	/**
	 * isUniqueCode is an int rather than a boolean, and an item that was never assigned one reads
	 * 0.
	 */
	public int isUniqueCode ;
	public int uniqueCodeType ;//唯一码类型
	public List<Bean_barcodes> barcodes ;
	public List<Bean_bmItems> bmItems ;//BOM明细
	public List<TagGoodBean> labelItems ; //标签列表
	public boolean userIsShowBom ; //用来控制购物车是否展示展开。默认false 不展示

	//商品是否有库存
	public int isStock;

	public int hasLabel;        //是否有标签

	public int getIsUniqueCode() {
		return isUniqueCode;
	}

	public void setIsUniqueCode(int isUniqueCode) {
		this.isUniqueCode = isUniqueCode;
	}

	/**
	 * Returns the stored list itself, so adding to it changes this line's barcodes. It stays null
	 * until it is set.
	 */
	public List<Bean_barcodes> getBarcodes() {
		return barcodes;
	}

	public void setBarcodes(List<Bean_barcodes> barcodes) {
		this.barcodes = barcodes;
	}

	public String getPlanType() {
		return planType;
	}
	
	public List<ShopCartItemBean> getCombiItems() {
		return combiItems;
	}
	
	public void setCombiItems(List<ShopCartItemBean> combiItems) {
		this.combiItems = combiItems;
	}
	
	public String getHasGift() {
		return hasGift;
	}
	
	public void setHasGift(String hasGift) {
		this.hasGift = hasGift;
	}
	
	/**
	 * The four suit getters have no setters, so these values arrive only through direct writes to
	 * the fields.
	 */
	public double getSuitMoney() {
		return suitMoney;
	}
	
	public double getSuitPrice() {
		return suitPrice;
	}
	
	public double getSuitItemQty() {
		return suitItemQty;
	}
	
	public double getSuitQty() {
		return suitQty;
	}
	
	public String getPlanStatus() {
		return planStatus;
	}
	
	public String getHeadImageFull() {
		return headImageFull;
	}
	
	public double getCostPrice() {
		return costPrice;
	}
	
	public void setCostPrice(double costPrice) {
		this.costPrice = costPrice;
	}
	
	public String getSkuBarcode() {
		return skuBarcode;
	}
	
	public void setSkuBarcode(String skuBarcode) {
		this.skuBarcode = skuBarcode;
	}
	
	public double getInvQty() {
		return invQty;
	}
	
	public void setInvQty(double invQty) {
		this.invQty = invQty;
	}
	
	public String getProductType() {
		return productType;
	}
	
	public void setProductType(String productType) {
		this.productType = productType;
	}
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public double getListPrice() {
		return listPrice;
	}
	
	public void setListPrice(double listPrice) {
		this.listPrice = listPrice;
	}
	
	public String getBasePrice() {
		return basePrice;
	}
	
	public void setBasePrice(String basePrice) {
		this.basePrice = basePrice;
	}
	
	public void setHeadImageFull(String headImageFull) {
		this.headImageFull = headImageFull;
	}
	
	public double getPreferentialPrice() {
		return PreferentialPrice;
	}
	
	public String getProductTypeName() {
		return productTypeName;
	}
	
	public void setProductTypeName(String productTypeName) {
		this.productTypeName = productTypeName;
	}
	
	public double getSpecPrice() {
		return specPrice;
	}
	
	public void setSpecPrice(double specPrice) {
		this.specPrice = specPrice;
	}
	
	/**
	 * Quantity is a double, so it allows fractional amounts such as 1.5.
	 */
	public double getQuantity() {
		return quantity;
	}
	
	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}
	
	public double getMemberPrice() {
		return memberPrice;
	}
	
	public void setMemberPrice(double memberPrice) {
		this.memberPrice = memberPrice;
	}
	
	public String getItemCode() {
		return itemCode;
	}
	
	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}
	
	public String getItemName() {
		return itemName;
	}
	
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	
	public String getItemType() {
		return itemType;
	}
	
	public void setItemType(String itemType) {
		this.itemType = itemType;
	}
	
	public String getPlanId() {
		return planId;
	}
	
	public void setPlanId(String planId) {
		this.planId = planId;
	}
	
	public String getPlanTitle() {
		return planTitle;
	}
	
	public void setPlanTitle(String planTitle) {
		this.planTitle = planTitle;
	}
	
	public String getItemId() {
		return itemId;
	}
	
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	
	public double getPromotionPrice() {
		return promotionPrice;
	}
	
	public void setPromotionPrice(double promotionPrice) {
		this.promotionPrice = promotionPrice;
	}
	
	public String getSpType() {
		return spType;
	}
	
	public void setSpType(String spType) {
		this.spType = spType;
	}
	
	public String getSpTypeName() {
		return spTypeName;
	}
	
	public void setSpTypeName(String spTypeName) {
		this.spTypeName = spTypeName;
	}
	
	public double getDealPrice() {
		return dealPrice;
	}
	
	public void setDealPrice(double dealPrice) {
		this.dealPrice = dealPrice;
	}
	
	public String getSpecName() {
		return specName;
	}
	
	public void setSpecName(String specName) {
		this.specName = specName;
	}
	
	public String getSpecId() {
		return specId;
	}
	
	public void setSpecId(String specId) {
		this.specId = specId;
	}
	
	public double getSalePrice() {
		return salePrice;
	}
	
	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}
	
	public double getTotalMoney() {
		return totalMoney;
	}
	
	public void setTotalMoney(double totalMoney) {
		this.totalMoney = totalMoney;
	}
	
	/**
	 * Like the other list getters, this one hands out the live list, so edits made by the caller
	 * show up on this line.
	 */
	public List<EditPreferentiaItemBean> getPlans() {
		return plans;
	}
	
	public void setPlans(List<EditPreferentiaItemBean> plans) {
		this.plans = plans;
	}
	
	public List<PromotisonPlanInshopItemBean> getItems() {
		return items;
	}
	
	public void setItems(List<PromotisonPlanInshopItemBean> items) {
		this.items = items;
	}
	
	/**
	 * combiPromotion is stored as given, and this class does not sum it from combiItems.
	 */
	public double getCombiPromotion() {
		return combiPromotion;
	}
	
	public void setCombiPromotion(double combiPromotion) {
		this.combiPromotion = combiPromotion;
	}
}
