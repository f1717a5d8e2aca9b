/*
 * Shared string and int values, grouped by their comments: lookup names, filter names, upload,
 * share and pay types, status letters and dictionary types. Every field is a public static final
 * literal, so Java copies each value into the classes that read it, and a changed value takes
 * effect only after those classes are recompiled.
 */
package com.talvonia.tryshopping.ui.common;

public class PublicConstant {
	/**
	 * Value casing differs from the constant names (CompanyId, groupId, TokenId), and string
	 * compares are case-sensitive, so a retyped value with other casing would not match.
	 */
	public static final String COMPANYID = "CompanyId";

	/** 接口报文头的 GroupId */
	public static final String GROUPID = "groupId";
	/** 登录凭证 */
	public static final String TOKENID = "TokenId";

	/**
	 * GROUPNAME and COMPANY_NAME hold upper-case values, unlike most neighbours; each must be
	 * matched exactly as written.
	 */
	public static final String GROUPNAME = "GROUPNAME";

	public static final String FUNS = "funs";
	
	public static final String FUNCONFIGS = "funConfigs";

	public static final String MENUS = "menus";

	public static final String QBI_MENUS_MGR = "qbi_menus_mgr";

	public static final String QBI_MENUS = "qbi_menus";

	public static final String COMPANYQTY = "companyQty";

	public static final String HOST = "host";

	public static final String PASSWORD = "password";

	public static final String USER_URL = "user_url";

	public static final String FID = "fid";

	public static final String COURSEPATH = "coursePath";
	/** 当前记录的用户名和密码 */
	public static final String LOGIN_KEY = "log_user";

	public static final String CHECK_KEY = "check_key";
	/** 用户头象的Key值 */
	public static final String USER_IMAGE = "userImage";

	public static final String COMPANY_NAME = "COMPANYNAME";

	public static final String AUDIT = "AUDIT";

	/**
	 * SCAN_SINGLE (10001) and FILTER (10000) are ints one apart. A new int constant given either
	 * value could not be told apart from them wherever ints are compared.
	 */
	public final static int SCAN_SINGLE = 10001;

	public static final int FILTER = 10000;
	/**
	 * FILTER_max and FILTER_min hold their own names as values and are strings, unlike FILTER.
	 */
	public static final String FILTER_max = "FILTER_max";
	public static final String FILTER_min = "FILTER_min";

	// PICK_UP 是自提单
	public static final String FILTER_PICK_UP_ORDER = "pickuporder";
	/**
	 * Every FILTER_ string value differs from the others in the group, so each one picks out a
	 * single entry here; new ones need distinct values too.
	 */
	public final static String FILTER_ORDER = "order";
	public final static String FILTER_NEEDORDER = "needOrder";
	public final static String FILTER_GOODINORDER = "goodsInOrder";

	/**
	 * FILTER_Daifa's value orderHq does not follow from its name, so match on the value.
	 */
	public final static String FILTER_Daifa = "orderHq";
	public final static String FILTER_PORDER = "porder";
	public final static String FILTER_PORDER_LIST = "porderList";
	public final static String FILTER_PENDORDER = "pendOrder";// 预订订单模块
	public final static String FILTER_PAY = "gathering";
	public final static String FILTER_HANDY = "handy";
	public final static String FILTER_QUOTE = "quote";
	public final static String FILTER_BEGIN = "begin";
	public final static String FILTER_END = "end";
	public final static String FILTER_LOGISTICS = "logistics";
	public final static String FILTER_MEMBER = "member";
	/**
	 * npayOrder is a different string from NOT_PAY_ORDER's notPayOrder further down; the two never
	 * compare equal.
	 */
	public final static String FILTER_ORDER_NO_PAY = "npayOrder";
	
	public final static String FILTER_PURCHASE = "purchase";	  // 采购订单
	public final static String FILTER_Picking = "whsOutPicking";   // 拣货单
	public final static String FILTER_PURCHASE_RETURN = "purchaseReturn"; // 采购退货

	public final static String FILTER_CHECKVOUCH = "checkVouch";
	public final static String FILTER_ALLOTORDER = "allotOrder";
	
	public final static String FILTER_WHSIN = "whsIn";
	public final static String FILTER_WHSOUT = "whsOut";
	public final static String FILTER_CASE = "case";
	public final static String FILTER_FOOD = "food";
	public final static String FILTER_BOOKINGORDER = "bookingOrder";
	public final static String FILTER_DELIVERY = "delivery";
	/**
	 * product here equals UPLOAD_TYPE_PRODUCT and SHARE_TYPE_PRODUCT, and FILTER_CASE equals
	 * SHARE_TYPE_CASE, so a string compare alone cannot tell which group a value came from.
	 */
	public final static String FILTER_PRODUCT = "product";
	public static final String FILTER_SUPPLIER = "supplier";

	public static final String FILTER_MEMBERTRADES = "memberTrades";// 会员充值
	public static final String FILTER_FINANCE = "finance";// 财务总览
	public static final String FILTER_SHELF = "shelf";// 货架功能	
	public final static String FILTER_NDELIVERY = "ndeliveryOrder";// 订单交货

