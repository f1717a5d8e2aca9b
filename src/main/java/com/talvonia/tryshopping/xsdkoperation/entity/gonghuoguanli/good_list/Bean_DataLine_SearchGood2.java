/*
 * Holds one goods line, with fields for many order, stock, cart and return flows, and child lines
 * of the same type for sets, BOMs and gifts. Identity comes from specType, specId and itemId
 * through equals and hashCode. equalsItem is a looser item-level match and equalsUnitPrice matches
 * by unit and price. Both price getters use the same order: a user-set price first, then the first
 * unitPriceList entry matching the spec and the selected unit name, then dealPrice scaled by
 * userSelectUnitRate. The total version multiplies by userSelectQuantity and rounds to two places,
 * and weight and volume totals scale by the same quantity and unit rate.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.entity.model.goods.GoodsColor;
import com.talvonia.tryshopping.entity.model.goods.GoodsSize;
import com.talvonia.tryshopping.entity.model.goods.GoodsSpec;
import com.talvonia.tryshopping.entity.model.place.Bean_Lable;
import com.talvonia.tryshopping.xsdkoperation.bean.caigou.Bean_biaoqian_caigouitem;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Bean_unit_spec_price;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_OrderParameters_p007;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_fandian;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_huanbeilv;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_LabelGroups;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_BarcodeSearchRuleResult_expandData;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_wuliushang;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_order_detail_storage_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_storage_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_daixiaofahuo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_produce_company;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Bean_DataLine_memberFWList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.quanyika.Bean_Member_quanyika_info;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Bean_labelLines;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Java serialization also writes every non-transient object these fields reach, so each nested
 * bean type must itself be Serializable, or writing throws NotSerializableException.
 */
public class Bean_DataLine_SearchGood2 implements Serializable {
    public String parentId; //BOM
    public String billId; //调账
    public int ifFraction; //是否礼品积分 0 否 1、是
    public String currentCName = "";
    public String currentSName = "";
    public boolean isShowSuccess; //更新详情图片标识
    public boolean isDataUpdate;  //是否更新到界面
    public String currentColorId; //当前选中的规格Id
    public List<Bean_attributes_info> specAttributes;
    public List<Bean_attributes_info> mitemAttributes;
    public String id;
    public int checkType; //checkType 盘点方式 1 盘点全部 2 盘点某类别 3 盘点部份产品
    public String mainSpecId; //主规格属性Id
    public String specName; //1.1_规格名称 kucun_main使用
    /**
     * Part of identity in equals and hashCode, and the key matched against each unitPriceList
     * entry's specId.
     */
    public String specId; //1.2_规格主键Id
    public String skuBarcode; //1.3_规格商品条码
    /**
     * Part of identity: equals, hashCode and equalsItem all compare it, and equalsItem checks
     * specId only when it is 0.
     */
    public int specType; // 0:库存商品  1:辅料  2:服务类商品  3:条码商品  4:组套商品  5:实体卡商品
    public String spType; //商品属性：0其他、1条码、2计重、3现金券、4计次(全)、5计时、6办卡(全)、7体检、8实体卡 传对应数字
    public String spTypeName; //商品属性名
    public int isUniqueCode; //是否启用唯一码 0 未启用，1启用  1.4_是否启用唯一码
    public String itemType; //商品类型 默认I  I:商品  V:服务
    public String productType; //B:标准部件 M:复杂部件(部件商品) P:计时产品 U:非标部件 F:交通费
    public String productTypeName; //商品类型名称
    public String sourceTypeCode; //来源类型编码  0上传商品 1代购商品 2让利商品 3返点商品 4扫码返点商品 20采购赠品  编辑商品FD时传0
    public String sourceTypeName; //来源类型名称

    public int userSelectMode; //扫码时为1
    public int userHangType; //挂单办卡员工：1工号、2手机号、3姓名、4拼音码
    /**
     * Starts as the text flag "N", a string rather than a boolean.
     */
    public String isSelect = "N";
    public int isServiceMitem;  // 1.5_是否MITEM 商品  0 不是 1、是 加工类商品和计件服务类商品
    public Bean_OrderParameters_p007 orderParameters;

