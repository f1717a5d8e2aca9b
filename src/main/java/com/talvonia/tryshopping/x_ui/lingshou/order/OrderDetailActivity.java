package com.talvonia.tryshopping.x_ui.lingshou.order;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.quarevo.kmlabel.KM_Template;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.PaymentBean;
import com.talvonia.tryshopping.entity.model.utilsbean.PrintMessageBean;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.PrintMessageOfPayment;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_OrderSupInfo_AnnexVos;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_OrderSupInfo_Values;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_orderDetail_sourceOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_cycle_sale_order_item;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_thirdCoupons_info;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFitGridView;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Detail screen for one retail order. The views are found in initTopBar, and setView must run
 * first so that they are not null.
 */
public class OrderDetailActivity extends XBaseRecyclerViewActivity {

    private boolean isInit;
    String orderId;
    String comefrom;
    XFixHeightListView listview_paytype;
    PopupWindow topPopWindow;
    AlertDialog tuiKuanDialog, tuiKuanAcceptDialog;
    int printTimes;
    private PrintMessageBean printMessageBean = new PrintMessageBean();
    private MemberItemBean memberBean;
    private List<Bean_cycle_sale_order_item> cycleSaleList = new ArrayList<>();
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    RadioGroup rg_payType;
    List<Bean_thirdCoupons_info> thirdCoupons = new ArrayList<>();
    AlertDialog cancelOrderDialog;
    AlertDialog collectionCodeDialog;
    String orderItemId;
    String orderDate;
    OrderDetailResponse orderDetailResponse;
    double needMoney;
    double realMoney;
    boolean isShow = false;
    String tag = "TAG_Detail_Order_xiaoshou";
    private boolean isUpdateGuides;
    private boolean canRefundChooseWay;
    private String cycleSaleAlias;
    private boolean isOpenStorageLocation; // 是否开启仓库库位
    /**
     * 是否是即时订单
     */
    private boolean isQuickOrder;
    private int entityCardPayNum;
    private int shoppingcardCanUse;
    private int timeType;
    private String docType;
    private int maySupplyingOrder;
    private int supplyingOrder;
    private boolean canChangeRealMoney;
    /**
     * 是否启用作废原因
     */
    private boolean enableCancelReasons;
    /**
     * 是否启用退货原因
     */
    private boolean enableRefundReasons;
    private int itemActivityType;
    int isUseCheckCode;
    boolean isCangkuEnableUniqueCode, isCangkuEnablePici;
    private boolean supplyingTurnOrder;
    boolean isHasTuihuoItem;
    private String exclusiveCompanyName;
    /**
     * 是否启用未付订单配送
     */
    private boolean enableNotPaidPresellDelivery;
    TextView tv_takeExpiryDate;
    View ll_takeExpiryDate, ll_repayDate;
    TextView tv_repayDate;
    double maling;
    View ll_unPaidMoney;
    View ll_moling;
    View ll_expressFee;
    TextView tv_yunfei_2;

    View ll_preferentialMoney;
    /**
     * '多员导购'开关
     */
    private int isMultipleGuides;

    /**
     * Operation codes for order actions. ORDEROPERATE_R1 is 2003, not 1003, so that accepting a
     * refund order stays distinct from ORDEROPERATE.
     */
    private final int DELIVERY = 1000; // 订单配送
    private final int PAY = 1002; // 订单支付
    private final int ORDEROPERATE = 1003; // 订单操作(接单、完成)
    private final int ORDEROPERATE_R1 = 2003; //  退单:接单
    private final int EXCHANGE = 1004; // 订单兑付
    private final int ORDEROPERATE_RETURN = 1005; // 订单操作(不接单)
    private final int ORDEROPERATE_RETURN_WX = 1007; // 退单：不接单，微信端接单被拒用
    private final int ORDEROPERATE_CANCEL = 1006; // 作废

