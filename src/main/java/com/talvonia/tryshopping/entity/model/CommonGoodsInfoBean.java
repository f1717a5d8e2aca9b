/*
 * Serializable goods-line record whose state sits in public fields, some of them also reachable
 * through getters and setters, so writes may bypass the setters. Equality and hashing look only at
 * itemId and specId, so two lines for the same item and spec compare equal even when quantities,
 * prices or units differ, and sets or map keys holding these beans merge them. Fields start at
 * Java defaults except the two unit rates, which start at 1, isSelect at "N", the two bottom-info
 * lists at empty lists, and userIsShowMoreInfo at true.
 */
package com.talvonia.tryshopping.entity.model;

import com.talvonia.tryshopping.entity.model.place.Bean_Lable;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Bean_bmItems;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_daixiaofahuo;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Bean_labelLines;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CommonGoodsInfoBean implements Serializable {
    public int hasLabel; //是否有状态流转信息  0 没有 1 有
    /**
     * Both label lists start null, and nothing here ties them to hasLabel, so a caller reading
     * either list must check for null even when hasLabel is 1.
     */
    public List<Bean_Lable> labels;
    public List<Bean_labelLines> labelLines;

    public String id;
    public String detailId;
    public String itemId;//商品id
    public String itemKey;
    public String itemName;//商品名称
    public String itemType;//活动项目类型  DIC-Goods:商品   DIC-Session:课程   DIC-NanoCourse:微课  DIC-ServiceItem:服务项目
    public String itemCode; //商品编码
    public String itemUnit;
    public double itemQuantity;
    public String unit;
    /**
     * Starts at 1 instead of Java's default 0, as userSelectUnitRate does, and keeps that value on
     * a bean built without a unit conversion.
     */
    public double unitRate = 1;
    public double costPrice;//成本价
    public String productType;//商品类型
    public String productTypeName;//商品类型名称
    public String thisItemId;//本单明细id   PDA商品转换库存包用
    public double thisQty;//之前操作数量   PDA商品转换库存包用
    public double inQuantity;//已入库数量
    public double outQuantity;//已出库数量

    //销售单位
    public List<Bean_UnitList_searchGood> unitList;
    public String userSelectUnitName;
    public String userSelectUnitId;
    /**
     * Per its comment this is the factor relative to the base unit; the default 1 means the
     * selected unit counts as the base unit until a caller sets another rate.
     */
    public double userSelectUnitRate = 1;//相对于基本单位系数
    public double userSelectUnitExpressFee;//运费
    public double pickedQuantity;//已提数量
    public int maySupplyingOrder;//是否可补单 0 否  1是
    public double pickQuantity;//待提数量
    public double unitInQuantity;//入库
    public double unitOutQuantity;//出库



    public String specId; //规格id
    public String specName;//规格名称
    public double specPrice;//规格价格
    public double deliveryQuantity;//已发货数量
    public String deliveryStatus;//费用状态Dic-PayStatus:PayStatus-Arrears:欠费  PayStatus-Paid:已付    PayStatus-PrePay:预付
    public String installDate;//代安装互动时间
    public String installStatus;//"SendStatus-NoAll:未全部 SendStatus-All:已全部 SendStatus-Part:部分
    public String deliveryDate;//代发货时间
    /**
     * A boolean selection flag separate from the string isSelect; no code here keeps the two in
     * step, so setting one leaves the other as it was.
     */
    public boolean isUserSelect;//是否选中
    public String headImageFull;//图标文件名
    public String headImage;//图标url
    public String imageUrl;
    public String imageUrlFull;
    public double refundQuantity;//已退货数量
    public double refundAmount;
    public double userSelectQty;//已经选中数量
    public int userSelectMode;
    public double currentEditCount;//当前商品选中的数量



    /**
     * Selection is stored as a "Y"/"N" string, not a boolean; starting at "N" means a new bean
     * reads as unselected instead of null, so calling isSelect.equals on a fresh bean cannot
     * throw.
     */
    public String isSelect = "N";//Y/N    //      0/1
    public String remark;//报价备注
    public String skuBarcode;//规格条形码
    public double currentSelectCount;//选中数量（微信商城购物车使用）
    public double currentRefund;//当前退货数量
    public double totalIntegral;//总积兑换积分
    public double integral;//兑换积分
    public String orderItemId;//价格申请id/退货申请和退货申请明细id
    public double thisrefundQuantity;//本次可退货数量
    /**
     * The -1 marker must be set explicitly, because the field starts at Java's default 0.
     */
    public double userScanCount;//用户扫描商品的数量 -1为不扫描
    public String bomId;//"所属BOMid，不为null则为子件商品"
    public int bomType; //bom模式 1：组合成本 2：组合定价 3：白酒捆绑
    public int specType;//  微商品小类型，用于标识微商品的规格属性
    public String skuCode;
    public double totalQuantity;
    /**
     * PDA专用
     * 商品管理列表|dic 发货状态   DeliveryOrderStatus-Id:待发货 DeliveryOrderStatus-Part:部分发货DeliveryOrderStatus-All:已发货(详细状态，待提货，待签收，待收货)
     * */
    public Bean_daixiaofahuo orderitemExpand;
    public List<Bean_bmItems> bmItems;//bom子项数据
    public double promotionTotal;//促销活动价总额
    public String promotionTag;//商品促销标签
    public double promotionPrice;//促销活动价
    public String isPromotion;//促销活动商品标示
    public double totalMoney;//总金额
    /**
     * Kept as a String while the other price fields are doubles, so it has to be parsed before any
     * arithmetic and may be null.
     */
    public String basePrice;//基础价格 也是官方售价
    public double listPrice;//非会员售价
    public boolean userIsShowBom;//是否展示bom G_getShopcart
    public double maxPrice;
    public double minPrice;
    public double memberPrice;//会员
    public double dealPrice;

    public double userSelectPrice;//用户输入金额
    public double packingCharge;//泡制费用
    public boolean mentityCardUnifiedPrice ;//实体卡统一价格

    /**
     * Accessors for quantity, declared above the field itself; because quantity is public as well,
     * assignments made directly to the field skip setQuantity.
     */
    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double quantity;//商品数量

    public String staffCode;
    public String staffName;

    public double realPrice;//理论价格



    public List<BeanPdaPici> batchList;//对应的是批次商品类

    public List<String> uuids; //用户号码

    public int uniqueCodeType;//1表示扫描一次对应一件商品。 2表示可重复扫同一个唯一码，这种情况下，扫描一次，商品数量就加1
    public String barcode;
    public List<Bean_Items_detail_uniqueCode> barcodeList;//唯一码已捆绑情况(实名制)
    public String ruleType;//规则标识 Markting-Fixed:满减活动 Markting-PathFixed:路径满减 Markting-Possible:可调价 Markting-PressLikeFixed:压货满减
    public int serviceEquityType;
    /**
     * An int flag taking 0 or 1 rather than a boolean, read and written through getIsUniqueCode
     * and setIsUniqueCode or directly.
     */
    public int isUniqueCode;//是否是唯一码1 是   0 否(非唯一码商品)
    public double salePrice;//销售价格
    public int isBatch;
    public List<Bean_gwc_attr> attrs;//  商品通用属性
    /**
     * Created empty, unlike attrs which starts null, so callers can add to these two lists without
     * a null check.
     */
    public List<Bean_gwc_attr> allBottomInfos = new ArrayList<>();//   所有属性信息
    public List<Bean_gwc_attr> showBottomInfos = new ArrayList<>();//   需要显示的属性信息
    /**
     * Starts true while the similarly commented isShowBottomInfoMore starts false; the two flags
     * are independent fields and nothing here syncs them.
     */
    public boolean userIsShowMoreInfo = true;//是否需要显示属性信息,点击展开更多
    public boolean hasProductLabel;  //是否有产地标签
    public String productLabelStr;   //产地标签

    public boolean isShowBottomInfoMore;//是否需要显示属性信息,点击展开更多
    /**
     * Only itemId and specId count, compared null-safely through Objects.equals: two beans with
     * itemId "A" and a null specId are equal whatever their quantity or price. The getClass check
     * means an instance of a subclass never equals a plain CommonGoodsInfoBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CommonGoodsInfoBean that = (CommonGoodsInfoBean) o;
        return Objects.equals(itemId, that.itemId)
                && Objects.equals(specId, that.specId);
    }

    /**
     * Hashes the same two fields equals compares, so equal beans always hash alike; changing
     * itemId or specId while the bean sits in a HashSet or as a HashMap key leaves it filed under
     * its old hash, where lookups no longer find it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(itemId, specId);
    }

    public double getCurrentSelectCount() {
        return currentSelectCount;
    }

    public void setCurrentSelectCount(double currentSelectCount) {
        this.currentSelectCount = currentSelectCount;
    }

    public List<String> getUuids() {
        return uuids;
    }

    public void setUuids(List<String> uuids) {
        this.uuids = uuids;
    }

    public int getIsUniqueCode() {
        return isUniqueCode;
    }

    public void setIsUniqueCode(int isUniqueCode) {
        this.isUniqueCode = isUniqueCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    /**
     * promotionTotal, totalMoney and totalIntegral are stored values with plain setters; nothing
     * in this class derives them from a price and a quantity, so whoever changes a price or
     * quantity must update the matching total too.
     */
    public double getPromotionTotal() {
        return promotionTotal;
    }

    public void setPromotionTotal(double promotionTotal) {
        this.promotionTotal = promotionTotal;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public void setPromotionTag(String promotionTag) {
        this.promotionTag = promotionTag;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * Returns the raw string, possibly null; no numeric conversion happens here.
     */
    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public double getListPrice() {
        return listPrice;
    }

    public void setListPrice(double listPrice) {
        this.listPrice = listPrice;
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public double getIntegral() {
        return integral;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public double getTotalIntegral() {
        return totalIntegral;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public void setSkuBarcode(String skuBarcode) {
        this.skuBarcode = skuBarcode;
    }

    public void setTotalIntegral(double totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public double getDeliveryQuantity() {
        return deliveryQuantity;
    }

    public void setDeliveryQuantity(double deliveryQuantity) {
        this.deliveryQuantity = deliveryQuantity;
    }

    public String getSkuBarcode() {
        return skuBarcode;
    }

    public void setImageUrlFull(String imageUrlFull) {
        this.imageUrlFull = imageUrlFull;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public String getProductType() {
        return productType;
    }

    public double getCurrentEditCount() {
        return currentEditCount;
    }

    public String getImageUrlFull() {
        return imageUrlFull;
    }

    /**
     * Takes an int while the field is a double, so this setter can only store whole counts; a
     * fractional count has to be written to currentEditCount directly.
     */
    public void setCurrentEditCount(int currentEditCount) {
        this.currentEditCount = currentEditCount;
    }

    public String getThisItemId() {
        return thisItemId;
    }

    public void setThisItemId(String thisItemId) {
        this.thisItemId = thisItemId;
    }

    public double getThisQty() {
        return thisQty;
    }

    public void setThisQty(double thisQty) {
        this.thisQty = thisQty;
    }

    public double getCurrentRefund() {
        return currentRefund;
    }

    public void setCurrentRefund(double currentRefund) {
        this.currentRefund = currentRefund;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public double getDealPrice() {
        return dealPrice;
    }

    public void setDealPrice(double dealPrice) {
        this.dealPrice = dealPrice;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public double getSpecPrice() {
        return specPrice;
    }

    public void setSpecPrice(double specPrice) {
        this.specPrice = specPrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public String getInstallDate() {
        return installDate;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    public String getInstallStatus() {
        return installStatus;
    }

    public void setInstallStatus(String installStatus) {
        this.installStatus = installStatus;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    /**
     * 请直接用headImageFull的值来进行图片显示
     */
    public String getHeadImageFull() {
        return headImageFull;
    }


    public void setHeadImageFull(String headImageFull) {
        this.headImageFull = headImageFull;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }


    /**
     * Returns the string as stored: "N" on a new bean until something changes it, and setIsSelect
     * accepts any string, null included.
     */
    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public double getRefundQuantity() {
        return refundQuantity;
    }

    public void setRefundQuantity(double refundQuantity) {
        this.refundQuantity = refundQuantity;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public double getInQuantity() {
        return inQuantity;
    }

    public void setInQuantity(double inQuantity) {
        this.inQuantity = inQuantity;
    }

    public double getOutQuantity() {
        return outQuantity;
    }

    public void setOutQuantity(double outQuantity) {
        this.outQuantity = outQuantity;
    }


}