    public String ruleType = "";
    public int auditStatus; // 审核状态 0审核中、1审核通过、2审核不通过
    public String auditRemark; //审核备注
    public String auditName; // 审核人


    public List<Bean_wuliushang> logisticsItemProviders; //备货选择物流
    public Bean_wuliushang currentLogistics; //当前商品已选物流
    public String logisticsProviderName; //物流名称

    public String priceTagId;
    public String shopCartId;
    /**
     * Compared in every equality method and folded into hashCode.
     */
    public String itemId;
    public String itemName;
    public String itemCode;
    public String itemUnit;
    public String itemUnitCode;
    /**
     * The price, weight and volume getters read userSelectQuantity, not this field.
     */
    public double quantity;
    public double itemQuantity;//返回时用
    /**
     * Not read by the price getters, which use userSelectPrice, unitPriceList or dealPrice
     * instead.
     */
    public double price;
    public double totalRealPrice; //改价后的
    public double promotionTotal;
    public double userSelectPrice;
    /**
     * When true, getUnitPrice and getUnitTotalPrice both use userSelectPrice and skip
     * unitPriceList and dealPrice entirely.
     */
    public boolean userSelectPriceHasChange;  //用户是否选择自定义价格
    public double userSelectQuantity;  //用户选择时的计量单位qty
    /**
     * Starts at 1, so before a unit is chosen the dealPrice fallback and the weight and volume
     * totals work in base units. For example, dealPrice 2.5 gives a unit price of 2.5.
     */
    public double userSelectUnitRate = 1; //用户选择时的计量单位倍率
    public String userSelectUnitId;
    /**
     * Starts as empty text. The price lookups compare it with each unitPriceList entry's unitName,
     * so with no unit chosen only an entry whose name is also empty can match.
     */
    public String userSelectUnitName = "";
    public double refundAmount;
    public double labelMoney;
    public double labelPriceAmount;
    public double totalIntegral;
    public double integral;
    public String oItemId;
    public double expressFee; //运费
    public double totalExpressFee; //总的运费
    public double packingCharge; //包装费
    public boolean isGiveAway;  //是否赠品
    public int isGiftList; //是否礼品
    public double baseExpressFee; //商品基价：港币5.0000
    public double userYunfei; //商品运费
    public String defaultUnit;
    public List<Bean_UnitList_searchGood> availableUnits;    //根据库存单位遍历出的组合单位列表（不可编辑）
    public List<Bean_UnitList_searchGood> unitList;           //真实的单位组合列表（可编辑）
    /**
     * Searched in order by both price getters, and the first entry matching both specId and
     * userSelectUnitName wins. A null or empty list falls through to dealPrice.
     */
    public List<Bean_unit_spec_price> unitPriceList;  // 价格体组

    public double itemCount;  //套餐商品配置使用
    public double orderTotalAmount;
    public double specifyListPrice; //原价
    public double b2bDealPrice; //采购价
    public int isGift; //isGift 是否是赠品 0 不是 1、是
    public String giftCode; //赠品码
    public String giftName; //赠品名
    public double giftMustQty; //购买满xx个才能赠送
    public String couponType;

    /**
     * --------------(盘点新增)-------------
     */
    public String itemKey;
    public double realQuantity; //数量
    public double thisQty; //当前数量
    public double realPrice; //成交价
    public String skuCode; //商品SKU编码
    public double salePriceAmount; //销售金额(不含税)
    public double realPriceLineTotal; //成交总价
    public String itemTypeName;
    // 明细ID
    public String detailId;
    public String taxTypeName;
    public String unitGroupStr;
    public String unitGroupId;  //当前选中的计量单位组Id