    /**
     * Request codes for the screens opened from here. They sit in 10010 to 10016, apart from the
     * 1000 to 2003 operation codes above, and each one must stay unique so the results can be told
     * apart.
     */
    private final static int CODE_CHOOSE_DELIVERY_TIME = 10010; // 修改送货时间
    private final static int CODE_SUBMIT_PRODUCE = 10011; // 仓库生产
    private final static int CODE_EDIT_ITEM_GUIDE = 10012; // 修改商品导购
    private final static int CODE_EDIT_ORDER_GUIDE = 10013; // 修改订单导购
    private final static int CODE_CHANGE_ITEM_PRICE = 10014; // 修改商品价格
    private final static int CODE_CHOOSE_STORAGE = 10015; // 库存更换
    private final static int CODE_SUBMIT_SUPPLY = 10016;

    // 操作成功后重新加载订单详情
    private XResponseListener2<BaseResponse_Reabam> baseResponse = new XResponseListener2<BaseResponse_Reabam>() {
        @Override
        public void succeed(BaseResponse_Reabam response, Map<String, String> params) {
            // On success the whole order is fetched again rather than patched locally, so every
            // label reflects what the server now holds.
            orderDetail();

        }

        @Override
        public void failed(String errorCode, String err) {
            // Only the failure path hides the loading indicator here. The success path leaves it
            // showing while orderDetail reloads.
            hideLoad();
            toast(err);
        }
    };
    /**
     * These lists start empty, not null, so they can be read before the first load has filled
     * them.
     */
    List<Bean_orderDetail_sourceOrder> list_guanlian = new ArrayList<>();
    List<PaymentBean> list_payment = new ArrayList<>();
    private PrintMessageOfPayment printMessageOfPayment;
    List<Bean_OrderSupInfo_Values> list_orderSupInfo_Values = new ArrayList<>();
    List<Bean_OrderSupInfo_AnnexVos> list_orderSupInfo_AnnexVos = new ArrayList<>();
    List<String> list_annexVos_diancan = new ArrayList<>();

    XRecyclerViewHelper helper;
    /**
     * 订单状态
     */
    String orderStatus;
    /**
     * 支付状态
     */
    String payStatus;
    String orderStatusName;
    String payStatusName;
    View layout_orderSupInfo;
    View layout_sharePhoto;
    /**
     * 送货上门
     */
    View layout_shsm;
    /**
     * 先尝后提
     */
    View layout_xcth;

    PopupWindow pop_BigPhoto;
    /**
     * 顶部布局
     */
    TextView tv_orderName, tv_payStatus, tv_orderStatus, tv_other, tv_creater, tv_createTime;
    /**
     * 导购
     */
    TextView tv_orderStaff;
    ImageView iv_edit_postingDate, iv_edit_time;
    View ll_orderStaff;
    TextView tv_thirdCoupons;
    View ll_thirdCoupons;

    View ll_td_failureReason; // 第三方物流异常原因
    TextView tv_td_failureReason;
    ImageView iv_orderStaff;
    PopupWindow qrCodePop;
    /**
     * 导购
     */
    String daogou;

    /**
     * 点餐备注
     */
    TextView tv_annexVos;
    X1Adapter_ListView adapter_annexVos_diancan;
    XFitGridView gridview_annex_diancan;
    View ll_annex_diancan;

    TextView tv_type, tv_orderType, tv_seller, tv_member, tv_remark;
    TextView tv_tickmoney;
    View ll_tickmoney;
    TextView tv_moling; // 抹零
    View ll_couponMoney;

    View ll_totalPackingCharge; // 打包费
    TextView tv_totalPackingCharge;

    TextView tv_totalIntegral, tv_totalGrowth;
    TextView tv_xwIntegral, tv_xwGrowth;
    TextView tv_totalMoney, tv_preferentialMoney, tv_couponMoney, tv_realMoney;
    TextView tv_needMoney, tv_unPaidMoney;
    TextView tv_psType, tv_psyunfei;
    TextView tv_thStore, tv_thTime, tv_shPerson, tv_shAddress, tv_yuPeiSongTime, tv_rlRemark, tv_storeaddress;
    TextView tv_jjRemark, tv_qxRemark, tv_qxReason, tv_identify, tv_number, tv_no_payType;
    TextView tv_deductPrice, tv_refundPrice;
    TextView tv_otherRemark, tv_otherRemarkName; // 其他备注
    TextView tv_lockStock; // 是否锁库存
    TextView tv_sheqi; // 欠款
    TextView tv_mealCode, tv_takeCardNo, tv_mealType; // 取餐号
    TextView tv_postingDate;
    TextView tv_tuikuan_yuanyin, tv_tuikuan_Remark; // 退款原因，退款备注
    ImageView iv_deliveryTime, iv_member;
    TextView tv_isInvoicing; // 是否要发票
    TextView tv_isThirdDelivery; // 是否支持第三方配送
    TextView tv_td_progress; // 第三方物流进度