	public static final String FILTER_REFUND	= "refund";// 退款记录

	public static final String FILTER_REQUEST = "request";// 我的需求
	
	public static final String FILTER_SERVICE = "service";// 服务预约

	public static final String MASK_TAG = "MASK_TAG";
	
	/** 照片宽度 */
	public final static int CROP_W = 100;
	/** 照片高度 */
	public final static int CROP_H = 56;

	/** 图片类型 Type */
	/** 头象类型 */
	public final static String UPLOAD_TYPE_AUTH = "auth";
	/** 产品 类型 */
	public final static String UPLOAD_TYPE_PRODUCT = "product";
	/** 员工 类型 */
	public final static String UPLOAD_TYPE_STAFF = "staff";
	/**
	 * Ends the upload type group of four values: auth, product, staff, other.
	 */
	public final static String UPLOAD_TYPE_OTHER = "other";

	/* 价格方案字段 */
	public final static String PRICE_LIST_ID = "PRICE_LIST_ID";

	/**
	 * sourceType and sourceId differ only in their last word, so a typo in one can silently match
	 * the other's name.
	 */
	public final static String SOURCETYPE = "sourceType";
	public final static String SOURCEID = "sourceId";
	/**
	 * The Order_ and Refund_ posting date values differ only in prefix.
	 */
	public final static String Order_PostingDate_Modifiable = "order_postingDate_modifiable";
	public final static String Refund_PostingDate_Modifiable = "refund_postingDate_modifiable";

	/** 最大消费金额 成本价 */
	public final static String MAX_MONEY_COSTOM = "maxCostom";
	
	/** 货品不足 */
	public final static String LOW_STOCKS = "当前商品库存不足";

	/** 取消原因属性 开关 */
	public final static String CANCEL_REASONS_ENABLE = "cancelReasonsEnable";
	/** 退款原因属性 开关 */
	public final static String REFUND_REASONS_ENABLE = "refundReasonsEnable";

	// 微信支付
	public final static String PAY_TYPE_WX_PAY = "wx_pay";
	// 微信支付 （AppPay）
	public final static String PAY_TYPE_WX_APP_PAY = "WxAppPay";

	/**
	 * Pay type values mix single letters (F, R, E) with words (CashPay, AliPay, TordeRel,
	 * WxAppPay, wx_pay); compares must use the exact case.
	 */
	public final static String PAY_TYPE_F = "F";
	public static final String PAY_TYPE_R = "R";
	public static final String PAY_TYPE_CASH = "CashPay";
	public static final String PAY_TYPE_E = "E";
	public static final String PAY_TYPE_ALIPAY = "AliPay";
	public final static String PAY_TYPE_TORDEREL ="TordeRel";

	/** 支付中提示 */
	public final static String PAYING = "订单支付中...";
	// 商品编辑类别

	public final static String PRODUCT_EDIT_A = "A";
	/**
	 * The letter A is also held by PAY_CODE_A, sendcode_A and BUY_NEED_STATUS_A. Letters repeat
	 * across groups, so the field used in a compare decides the meaning.
	 */
	public final static String PRODUCT_EDIT_U = "U";

	/**
	 * Four distinct letters: C, A, O, B.
	 */
	public final static String PAY_CODE_C = "C";
	public final static String PAY_CODE_A = "A";
	public final static String PAY_CODE_O = "O";
	public final static String PAY_CODE_B = "B";

	/** 会员管理的 */
	public final static String sendcode_W = "W"; // 微信
	public final static String sendcode_M = "M";// 会员
	public final static String sendcode_P = "P";// 手机号
	public final static String sendcode_A = "A";// 关注
	public final static String sendcode_C = "C";// 消费
	/**
	 * sendcode_R equals PAY_TYPE_R, and sendcode_C equals PAY_CODE_C and BUY_NEED_STATUS_C.
	 */
	public final static String sendcode_V = "V";
	public final static String sendcode_R = "R";

	/** 性别 */
	public static final String SEX_MAN = "男";
	/**
	 * The values are the characters themselves, not letter codes.
	 */
	public static final String SEX_WOMEN = "女";

	/**
	 * JING is 1, YIN 2 and TONG 3, so declaration order is not numeric order; sorting by value
	 * gives JING, YIN, TONG.
	 */
	public static final int YIN = 2;
	public static final int TONG = 3;
	public static final int JING = 1;

	/**
	 * Five single-letter statuses, N, A, C, E and Y, each distinct within the group.
	 */
	public static final String BUY_NEED_STATUS_N = "N";
	public static final String BUY_NEED_STATUS_A = "A";
	public static final String BUY_NEED_STATUS_C = "C";
	public static final String BUY_NEED_STATUS_E = "E";
	public static final String BUY_NEED_STATUS_Y = "Y";