    public List<String> uniqueCodeSet; //查询库存盘点信息返回的唯一码
    /**
     * Starts as an empty list, as do barcodeList and batchList below, so these three are non-null
     * on a new instance while uniqueCodeSet and storageList start null.
     */
    public List<String> uiqCodeList = new ArrayList<>(); //扫码或添加返回的唯一码
    public List<Bean_Items_detail_uniqueCode> barcodeList = new ArrayList<>(); //条码
    public List<BeanPdaPici> batchList = new ArrayList<>();   //批次
    public List<Bean_storage_info> storageList;

    public String levelId; //等级Id
    public String ckStatusName; //当前传值 正常
    public double salePrice; //自定义标准价
    public double lineTotal;//总金额

    public Bean_Member_quanyika_info cardInfo;  //购买的权益卡数据
    public double baseDeQuantity;  //基础信息（外）退货用
    public double baseReQuantity;  //基础信息（内）可用于退货的数量
    public double userSpecUnitPrice;   //详情页弹框选择售价区间返回时先存此属性用来显示，最后通过属性 userSelectPrice 和 userSelectUnitRate 计算实际售价


    //历史单据
    public int serviceProject; //1.6_服务类型 1计数 2计时 3办卡 4API（取设置单位成本价 customPrice）
    public int serviceEquityType; //1.6.1_服务类型cardEquityType 1：次数  2：金额  3：台阶金额  4：台阶次数  5：期限
    public double sumCostPrice; //服务积分 costCountPrice
    public String returnStatus; //退货标识 是否退货不可用于退货 Y N
    public int enableItemLogisticsSet; //是否开启配货商管理 0 关闭 1 开启
    public String purchaseReturnItemId; //采购退货单Id
    public String whsInItemId; //调拨入库Id
    public String whsOutItemId; //调拨出库Id
    public double outDifferenceNumber;
    public double inDifferenceNumber;
    public String seriesId;//商品绑定的系列 0会员
    public String qrCode;
    public String purchasePrice; //采购单价
    public double memberUnitPrice;    //会员价 单价
    public double newShopCartQty; //非标服务/计时扣费数量 新需求

    public String newShopCartItemUnit;   //newShopCartQty 的单位
    public double newShopCartUnitQty; //计费小时

    // 积分兑换一单中兑换同一个商品（不同积分）积分相关
    public double requireQtyInSuit;   //数量 未换数量 - 赠品需求数量
    public double requireBaseQtyInGive; //需求数量（最小单位）requireBaseQtyInSuit
    public double exchangeUnitQuantity; //兑换计数
    public double exchangeQuantity; //积分 - 兑换最小单位*积分 = 兑换积分
    /**
     * The last-resort base for both price getters, multiplied by userSelectUnitRate.
     */
    public double dealPrice;  // 零售价
    public double specPrice; //吊牌价，展示用

    /**
     * Child lines use this same class, so a set or BOM line can nest further lines. bomProductSet,
     * xGGiList, shopCartItemProducts, giveItems and userBomItemList work the same way.
     */
    public List<Bean_DataLine_SearchGood2> bmItems; //套餐/组套商品组合
    public double unitQuantity; //计量单位数量（请根据产品属性对商品不同处理以避免出现异常）
    public String purchaseItemId; //采购明细ID
    public String subTypeCode; //分类代码
    public String subTypeName; //分类名
    public double inWhsQuantity; //已收货数量
    public String bomId; //BOM Id
    public String saleUnitNumber; //单位编码（根据最小单位传参）
    public double purchaseQuantity; //采购数量
    public String orderItemId; //订单明细id
    public double deQuantity; //已退货数量
    // 盘点需求
    public double sendWhsOnHandQty;  //发货仓库可用库存数量
    public String currentGName;  //高端/中端/低端销售类型
    public String porderItemId; //调账涉及到发票处理使用

    /******** begin，实体卡接口返回的itme字段 ********/