    View layout_guanlian; // 关联提货列表
    View layout_paylist; // 其他支付列表
    View layout_slRemark, layout_jjRemark, layout_qxRemark; // 商家备注,客户留言,取消原因
    /**
     * 定金布局
     */
    View ll_deposit;
    View ll_postingDate, ll_totalNum;
    // 导购，锁库存，取餐号，其他备注
    View ll_guideName, ll_lockStock, ll_takeCard, ll_otherRemark;
    TextView tv_guideName;

    View layout_jifen; // 积分备注
    View layout_isInvoicing,layout_peisong_info;// 是否要发票,配送信息布局
    View layout_cycleSale; // 周期购（周期购详情）
    XFixHeightListView listview_cycleSale; // 周期购（周期购详情）
    View layout_tuikuan; // 退款原因（退货单）

    View ll_thirdDelivery; // 第三方配送（空中配送）
    View ll_isThirdDelivery; //  是否支持第三方配送
    View ll_shezhang, change_address;

    /**
     * 退货订单里面的列表
     */
    X1Adapter_ListView adapter_orderSupInfo_Values;
    X1Adapter_ListView adapter_guanlian, adapter_payTypes;
    private X1Adapter_ListView adapter_cycleSale;
    XFixHeightListView listview_guanlian;
    /**
     * 备注图显示
     */
    XFitGridView gridview_orderSupInfo;
    X1Adapter_ListView adapter_orderSupInfo_AnnexVos;
    XFixHeightListView listview_orderSupInfo;
    RecyclerView listview_pop;
    List<String> list_pop = new ArrayList<>();

    /**
     * 是否允许部分配送
     */
    int allowPartialDelivery;

    @Override
    public void setView() {
        // The label template is initialised before anything else, with this activity as context.
        KM_Template.getInstance().initLabel(this);
        // Warehouse unique-code and batch switches. getBoolean is read by key alone, so an unset
        // key gives its default.
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        // Whether the order or item guides may be edited is decided by this function code from
        // Utils.funs.
        isUpdateGuides = Utils.funs("retail:custom:update:staffs");
        canRefundChooseWay = XSharePreferencesUtils.getBoolean("SP_canRefundChooseWay");
        enableNotPaidPresellDelivery = XSharePreferencesUtils.getBoolean("SP_enableNotPaidPresellDelivery");
        // The reason switches are on only when the stored string is exactly "1". Any other value,
        // including "0", leaves them off.
        enableCancelReasons = PreferenceUtil.getString("cancelReasonsEnable").equals("1");
        enableRefundReasons = PreferenceUtil.getString("refundReasonsEnable").equals("1");
        // Pull-to-refresh is turned off. The screen reloads only through orderDetail, for example
        // after baseResponse succeeds.
        setSwipeRefreshLayoutEnable(false);
        // The caller passes the order id under extra key "0" and its origin under "1". If an extra
        // was not supplied, getStringExtra returns null.
        orderId = getIntent().getStringExtra("0");
        comefrom = getIntent().getStringExtra("1");
        // Created after the activity exists, since it is constructed with activity.
        printMessageOfPayment = new PrintMessageOfPayment(activity);
        setXTitleBar_CenterText("订单详情");
        // initLayout attaches the footer and initTopBar attaches the header. Both run before the
        // list, pop-up and dialog setup below, because fields such as listview_paytype,
        // listview_guanlian and listview_orderSupInfo are only assigned in initTopBar.
        initLayout();
        initTopBar();

        /**
         * 初始化dialog
         */
        initAlertDialog();
        initPop();
        initPayTypeList();
        initGuanlianList();
        initOrderSupInfo();
    }

