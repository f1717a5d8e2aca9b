/*
 * Mutable, serializable and cloneable record for one goods line, carrying catalogue data such as
 * ids, names, spec, unit, label and shelf lists, price and cost ranges, stock and delivery
 * figures, unique-code and batch lists, and local cart selections such as chosen unit, price,
 * quantity and delivery mode. Nearly every field is public and many also have a getter and setter,
 * so either route reads or writes the same value. Identity comes in two forms: equals and hashCode
 * compare only itemId and specId, while getUID builds a string key from itemId and adds specId
 * only when hasSpec is "Y". clone makes a shallow copy, so list fields stay shared between copy
 * and original.
 */
package com.talvonia.tryshopping.entity.model.goods;

import com.talvonia.tryshopping.entity.model.place.Bean_Lable;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_shelves;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_storage_info;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsBean implements Serializable, Cloneable {

    /**
     * Kept as a string flag that starts as "N"; setIsSelect stores any string without checking it.
     */
    public String isSelect = "N";

    public String itemId;
    public String itemName;
    public String details;
    /**
     * getUID calls equals on this value, so it must be set to a non-null string before getUID
     * runs; only "Y" adds specId to the key.
     */
    public String hasSpec;
    /**
     * Starts as an empty string rather than null.
     */
    public String ruleType = "";

    public String unit;

    public double preferentialPrice;//折扣价格

    public String id;//购物车明细id

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String imageUrl;
    public String imageUrlFull;

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getHeadImageFull() {
        return headImageFull;
    }

    public void setHeadImageFull(String headImageFull) {
        this.headImageFull = headImageFull;
    }

    public String headImageFull;
    /**
     * Created empty with the bean so codes can be added straight away; setUiqCodeList swaps in the
     * caller's list, which may be null.
     */
    public List<String> uiqCodeList = new ArrayList<>();//唯一码集合(pda)
    public int isUniqueCode;
    public int isBatch;
    public String uniqueCode;
    /**
     * Starts at 0, as do the other int flags isUniqueCode, isBatch and hasLabel by Java default.
     */
    public int isStock = 0;
    public String barcode;
    public String staffName;
    public String staffCode;
    public int hasLabel; //0是无标签，1是有标签
    public String skuBarcode;


    public String getSkuBarcode() {
        return skuBarcode;
    }

    public void setSkuBarcode(String skuBarcode) {
        this.skuBarcode = skuBarcode;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    /**
     * Separate from oItemId below; each has its own accessors and neither is copied into the
     * other.
     */
    public String orderItemId;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Kept as a plain string; nothing here parses or checks its format.
     */
    public String createDate;
    public String getItemTypeCode() {
        return itemTypeCode;
    }
    public void setItemTypeCode(String itemTypeCode) {
        this.itemTypeCode = itemTypeCode;
    }
    /**
     * itemTypeCode and itemType are distinct fields with their own accessors.
     */
    public String itemTypeCode;
    public int serviceProject;

    public int getServiceProject() {
        return serviceProject;
    }

    public void setServiceProject(int serviceProject) {
        this.serviceProject = serviceProject;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public int getIsUniqueCode() {
        return isUniqueCode;
    }

    public void setIsUniqueCode(int isUniqueCode) {
        this.isUniqueCode = isUniqueCode;
    }

    public List<String> getUiqCodeList() {
        return uiqCodeList;
    }

    public void setUiqCodeList(List<String> uiqCodeList) {
        this.uiqCodeList = uiqCodeList;
    }

    /**
     * Written by both setDel and setIsDel, which have the same effect, and read by isDel().
     */
    public boolean isDel;
    /**
     * This and currentGoodsSize have setters but no getters, so readers use the public fields.
     */
    public GoodsColor currentGoodsColor;
    public GoodsSize currentGoodsSize;

    public void setDel(boolean del) {
        isDel = del;
    }

    public void setCurrentGoodsColor(GoodsColor currentGoodsColor) {
        this.currentGoodsColor = currentGoodsColor;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setIsDel(boolean del) {
        isDel = del;
    }

    public void setCurrentGoodsSize(GoodsSize currentGoodsSize) {
        this.currentGoodsSize = currentGoodsSize;
    }

    /**
     * mydiscount, discount and promotionPrice are independent doubles; no method here derives one
     * from another or from the prices.
     */
    public double mydiscount;
    public  double discount;
    public double promotionPrice;

    public double getMydiscount() {
        return mydiscount;
    }

    public void setMydiscount(double mydiscount) {
        this.mydiscount = mydiscount;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    /**
     * listPrice, specPrice, memberPrice and quantity start at 0.0, so an unset price reads as zero
     * rather than as missing.
     */
    public double listPrice;
    public double refundQuantity;//退货数量
    public double returnableQuantity;//可退数量
    public double specPrice;
    public double memberPrice;
    public double quantity;

    public String getoItemId() {
        return oItemId;
    }

    public void setoItemId(String oItemId) {
        this.oItemId = oItemId;
    }

    public String oItemId;//订单明细ID

    public double getListPrice() {
        return listPrice;
    }

    public void setListPrice(double listPrice) {
        this.listPrice = listPrice;
    }

    /**
     * refundQuantity has this getter but no setter, so it is written through the public field.
     */
    public double getRefundQuantity() {
        return refundQuantity;
    }

    public double getReturnableQuantity() {
        return returnableQuantity;
    }

    public void setReturnableQuantity(double returnableQuantity) {
        this.returnableQuantity = returnableQuantity;
    }

    public void setSpecPrice(double specPrice) {
        this.specPrice = specPrice;
    }

    public void setMemberPrice(double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double refundMoney;//金额

    public double getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String deliveryStatus;//配送状态 00不需配送 01未配送 02部分配送 03已配送 04部分提货 05已提货,Text:状态

    public double getMemberPrice() {
        return memberPrice;
    }

    public String getId() {
        return id;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getSpecPrice() {
        return specPrice;
    }


    public String currentSizeId;

    public String getCurrentSName() {
        return currentSName;
    }

    public void setCurrentSName(String currentSName) {
        this.currentSName = currentSName;
    }

    /**
     * Starts as an empty string, as does currentCName, while currentGName starts null.
     */
    public String currentSName = "";

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public double getInvQty() {
        return invQty;
    }

    public void setInvQty(double invQty) {
        this.invQty = invQty;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getDealPrice() {
        return dealPrice;
    }

    public void setDealPrice(double dealPrice) {
        this.dealPrice = dealPrice;
    }

    public double getSaleQty() {
        return saleQty;
    }

    public void setSaleQty(double saleQty) {
        this.saleQty = saleQty;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrlFull() {
        return imageUrlFull;
    }

    public void setImageUrlFull(String imageUrlFull) {
        this.imageUrlFull = imageUrlFull;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getHasSpec() {
        return hasSpec;
    }

    public void setHasSpec(String hasSpec) {
        this.hasSpec = hasSpec;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String specId;
    /**
     * minPrice and maxPrice are set independently; nothing here keeps minPrice at or below
     * maxPrice.
     */
    public double minPrice;
    public double maxPrice;
    /**
     * currentPrice and currentTotal are stored values; setting quantity or currentPrice does not
     * recompute currentTotal.
     */
    public double currentPrice;
    public double currentTotal;
    public boolean isSpec;//是否是多规格商品
    public String specName;
    public double invQty;
    public double salePrice;
    public double dealPrice;
    public double saleQty;
    public String itemCode;
    public String itemType;
    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public double getCurrentTotal() {
        return currentTotal;
    }

    public void setCurrentTotal(double currentTotal) {
        this.currentTotal = currentTotal;
    }

    public boolean isSpec() {
        return isSpec;
    }

    /**
     * Writes the same field as setSpec further down; isSpec() reads it.
     */
    public void setIsSpec(boolean spec) {
        isSpec = spec;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }


    // Items with specs are identified by item id plus spec id
    public String getUID() {
        // hasSpec "Y" with itemId "A1" and specId "S2" gives "A1S2"; any other hasSpec gives "A1".
        // With hasSpec "Y" and a null specId, string concatenation yields "A1null".
        if (hasSpec.equals("Y")) {
            return itemId + specId;
        } else {
            return itemId;
        }
    }


    public int specType;//规格类型
    //规格类型(1=仅颜色尺码规格,2=仅颜色规格,3=仅尺码规格,4=无颜色尺码规格,5=颜色尺码规格),
    // Text:规格类型枚举,0表示普通单位
    public int getSpecType() {
        return specType;
    }

    public void setSpecType(int specType) {
        this.specType = specType;
    }


    /**
     * Unlike the lists created empty, unitList, labels, bmItems, shelves, specList, attrs and
     * storageList start null, so iterating one on a fresh bean throws NullPointerException.
     */
    public List<Bean_UnitList_searchGood> unitList;
    public List<Bean_Lable> labels;
    public String currentGName;

    public double currentIvn;
    public String currentCName = "";

    public String bomId; //套餐ID
    public List<Bean_DataLine_SearchGood2> bmItems; //套餐子项列表

    public int bomType; //是构成商品是标准套餐还是自定义 1标准套餐

    public List<Bean_shelves> shelves;

    public int isShelves;

    public String currentColorId;//当前颜色

    public String companyId;//店铺id

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public List<GoodsSpec> specList;

    public List<GoodsSpec> getSpecList() {
        return specList;
    }

    public void setSpecList(List<GoodsSpec> specList) {
        this.specList = specList;
    }

    /**
     * Same effect as setIsSpec above; both write isSpec.
     */
    public void setSpec(boolean spec) {
        isSpec = spec;
    }


    /**
     * Cost values mirror the price fields: a single costPrice plus a min and max, each with plain
     * accessors and no cross-checks.
     */
    public double costPrice;
    public double minCostPrice;
    public double maxCostPrice;

    public double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public double getMinCostPrice() {
        return minCostPrice;
    }

    public void setMinCostPrice(double minCostPrice) {
        this.minCostPrice = minCostPrice;
    }

    public double getMaxCostPrice() {
        return maxCostPrice;
    }

    public void setMaxCostPrice(double maxCostPrice) {
        this.maxCostPrice = maxCostPrice;
    }

    /**
     * outQuantity and inQuantity are separate from unitOutQuantity and unitInQuantity further
     * down; setting one pair does not change the other.
     */
    public double outQuantity;
    public double inQuantity;

    public void setOutQuantity(double outQuantity) {
        this.outQuantity = outQuantity;
    }

    public double getOutQuantity() {
        return outQuantity;
    }

    public void setInQuantity(double inQuantity) {
        this.inQuantity = inQuantity;
    }

    public double getInQuantity() {
        return inQuantity;
    }

    public String getCurrentColorId() {
        return currentColorId;
    }

    public void setCurrentColorId(String currentColorId) {
        this.currentColorId = currentColorId;
    }

    public String getCurrentSizeId() {
        return currentSizeId;
    }

    public void setCurrentSizeId(String currentSizeId) {
        this.currentSizeId = currentSizeId;
    }

    public String getCurrentGName() {
        return currentGName;
    }

    public void setCurrentGName(String currentGName) {
        this.currentGName = currentGName;
    }

    public double getCurrentIvn() {
        return currentIvn;
    }

    public void setCurrentIvn(double currentIvn) {
        this.currentIvn = currentIvn;
    }

    public String getCurrentCName() {
        return currentCName;
    }

    public void setCurrentCName(String currentCName) {
        this.currentCName = currentCName;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // GoodsBean.
        if (o == null || getClass() != o.getClass()) return false;

        GoodsBean goodsBean = (GoodsBean) o;

        // A null id matches only another null, so two beans with both ids null are equal.
        if (itemId != null ? !itemId.equals(goodsBean.itemId) : goodsBean.itemId != null)
            return false;
        return specId != null ? specId.equals(goodsBean.specId) : goodsBean.specId == null;

    }

    /**
     * Mixes the same two fields equals compares, so equal beans hash alike; with both ids null the
     * result is 0, and with only specId null it is 31 times itemId's hash.
     */
    @Override
    public int hashCode() {
        int result = itemId != null ? itemId.hashCode() : 0;
        result = 31 * result + (specId != null ? specId.hashCode() : 0);
        return result;
    }

    //购物车结果模型需要的属性
    //筛选出来唯一码列表 --- 普通唯一码单独展示(勾选批次无效)
    public List<Bean_Items_detail_uniqueCode> barcodeList = new ArrayList<>();
    //筛选出来批次唯一码列表
    public List<BeanPdaPici> batchList = new ArrayList<>();

    public List<Bean_gwc_attr> allBottomInfos = new ArrayList<>();//新的Items
    public List<Bean_gwc_attr> showBottomInfos = new ArrayList<>();//底部展示更多信息的list
    /**
     * Starts null, unlike allBottomInfos and showBottomInfos just above.
     */
    public List<Bean_gwc_attr> attrs;
    //本地数据
    public double newShopCartUnitQty;//购物车中商品的单位数量
    public String shopCartId;//购物车中商品id
    public double shopCartQty;//购物车中商品的基础单位数量
    public double unitInQuantity;//商品入库时数量
    public double unitOutQuantity;//商品出库时数量
    public double unitRate;//商品当前选中单位比例
    public String itemKey;//商品key
    public double userSelectPrice;//用户选择的商品价格
    public String userSelectUnitId;//用户选择的商品单位id
    public String userSelectUnitName = "";//用户选择的商品单位名
    public double userSelectQuantity;//用户选择的商品数量
    /**
     * Starts at 1, so until a unit is chosen the selected unit counts as the base unit; the other
     * numeric selections start at 0.
     */
    public double userSelectUnitRate = 1;//用户选择的商品单位和基础单位的比例
    public double userSelectUnitExpressFee;//商品的单位的-配送费
    /**
     * Any int is accepted; only the three values in the comment have a stated meaning.
     */
    public int userSelectMode;//用户选择配送方式:0:不配送;1:配送;2:自提;
    public boolean userIsShowBom = false;
    public double packingCharge;//商品包装费(单价)
    public double labelMoney;//整单标签打折金额
    public boolean xIs2Wei;//是否为可选可选参数作为子项之一
    public boolean xIs2WeiShow;//是否展示可选参数作为子项条目
    /**
     * The only display flag here that starts true; userIsShowBom, xIs2Wei, xIs2WeiShow and
     * isShowBottomInfoMore start false.
     */
    public boolean userIsShowMoreInfo = true;
    /**
     * Holds nested GoodsBean rows; clone shares this list, so copy and original see the same child
     * rows and the same edits to them.
     */
    public List<GoodsBean> xShow2WeiList = new ArrayList<>();//可选参数展示总数据源
    public double itemQuantity;//商品明细数量
    public double deliveryQuantity;
    public String detailId;
    public boolean isShowBottomInfoMore;
    /**
     * itemUnit is a separate string from unit and userSelectUnitName, with no accessors; nothing
     * here keeps them in step.
     */
    public String itemUnit;
    public String productType;
    public String productTypeName;
    public List<Bean_storage_info> storageList;
    public int uniqueCodeType;

}