    public double userNoteSelectedQuanity; //选中的数量  只供PDA调用——根据品牌计集团（默认不可用）
    public String coponsId;// 对应	
    public double refundMoney;// 退款金额	
    public int equityType;//  1：次数 2：金额 3：台阶金额  4：台阶次数 5：期限
    public double discouAmount;// 折扣金额-比例
    public double discount;// 折扣
    public double costPrice;// 成本
    public boolean isUserSelect; // 数据界面是否使用过
    // 是否可以直接退款，0不可以，1可以，需mentity开启退款提现功能才可用
    public boolean canExchange;
    public boolean isUserSelectHanggift; // 挂单礼品页面是否使用过

    /*********** end，实体卡接口返回的itme字段 ********/


    /*********** begin，盘点，请求单据详情接口返回的itme字段 ********/
    public double tfQuantity;   //退换货数量
    public double diffQuantity; //差异数量

    public double putQuantity; //上架数量
    public double pickQuantity; //揀貨數量
    public double pickUpQuantity; //提貨數量

    /*********** end，盘点，请求单据详情接口返回的itme字段 ********/

    public double saleUnitPrice;
    public List<String> colourImages;
    public GoodsColor currentGoodsColor;
    public GoodsSize currentGoodsSize;
    public String shelfName;
    public String unitName; //辅助单位名称
    public int component; //是否散件  1是散件

    //供货管理 自定义售价
    public double customizePrice1;
    public double customizePrice2;
    public double customizePrice3;
    public String currentSizeId;
    public double specInv; //销售商品对象 库存数量（当前组织和仓库）
    public double packageItemQuantity; //套餐商品选用条码方式  1件必须为1，2件需要选套餐数 打包数量方式  0 件数方式 1打包件数

    public Bean_UnitList_searchGood minUnit; //最小单位
    public double inQuantity; //采购入库专用
    public double unitRate;//单位率
    public double unitInQuantity; //采购入库记录辅助件数
    public double unitOutQuantity; //采购退货记录辅助件数

    public String materialMsg;  //供货管理--辅料信息
    public boolean mentityCardUnifiedPrice; //会员价 --1

    public boolean isChangeDefalutStoreSallPrice; //是否更改特卖价
    public double userDefalutStoreSallPrice; //门店特卖价

    public double thisrefundQuantity;

    public String moneyOfCard;

    public double dealPriceAmount; //成交金额


    public Bean_BarcodeSearchRuleResult_expandData orderItemInfo;//备货弹框带入数据

    public String diffStatus; //差异状态   0、待编辑 1、待新增 2、待审核 3、已完成 4、已驳回
    public String recordId; //入库记录id

    public double pickedQuantity;   // 已拣数量

    public double returnableQuantity; //qty - refundQty
    public double returnQty; // 退货数量
    public double lastQuantity; //上次出库数量

    public List<GoodsSpec> specList;

    public List<Bean_DataLine_memberFWList> memberServiceBuys; //选择适用次数返回当用户权益服务相关数据
    public int isControlBuy; //是否控销
    public String supplierName; //供应商名称
    public double adviseRefundPrice; //建议团队销退价格

    public int maySupplyingOrder; //maySupplyingOrder  1可生成供货单 0不可以 会员供货使用
    public double costExpressFee;  //成本运费
    public double totalCostExpressFee; //总成本运费

    public boolean userTagIsContainZero = false; //会员-》会员设置-》商品便签  是否包含0标便签
    public List<Bean_Lable> labels;
    public Bean_activityLabel_info activityLabel;
    public String userShowSpecUnitPrice = "";  //PC批发选择 规格->单位->售价范围后显示

    public double currentTotal;
    public double totalCostPrice;

    public double receiptQuantity; //已实收数量
    public double itemUnitPrice;

    public Bean_daixiaofahuo orderitemExpand; //待销发货属性