	// 行业字典
	public static final String TYPE_EARNESTRATE = "EarnestRate";
	/**
	 * Dictionary type values mostly repeat the constant name in UpperCamelCase. The exceptions are
	 * TYPE_STORAGE (WhsInType), TYPE_OUT_STORAGE (WhsOutType), TYPE_EXCHANGEORDERTYPE (RGType) and
	 * TYPE_PROPORTION (StaffProportion).
	 */
	public static final String TYPE_DISCOUNTRATE = "DiscountRate";
	public static final String TYPE_PRODUCT = "ProductType";
	public static final String TYPE_STORAGE = "WhsInType";
	public static final String TYPE_OUT_STORAGE = "WhsOutType";
	public static final String TYPE_CASEHOUSE = "CaseHouse";
	public static final String TYPE_CASETYPE = "CaseType";
	public static final String TYPE_CASESTYLE = "CaseStyle";
	public static final String TYPE_ALLOTORDERTYPE = "AllotOrderType";
	public static final String TYPE_EXCHANGEORDERTYPE = "RGType";
	public static final String TYPE_REPAIRTYPE = "RepairType";
	public static final String TYPE_NEEDORDERTYPE = "NeedOrderType";
	public static final String TYPE_ORDERDOCTYPE = "OrderDocType";
	public static final String TYPE_DELIVERYTYPE = "DeliveryType";
	public static final String TYPE_ACT_TYPE = "ActType";
	public static final String TYPE_PROPOSALTYPE = "ProposalType";

	public static final String TYPE_INSTALLTYPE = "InstallType";
	public static final String TYPE_TOPICTYPE = "TopicType"; // 话题类别

	public static final String TYPE_PROPORTION = "StaffProportion";// 提成比例

	/**
	 * The two share targets differ only in suffix: single and group.
	 */
	public static final String SHARE_TARGET_WX_SINGLE = "wx_single";
	public static final String SHARE_TARGET_WX_GROUP = "wx_group";

	public static final String SHARE_APP_TAG = "firstStar";
	/**
	 * Share type values mix casing (product, act, Train, Supply, MCircle), and product and case
	 * repeat FILTER_ values.
	 */
	public final static String SHARE_TYPE_PRODUCT = "product";// 货品图片
	public final static String SHARE_TYPE_ACTIVITY = "act";// 活动图片
	public final static String SHARE_TYPE_COUPON = "coupon";// 优惠券图片
	public final static String SHARE_TYPE_CASE = "case";// 案例*图片
	public final static String SHARE_TYPE_COMPANY = "company";// 企业名片分享
	public final static String SHARE_TYPE_SCENE = "scene";// 企业的图片
	public final static String SHARE_TYPE_TRAIN = "Train";// 培训*图片
	public final static String SHARE_TYPE_SUPPLY = "Supply";// 商机*图片
	public final static String SHARE_TYPE_HOUSEHOLD = "Household";// 业务*图片
	public final static String SHARE_TYPE_BUSINESS = "Business";// 工商*图片
	public final static String SHARE_TYPE_MCIRCLE = "MCircle";// 点赞-的图文介绍分享
	public final static String SHARE_TYPE_ABOUTUS = "aboutus";// 关于我们

	public final static String STOCKLOCK = "stockLock";

	/**
	 * Two tag styles sit side by side: member_tag and goods_tag with underscores, and SupplierTag
	 * and ProductTag in UpperCamelCase. MemberTag and member_tag are different strings and do not
	 * match.
	 */
	public static final String TYPE_MEMBER_TAG = "member_tag";
	public static final String TYPE_GOODS_TAG = "goods_tag";
	// 供应商 商品属性标签
	public static final String LABEL_SUPPLIERTAG = "SupplierTag";
	public static final String LABEL_PRODUCT = "ProductTag";
	public static final String LABEL_SERVICE = "ServiceType";// 售后服务标签
	public static final String LABEL_EXCHANGE = "ReasonType";// 红冲标签
	public static final String LABEL_MEMBER = "MemberTag";// 会员特性标签

	/**
	 * The three member id kinds are memberId, openId and phone.
	 */
	public static final String MEMBER_TYPE_MEMBER_ID = "memberId";
	public static final String MEMBER_TYPE_OPEN_ID = "openId";
	public static final String MEMBER_TYPE_OPEN_PHONE = "phone";

	public static final String TYPE_EXPRESSCOMPANY = "ExpressCompany";

	/**
	 * ISPEND and PENDID hold their own names as values.
	 */
	public static final String ISPEND = "ISPEND";
	public static final String PENDID = "PENDID";

	/**
	 * notPayOrder, notPayPendOrder, partPayPendOrder and notMealOrder are distinct, so one compare
	 * picks one state.
	 */
	public static final String NOT_PAY_ORDER = "notPayOrder"; // 未支付-正常订单
	public static final String NOT_PAY_PEND_ORDER = "notPayPendOrder"; // 未支付-预订单(定金未付)
	public static final String PART_PAY_PEND_ORDER = "partPayPendOrder"; // 部分支付-预订单(定金支付)
	public static final String NOT_MEAL_ORDER = "notMealOrder";  //未支付-餐厅订单
}