    private void initLayout() {
        // The grey background fills the area around the white list card.
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        recyclerview.setBackgroundColor(getResources().getColor(R.color.white));
        // This cast assumes the RecyclerView sits in a RelativeLayout. Any other parent would
        // throw a ClassCastException here.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
        // A 10dp inset on both sides, so the white list shows as a card on the grey background.
        layoutParams1.rightMargin = layoutParams1.leftMargin = api.dp2px(10.0F);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. The list is only as tall as its content
        // instead of filling the screen.
        layoutParams1.height = -2;
        recyclerview.setLayoutParams(layoutParams1);
        // The footer is added to the adapter, so it scrolls with the items instead of staying
        // pinned.
        View bottomView = api.getView(activity, R.layout.item_detail_adapter_bottom_view);
        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addFootView(bottomView);
    }

    private void initTopBar() {
        // The top bar goes into layout_topbar, outside the RecyclerView, so the status lines stay
        // visible while the list scrolls.
        View topBar = api.getView(activity, R.layout.c_common_detail_topbar);
        tv_orderName = (TextView) topBar.findViewById(R.id.tv_orderName); // 订单名称
        tv_payStatus = (TextView) topBar.findViewById(R.id.tv_payStatus); // 支付状态
        tv_orderStatus = (TextView) topBar.findViewById(R.id.tv_orderStatus); // 订单状态
        tv_other = (TextView) topBar.findViewById(R.id.tv_other); // 操作
        tv_creater = (TextView) topBar.findViewById(R.id.tv_creater); //创建人
        tv_createTime = (TextView) topBar.findViewById(R.id.tv_createTime);// 创建时间
        layout_topbar.addView(topBar);

        // The main detail block is added as the adapter's header view, so it scrolls above the
        // goods items.
        View headView = api.getView(activity, R.layout.a_activity_common_detail_xiaoshou_dingdan);
        // Explicit params are set because a view inflated without a parent has none. MATCH_PARENT
        // makes the header span the list width.
        headView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv_orderStaff = (TextView) headView.findViewById(R.id.tv_orderStaff); // 导购员
        iv_orderStaff = (ImageView) headView.findViewById(R.id.iv_orderStaff);
        ll_orderStaff = headView.findViewById(R.id.ll_orderStaff);
        // Clickable rows register this activity as their listener, so their handling depends on
        // the view id.
        ll_orderStaff.setOnClickListener(this);
        tv_thirdCoupons = (TextView) headView.findViewById(R.id.tv_thirdCoupons);
        ll_thirdCoupons = headView.findViewById(R.id.ll_thirdCoupons);
        ll_thirdCoupons.setOnClickListener(this);
        ll_annex_diancan = headView.findViewById(R.id.ll_annex_diancan);
        gridview_annex_diancan = (XFitGridView) headView.findViewById(R.id.gridview_annex_diancan);
        ll_postingDate = headView.findViewById(R.id.ll_postingDate);
        tv_postingDate = (TextView) headView.findViewById(R.id.tv_postingDate);
        iv_edit_postingDate = (ImageView) headView.findViewById(R.id.iv_edit_postingDate);
        iv_edit_postingDate.setOnClickListener(this);
        ll_guideName = headView.findViewById(R.id.ll_guideName);
        tv_guideName = (TextView) headView.findViewById(R.id.tv_guideName);
        ll_lockStock = headView.findViewById(R.id.ll_lockStock);
        tv_lockStock = (TextView) headView.findViewById(R.id.tv_lockStock);
        ll_takeCard = headView.findViewById(R.id.ll_takeCard);
        tv_mealCode = (TextView) headView.findViewById(R.id.tv_mealCode);
        tv_takeCardNo = (TextView) headView.findViewById(R.id.tv_takeCardNo);
        tv_mealType = (TextView) headView.findViewById(R.id.tv_mealType);

        ll_deposit = headView.findViewById(R.id.layout_deposit); // 定金存款布局

        tv_deductPrice = (TextView) headView.findViewById(R.id.tv_deductPrice);
        tv_refundPrice = (TextView) headView.findViewById(R.id.tv_refundPrice);
        ll_otherRemark = headView.findViewById(R.id.ll_otherRemark);
        tv_otherRemark = (TextView) headView.findViewById(R.id.tv_otherRemark);
        tv_otherRemarkName = (TextView) headView.findViewById(R.id.tv_otherRemarkName);

        tv_type = (TextView) headView.findViewById(R.id.tv_type); // 订单类型
        tv_orderType = (TextView) headView.findViewById(R.id.tv_orderType); // 订单类型
        tv_seller = (TextView) headView.findViewById(R.id.tv_seller); // 导购员
        tv_member = (TextView) headView.findViewById(R.id.tv_member); // 会员
        tv_remark = (TextView) headView.findViewById(R.id.tv_remark); // 订单备注
        tv_totalIntegral = (TextView) headView.findViewById(R.id.tv_totalIntegral); // 用户积分
        tv_totalGrowth = (TextView) headView.findViewById(R.id.tv_totalGrowth); // 用户成长值
        tv_xwGrowth = (TextView) headView.findViewById(R.id.tv_xwGrowth);
        tv_xwIntegral = (TextView) headView.findViewById(R.id.tv_xwIntegral);
        tv_totalMoney = (TextView) headView.findViewById(R.id.tv_totalMoney); // 商品金额

        ll_totalPackingCharge = headView.findViewById(R.id.ll_totalPackingCharge); // 包装费
        tv_totalPackingCharge = (TextView) headView.findViewById(R.id.tv_totalPackingCharge);

        tv_preferentialMoney = (TextView) headView.findViewById(R.id.tv_preferentialMoney); // 优惠金额
        tv_tickmoney = (TextView) headView.findViewById(R.id.tv_tickmoney);
        tv_moling = (TextView) headView.findViewById(R.id.tv_moling);

        tv_yunfei_2 = (TextView) headView.findViewById(R.id.tv_yunfei_2);

        tv_couponMoney = (TextView) headView.findViewById(R.id.tv_couponMoney); // 优惠券金额
        tv_realMoney = (TextView) headView.findViewById(R.id.tv_realMoney); // 需付金额
        tv_unPaidMoney = (TextView) headView.findViewById(R.id.tv_unPaidMoney);
        ll_unPaidMoney = headView.findViewById(R.id.ll_unPaidMoney);

        tv_psType = (TextView) headView.findViewById(R.id.tv_psType); // 配送方式
        tv_thStore = (TextView) headView.findViewById(R.id.tv_thStore); // 提货门店
        tv_thTime = (TextView) headView.findViewById(R.id.tv_thTime); // 提货时间
        iv_edit_time = (ImageView) headView.findViewById(R.id.iv_edit_time); // 编辑送货时间
        tv_takeExpiryDate = (TextView) headView.findViewById(R.id.tv_takeExpiryDate); // 提货截止日期
        tv_storeaddress = (TextView) headView.findViewById(R.id.tv_storeaddress); // 提货门店信息（多个）
        tv_psyunfei = (TextView) headView.findViewById(R.id.tv_psyunfei); // 配送运费
        tv_yuPeiSongTime = (TextView) headView.findViewById(R.id.tv_yuPeiSongTime); // 预配送时间
        iv_deliveryTime = (ImageView) headView.findViewById(R.id.iv_deliveryTime); // 修改预配送时间
        iv_deliveryTime.setOnClickListener(this);

        tv_shPerson = (TextView) headView.findViewById(R.id.tv_shPerson); // 收货人
        tv_shAddress = (TextView) headView.findViewById(R.id.tv_shAddress); // 收货地址
        tv_rlRemark = (TextView) headView.findViewById(R.id.tv_rlRemark); // 商家备注
        tv_jjRemark = (TextView) headView.findViewById(R.id.tv_jjRemark); // 客户留言
        tv_qxRemark = (TextView) headView.findViewById(R.id.tv_qxRemark); // 取消备注
        tv_qxReason = (TextView) headView.findViewById(R.id.tv_qxReason); // 取消原因
        tv_identify = (TextView) headView.findViewById(R.id.tv_identify);
        tv_number = (TextView) headView.findViewById(R.id.tv_number);
        tv_no_payType = (TextView) headView.findViewById(R.id.tv_no_payType); // 暂无其他支付方式

        ll_tickmoney = headView.findViewById(R.id.ll_tickmoney);
        ll_moling = headView.findViewById(R.id.ll_moling);
        ll_couponMoney = headView.findViewById(R.id.ll_couponMoney);
        ll_expressFee = headView.findViewById(R.id.ll_expressFee);
        ll_preferentialMoney = headView.findViewById(R.id.ll_preferentialMoney);
        // The discount-amount row is clickable as well as showing a value.
        ll_preferentialMoney.setOnClickListener(this);
        /** 先尝后提 */
        layout_xcth = headView.findViewById(R.id.layout_xcth);
        /** 送货上门 */
        layout_shsm = headView.findViewById(R.id.layout_shsm);
        /** 提货截止时间 */
        ll_takeExpiryDate = headView.findViewById(R.id.ll_takeExpiryDate);


        layout_guanlian = headView.findViewById(R.id.layout_guanlian);
        layout_slRemark = headView.findViewById(R.id.layout_slRemark);
        layout_jjRemark = headView.findViewById(R.id.layout_jjRemark);
        layout_qxRemark = headView.findViewById(R.id.layout_qxRemark);
        ll_totalNum = headView.findViewById(R.id.ll_totalNum); // 商品总数
        tv_sheqi = (TextView) headView.findViewById(R.id.tv_sheqi); // 欠款
        ll_shezhang = headView.findViewById(R.id.ll_shezhang); // 赊账
        ll_repayDate = headView.findViewById(R.id.ll_repayDate); // 应还日期
        tv_repayDate = (TextView) headView.findViewById(R.id.tv_repayDate);
        layout_paylist = headView.findViewById(R.id.layout_paylist);
        listview_paytype = (XFixHeightListView) headView.findViewById(R.id.listview_paytype); // 其他支付列表
        listview_guanlian = (XFixHeightListView) headView.findViewById(R.id.listview_guanlian); // 关联提货列表

        layout_jifen = headView.findViewById(R.id.layout_jifen);
        iv_member = (ImageView) headView.findViewById(R.id.iv_member);
        layout_isInvoicing = headView.findViewById(R.id.layout_isInvoicing);
        tv_isInvoicing = (TextView) headView.findViewById(R.id.tv_isInvoicing);
        layout_cycleSale = headView.findViewById(R.id.layout_cycleSale);
        listview_cycleSale = (XFixHeightListView) headView.findViewById(R.id.listview_cycleSale);

        layout_orderSupInfo = headView.findViewById(R.id.layout_orderSupInfo);
        listview_orderSupInfo = (XFixHeightListView) headView.findViewById(R.id.listview_orderSupInfo);
        gridview_orderSupInfo = (XFitGridView) headView.findViewById(R.id.gridview_orderSupInfo);
        tv_annexVos = (TextView) headView.findViewById(R.id.tv_annexVos);

        tv_tuikuan_yuanyin = (TextView) headView.findViewById(R.id.tv_tuikuan_yuanyin);
        tv_tuikuan_Remark = (TextView) headView.findViewById(R.id.tv_tuikuan_Remark);
        layout_tuikuan = headView.findViewById(R.id.layout_tuikuan);

        ll_td_failureReason = headView.findViewById(R.id.ll_thirdDelivery_failureReason);
        tv_td_failureReason = (TextView) headView.findViewById(R.id.tv_td_failureReason);

        ll_thirdDelivery = headView.findViewById(R.id.ll_thirdDelivery); // 第三方配送
        ll_isThirdDelivery = headView.findViewById(R.id.ll_isThirdDelivery);
        tv_isThirdDelivery = (TextView) headView.findViewById(R.id.tv_isThirdDelivery);
        tv_td_progress = (TextView) headView.findViewById(R.id.tv_td_progress);

        layout_peisong_info = headView.findViewById(R.id.layout_peisong_info);
        // The "more info" bar is a local variable, since it is only needed to register the click.
        View layout_moreBar = headView.findViewById(R.id.layout_moreBar); // 更多信息
        layout_moreBar.setOnClickListener(this);

        View layout_member = headView.findViewById(R.id.layout_member); // 会员
        layout_member.setOnClickListener(this);

        // change_address also registers this activity for clicks. It is found here with the other
        // views, before the header is attached.
        change_address = headView.findViewById(R.id.change_address);
        change_address.setOnClickListener(this);

        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(headView);
    }
}