    /*********** 单据详情点击事件，请求商品详情后处理商品属性  ********/
    public double currentPrice; //备注-》修改规格数量定义的单价--真实售价
    public double currentIvn;//备注-》修改规格数量定义的原始库存
    public double currentEditCount;//备注-》修改规格数量定义的原始库存且排除当前修改的库存
    public double currentRefund; //备注-》修改规格数量定义的退货数量
    public double currentSelectCount; //备注-》修改规格数量定义的选择的每一个规格的总数
    public List<Bean_produce_company> produceCompany;//备注-》选择商品供货商选项集合
    public Bean_produce_company selectProduceCompany;//备注-》当前选择商品供货商


    /**** 积分使用 ****/
    public boolean openProductMoq; //商品积分使用 开启积分下单时库存展示和MOQ集单 1 开启 0 关闭


    //采购退货，直接退货，差异单，移仓明细带入仓库列表信息
    public List<Bean_order_detail_storage_info> storeLocationRecordItemAreaCodeItemResps;


    // 附加值服务

    public double regularQuantity;//周期数量
    public boolean limitCheck;
    public boolean hasProductLabel;
    public String productLabelStr; //小单
    // 返点
    public Bean_fandian rebatesReward;


    /*
     * 商品标签
     */
    public List<Bean_labelLines> labelLines; //标签信息
    public int productGiveType; //1:免费产品 2:加购产品 3:条件赠送 4:一口价
    // 产品标签
    public int orderPromotion;//1:表示商品有标签

    public String regularFullCode;  //服务计划代码/年卡+码(拼接)
    public String regularSku;  //服务配置的SKU

    /**
     * 折扣券
     */
    public String isAvailable;   //是否可用
    public String isPromotion; //是否为特价商品：Y是促销商品、  N否
    public double preferentialPrice; //针对折扣券，优惠后减少的金额


    public double num;
    public List<Bean_deliveryNos> deliveryNos;
    public String isCurrent;  //是否为当前扫码仓库

    public String ckvItemId;//来自 --盘点
    public double residueQuantity;//来自 --盘点
    public String ckStatus; //正常 异常 详情页提示用户正常加库存，异常减库存
    public String planId;   // 盘点计划Id

    public String thisItemId;

    public String userBomHandle; //库存列表点击bom传值
    public boolean userIsShowBom; //仓库列表用户选择是否显示bom商品
    public boolean showMaterialMsg; //是否显示辅料 当代销供货时辅料信息需要去掉
    public int isStock; //是否是库存商品 0 否 1 是


    /******************** 标准商品相关 begin ********************/

    public int isBatch;//是否启用批次
    public int isActive; //是否有效
    public List<Bean_DataLine_SearchGood2> bomProductSet;
    public String unitId;
    public String skubarcode;//标准商品条码
    public int bomProcessingType; //bomProcessingType 1 后处理  0 先处理 已经选中的无法修改
    public double unitRealPrice; //标准商品/BOM
    public double listPrice;
    public String basePrice; //代购代销购物车 baseprice此接口回来的是字符串

    /******************** 标准商品相关 end ********************/

    public String activeDate; //活动时间

    public boolean installmentTake; //分期购
    public int isUnpacking;// 是否是拆包商品  0否 1是


    /**
     * 通讯录 -->
     */
    //部门使用
    public String headImage;
    public String headImageFull;
    public String imgUrl;
    public String imageUrl;
    public String imageUrlFull;
    public String staffName;
    public String typeName;
    public String title;
    public String details;
    public String createDate; //共用 商品申请参考创建时间
    public String staffCode;

    /**
     * 通讯录 <--
     */


    /**
     * 商品申请参考目录-->
     */
    //商品申请使用
    public String specCode;//商品码
    public String tagName;
    public String description;
    public String pid;//所属父类

    /**商品申请参考目录<--*/

    public boolean isSpec;

    //订单提货&备货单使用
    //itemQuantity --编辑出库数量&备货数量
    public int midUnitLineNum;  //辅助单位行号    -1 无辅助单位
    public int minUnitLineNum;  //箱单位行号   -1 无箱单位
    public String midUnitName; //备货--辅助单位名称
    public double midUnitQty; //备货--辅助单位数量
    public double midUnitRate; //辅助单位率
    public String maxUnitName; //备货--箱单位名称
    public int maxUnitLineNum; //箱单位行号
    public double maxUnitRate; //箱单位率
    public double minUnitRate; //最小单位率
    public double maxUnitQty; //备货--箱单位数量
    public double minUnitQty; //备货--最小单位数量

    //调拨单使用
    public double invQty;

    public double alreadyQuantity;//已实拣数量
    public double alreadyMaterialsQuantity;//已实辅料拣数量
    public double treatMaterialsQuantity;//待拣辅料量

    public List<Bean_shelves> shelves; //货位信息

    /**
     * 代购代销物流配置--数据映射
     */

    public String costTypeCode; // 成本方式编码 1 标准成本 2加权平均进价 3先进先出 4后进先出 5最后一次进价

    //商品价格说明
    public String customUnitPrice;

    //MAP自定义属性
    public List<Bean_biaoqian_caigouitem> mitemLabelList;


    public int isProduceReceiving; // 是否开启生产收货

    //库龄相关
    public int isNegativeStock; //库龄接口，是否启用负库存，是（启用负库存），否（不启用负库存）（扣减库存关联字段）
    public double onHandQty; //在手数量：OnHandQuantity(扣减库存关联字段)
    public double availableQty; //可用数量 QC_AvailableQuantity(扣减库存关联字段)
    public double saleQty; //在途转仓数量 in_transit_qty (staff接口 可用数量（加上在途转仓数量），取中接概念)

    public List<GoodsBean> xShow2WeiList = new ArrayList<>();//现在行的二维码，一个商品，无数个二维码
    public boolean xIs2Wei;//是否以二维码计数来输入数量
    public boolean xIs2WeiShow;//是否需要显示和使用xShow2WeiList

    public List<Bean_DataLine_SearchGood2> xGGiList = new ArrayList<>();//实例里面的set递归循环

    /**
     * Defaults to true, unlike most boolean fields here, which start false.
     */
    public boolean userIsShowMoreInfo = true;//是否展示了更多信息

    public double moqQty;//最小订货数量

    public String uniqueCode;


    public List<Bean_itemSpecImageList> itemSpecImgList;

    public double deliveryQuantity;
    public String deliveryDate;
    public String installDate;
    public String deliveryRemark;
    public String installStatus;
    public String promotionTag; //弹窗标识
    public String bomName; //bom名称
    /**
     * Multiplied by the selected quantity and unit rate in getTotalVolume, as weight is in
     * getTotalWeight.
     */
    public double volume; //体积
    public double weight; //重量
    public double weighing; //计重
    public int isNegotiate; //商品是否支持议价：0否、1是
    public Bean_deliveryNos userSelectDelivery; //指定发货单




    public List<Bean_LabelGroups> labelGroups;

    public Bean_Staff staff;

    public List<Bean_Staff> staffInfo;

    public int isRequireInSuit;
    public double isRequireInGive; //是否比例登记赠品
    public double requireQtyInGive; //比例登记赠品数量

    public double minPrice; //商品最小价格
    public double maxPrice; //商品最大价格

    public double minCostPrice; //最小成本
    public double maxCostPrice; //最大成本

    public double userRequireQtyInSuit;//套餐的考虑采用购赠的单位折算为了：最小单位、组合单位，组合单位还需要多维考虑：组合单位 + 最小单位的

    public String remark;

    public int uniqueCodeType; //1、是随机唯一码  2、是展示uniquecode同时记录相同的个数   开启唯一码时-1 保持原有业务不调整 0：未配置 1：有真实的唯一码 ，码可以从模板导入或手动输入，不需要单独维护  2.是：按单附码


    public int batchType; //批次导入方式  1：表格导入                 2：实时登记

    public List<Bean_DataLine_SearchGood2> shopCartItemProducts; //组套商品的明细

    public double actualReceivingQty;
    public double actuallyPaid;
    public double actuallyUnitPaid;
    public List<Bean_gwc_attr> attrs;
    public String barcode;
    public String bomPath;
    public int bomType;
    public String brandId;
    public String ckvId;
    public String colourId;
    public double colourIdQty;
    public String customPrice;
    public double dealUnitPrice;
    public double defaultPrice;
    public String deliveryStatus;
    public double discountAmount;
    public String expectedDate;
    public List<Bean_DataLine_SearchGood2> giveItems;
    public String greeting;
    public int hasLabel;
    public int hasLabelGroup;
    public String hasSpec;
    public String isBom;
    public boolean isDel;
    public int isFixedBomItem;
    public int isShelves;
    public boolean isShowBottomInfoMore;
    public Bean_itemShelves_info itemShelves;
    public Bean_limit_product_detail limitProductDetail;
    public double listUnitPrice;
    public double memberPrice;
    public int memberRightsProject;
    public double mydiscount;
    public String niId;
    public double orderDiscountRepartitionPrice;
    public double outQuantity;
    public String planTitle;
    public double printNumber;
    public double promotionPrice;
    public double promotionUnitPrice;
    public String purchaseId;
    public double reQuantity;
    public double realRefundQuantity;
    public Bean_huanbeilv redoubled;
    public double refundQuantity;
    public double refundUnitQuantity;
    public String regularUnique;
    public double selTotalQuantity;
    public String shelvesMsg;
    public double shopCartQty;
    public String sizeId;
    public String specDescrip;
    public double storageStockQty;
    public double totalMoney;
    public double totalQuantity;
    public double totalSalePrice;
    public double transitQuantity;
    public String unit;
    public double userHangYouhui;
    public int userSelectPrintCount;
    public int userSelectType;
    public double userSelectUnitExpressFee;
    public String validDays;
    /**
     * These three lists start empty, unlike most list fields in this class, which stay null until
     * set.
     */
    public List<Bean_DataLine_SearchGood2> userBomItemList = new ArrayList<>();
    public List<Bean_gwc_attr> allBottomInfos = new ArrayList<>();
    public List<Bean_gwc_attr> showBottomInfos = new ArrayList<>();

    // 规格类型、规格Id、商品Id 相同即视为同一商品
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // instance and the relation stays symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Bean_DataLine_SearchGood2 good = (Bean_DataLine_SearchGood2) o;
        // specType is compared first as an int, then specId and itemId are compared null-safely,
        // with two nulls counting as equal. For example, two lines with specType 0, specId null
        // and itemId "A" are equal.
        if (specType != good.specType) {
            return false;
        }
        if (specId != null ? !specId.equals(good.specId) : good.specId != null) {
            return false;
        }
        return itemId != null ? itemId.equals(good.itemId) : good.itemId == null;
    }

    // 规格类型为0时才比较规格Id
    public boolean equalsItem(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // hashCode follows equals, which always compares specId, so two instances matching here
        // may hash differently. This method fits direct comparison rather than hash lookups.
        Bean_DataLine_SearchGood2 good = (Bean_DataLine_SearchGood2) o;
        if (specType != good.specType) {
            return false;
        }
        // The spec id counts only for specType 0. For any other type, lines with the same type and
        // itemId match even when their specIds differ, e.g. two specType 2 lines of item "A" with
        // specIds "s1" and "s2".
        if (specType == 0 && !Objects.equals(specId, good.specId)) {
            return false;
        }
        return Objects.equals(itemId, good.itemId);
    }

    // 规格、商品、所选单位与所选价格都相同
    public boolean equalsUnitPrice(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Bean_DataLine_SearchGood2 good = (Bean_DataLine_SearchGood2) o;
        // specType is not compared here, unlike the other two comparisons, so lines differing only
        // in specType can still match.
        if (!Objects.equals(specId, good.specId)) {
            return false;
        }
        if (!Objects.equals(itemId, good.itemId)) {
            return false;
        }
        // Compares the unit name, not userSelectUnitId, so two units sharing a name count as the
        // same.
        if (!Objects.equals(userSelectUnitName, good.userSelectUnitName)) {
            return false;
        }
        // Boxing to Double and calling equals compares exact bit patterns, so 0.0 and -0.0 differ
        // and NaN matches NaN, unlike ==. Prices reached by different arithmetic, such as 0.1+0.2
        // against 0.3, also differ.
        return Objects.equals(Double.valueOf(userSelectPrice), Double.valueOf(good.userSelectPrice));
    }

    /**
     * Built from exactly the three fields equals compares, so equal lines hash alike. Changing
     * specType, specId or itemId while an instance is in a HashSet or is a HashMap key makes it
     * unreachable by lookup.
     */
    @Override
    public int hashCode() {
        // Starts from specType and folds in each id with multiplier 31, a null id adding 0. With
        // specType 1 and both ids null the result is 31*(31*1+0)+0 = 961.
        int result = specType;
        result = 31 * result + (specId != null ? specId.hashCode() : 0);
        result = 31 * result + (itemId != null ? itemId.hashCode() : 0);
        return result;
    }

    // 保留两位小数，四舍五入
    private double formatDouble(double value) {
        // Goes through String.valueOf so BigDecimal sees the short decimal form of the double
        // instead of its exact binary value. This way 1.005 becomes 1.01, whereas new
        // BigDecimal(1.005) holds 1.00499... and would round to 1.00. Halves round away from zero,
        // so -2.345 becomes -2.35.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // 优先使用自定义价格，其次价格体组中对应规格和单位的价格，最后用零售价乘单位倍率
    public double getUnitTotalPrice() {
        // A user-set price overrides everything and applies per selected unit, so the total is
        // userSelectQuantity times userSelectPrice, rounded to two places.
        if (userSelectPriceHasChange) {
            return formatDouble(XNumberUtils.mul(userSelectQuantity, userSelectPrice));
        }
        if (unitPriceList != null && unitPriceList.size() > 0) {
            for (Bean_unit_spec_price unitSpecPrice : unitPriceList) {
                // The matched entry is keyed by unit name, so its price is multiplied only by
                // userSelectQuantity, without userSelectUnitRate. Later matching entries are
                // ignored.
                if (unitSpecPrice.specId.equals(specId)
                        && unitSpecPrice.unitName.equals(userSelectUnitName)) {
                    return formatDouble(XNumberUtils.mul(userSelectQuantity, unitSpecPrice.price));
                }
            }
        }
        // The fallback multiplies quantity, unit rate and dealPrice. For example, quantity 3 at
        // rate 12 and deal price 2.5 gives 90.0, and a quantity of 0 gives 0.0.
        return formatDouble(XNumberUtils.mul(userSelectQuantity, userSelectUnitRate, dealPrice));
    }

    /**
     * Follows the same three-step order as getUnitTotalPrice but returns the price for one
     * selected unit, with no quantity and no rounding. For example, dealPrice 2.5 at rate 12 gives
     * 30.0.
     */
    public double getUnitPrice() {
        if (userSelectPriceHasChange) {
            return userSelectPrice;
        }
        if (unitPriceList != null && unitPriceList.size() > 0) {
            for (Bean_unit_spec_price unitSpecPrice : unitPriceList) {
                if (unitSpecPrice.specId.equals(specId)
                        && unitSpecPrice.unitName.equals(userSelectUnitName)) {
                    return unitSpecPrice.price;
                }
            }
        }
        return XNumberUtils.mul(dealPrice, userSelectUnitRate);
    }

    public double getTotalWeight() {
        // Scales weight by the selected quantity and unit rate, without the rounding the price
        // total uses. For example, weight 0.5, quantity 2 and rate 6 give 6.0.
        return XNumberUtils.mul(weight, userSelectQuantity, userSelectUnitRate);
    }

    public double getTotalVolume() {
        // Same scaling as getTotalWeight, applied to volume.
        return XNumberUtils.mul(volume, userSelectQuantity, userSelectUnitRate);
    }

}
