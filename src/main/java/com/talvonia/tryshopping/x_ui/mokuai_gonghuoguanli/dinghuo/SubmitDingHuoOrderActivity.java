/*
 * Runs the order confirmation screen for a ding-huo order, in one of two modes chosen by the
 * launch tag. In speed mode the order is built on the device from the record list kept by apii and
 * the cart object held by App. In normal mode the screen reads and edits a cart kept on the
 * server. setView reads the intent and preferences, builds the widgets, then getDataInfo starts a
 * chain of requests (coupons, company settings, cart, delivery dates, order time windows and
 * pre-checks) whose callbacks fill shared fields such as deliveryMode, expectedDate, totalPayMoney
 * and errorMsg. Each edit that comes back through onActivityResult, a switch or a broadcast either
 * changes dingHuoShoppingCart and redraws through handlerLocalShopCart, or calls an update API and
 * reloads through querenShopcart. Submitting passes checkSubmit, then either builds a speed order
 * locally, prices a changed order through doOnlyCalculate, or runs the server pre-submit alerts
 * before the pay screen or a confirm dialog.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.AttrValueActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.common.SelectGuideActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Response_couponList_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_Attrs_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Address_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Data_shoppingcartDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_cartInvoiceHeader_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_jifen_dikou;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Bean_DataLine_kaipiaoList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dingHuo_deliveryDate_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_delivery;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_wuliushang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_dinghuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import android.content.DialogInterface;
import com.talvonia.tryshopping.x_ui.mgr.dinghuo.DingHuoOrderDetailActivity_mgr;
import com.talvonia.tryshopping.x_ui.mgr.dinghuo.DingHuoOrderListActivity_mgr;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Bean_OutOfStocks_gwc_alert;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_newOrderForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_CartItems_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_plusUrgentExpressFee;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Response_getShoppingcartDetailForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_checkAddDingHuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_paytime.Bean_customPayTime_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_paytime.Response_getDingHuoPayTime;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Response_newOfflineDingHuoOrder;
import hyl.xsdk.sdk.api.android.utils.copy.XCopyUtils;
import hyl.xsdk.sdk.api.operation.base.XTempData;
import java.io.Serializable;
import java.util.Collections;
import java.util.UUID;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Bean_calculate_freight;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_CartPromotion_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_GiveCoupons_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_SuperimposedPromotions_dinghuo;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_dinghuoshang;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Bean_AddressInfo_GYS;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_wuliushang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Bean_itemExpress_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Response_calculateFreight;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import com.talvonia.tryshopping.util.BottomSheetDialogUtils;
import com.talvonia.tryshopping.x_ui.baojia.BaojiaAddressListActivity;
import com.talvonia.tryshopping.x_ui.common.SelectSaleManActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.DingHuoCommodityListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.DingHuoCommodityListActivity_speed;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_getDingHuoDeliveryDates;
import java.util.Calendar;
import java.util.Date;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Bean_Data_dinghuo_submit_alert;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Bean_ProductGifts_gwc_alert;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Bean_minimumQuantity_gwc_alert;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Response_getDinghuoSubmitAlertInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_orderItemReqs_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_changeDingHuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_doOnlyCalculate;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_updateOrderRemarkForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_customObject_info;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

public class SubmitDingHuoOrderActivity extends XBaseActivity {
    /**
     * Request codes for the picker screens. onActivityResult matches on these and also on the
     * literal codes 200, 300, 501, 667, 668 and 7100, so any new code must differ from all of
     * them.
     */
    private static final int CODE_SELECT_SALE_STAFF = 10013;
    private static final int CODE_SWITCH_DELIVERY = 10010;
    private static final int IS_SPLIT_DELIVERY_CODE = 10011;
    private static final int WULIU_SHANG_CODE = 10012;
    private static final int CODE_ORDER_ATTR_REMARK = 10014;
    private static final int CODE_ORDER_ATTR_OBJECT = 10015;
    /**
     * Read from intent extra "0". setView, initBottomBar, getDingHuoPayTime, checkAddDingHuoOrder
     * and the order success handlers compare it with literal tag strings to choose the speed or
     * mgr path. It is also the key under which apii stores the selected goods records.
     */
    private String tag;//链接过来
    /**
     * Set only in setView. Every edit handler branches on it to choose between a local cart update
     * and a server call.
     */
    private boolean isSpeedDingHuo;// 快速订货 为true  为了给物流信息赋默认值
    /**
     * Read from intent extra "2". The value "极速版改单" turns on isChangeOrder.
     * getDingHuoDeliveryDates fills in a default date only when this is empty.
     */
    private String dingHuoDetailType;
    private boolean isChangeOrder;//是否是重新提交订单
    /**
     * Taken from the newOfflineOrder response and passed to the pay screen or the detail screen.
     */
    private String orderId;
    /**
     * Null when the server reports that every date is open, which makes the date row fall back to
     * a plain date wheel. Otherwise it is a year, month, day tree that feeds the custom wheel
     * picker.
     */
    private List<Bean_dingHuo_deliveryDate_info> deliveryDates;
    /**
     * Company delivery options from initCompanyInfo. The delivery mode picker opens only when this
     * list is non-empty, and getDingHuoDeliveryDates looks up expectedDays in it.
     */
    private List<Bean_dinghuo_delivery> deliveryInfos;
    /**
     * Preference that defaults to true. It decides whether the logistics row may appear at all,
     * and it is one of the conditions for the required-provider check in checkSubmit.
     */
    private boolean isShowLogistics;

    private boolean isRequiredLogistics;// 订货物流信息/物流商 为必填项 为true
    private String invoiceHeaderId;//发票抬头id
    /**
     * goToKaiPiao opens the header select screen (668) when this list is non-empty, and the header
     * add screen (667) when it is empty.
     */
    private List<Bean_DataLine_kaipiaoList> invoiceHeaderInfos;
    Bean_cartInvoiceHeader_dinghuo cartInvoiceHeader;

    /**
     * Rebuilt from the stored records on each updateSelectGood pass. It holds one entry per
     * selected spec whose quantity is above zero. newOfflineOrder and doChangeOrder send this
     * list, and doCalculateFreight writes per-spec fees back into it.
     */
    private List<Bean_DataLine_SearchGood2> speedList = new ArrayList<>();//单品多单位，可能有销售单位和基本单位
    /**
     * Created only for a changed order. It holds the original lines flattened to single specs, so
     * doChangeOrder can send a zero quantity for any original line the user removed.
     */
    private List<Bean_DataLine_SearchGood2> originalGoodList;//原订单商品
    /**
     * When false, every price, total and freight label shows "***" in place of an amount.
     */
    private boolean isShowGoodItemPrice;
    private String companyId; //订货所在公司id

    /**
     * Both dates are kept as "yyyy-MM-dd" strings. Values from the cart that are longer than 10
     * characters are cut to their first 10. Both handlers reset them to null before reading the
     * cart, and either one may be null afterwards.
     */
    String expectedDate = "";
    String expectDeliveryDate = "";
	/**
	 * 配送方式
	 */
	String deliveryMode = "";
	/**
	 * 配送方式名称
	 */
	String deliveryModeName = "";

    // 承运商
    String expectLogisticsProviderCode = "";
    String expectLogisticsProviderName = "";//期望物流商名称
    String expectLogisticsProviderId = "";//期望物流商id

    /**
     * Backing list of adapter_orderAttr. It is cleared and refilled in place so the adapter keeps
     * the same list reference.
     */
    private List<Bean_gwc_attr> list_orderAttr = new ArrayList<>();
    /**
     * Filled by getLogisticsProvider and passed as JSON to the provider picker.
     */
    private List<Bean_wuliushang> list_logistics = new ArrayList<>();
    private X1Adapter_ListView adapter_orderAttr;
    /**
     * The attribute row tapped last. onActivityResult writes the picked value into it and
     * updateOrderAttr sends it.
     */
    Bean_gwc_attr currentSelectitem;

    /**
     * These adapters are created the first time their list has items. After that, later redraws
     * reuse them and swap the list contents.
     */
    X1Adapter_ListView adapter_listview_HGGoods;
    X1Adapter_ListView adapter_listview_giftGoods;
    X1Adapter_ListView adapter_listview_ytGoods;


    /**
     * In speed mode getCompanyInfo points this at dingHuoShoppingCart itself, so
     * handlerLocalShopCart reads the same object that the edit handlers write to.
     */
    Bean_Data_shoppingcartDetail currentGWCData;//当前操作的购物车数据

    /**
     * A non-empty value means the current time is outside the allowed window. It holds the allowed
     * ranges, which checkSubmit shows in its refusal toast.
     */
    private String canChangeTime;
    private String canPayTime;
    private boolean allowedZeroPay;//是否允许0元提交订单
    /**
     * 订货单是否存草稿
     */
    private boolean isDraftOrder;
    /**
     * Mirrors the urgent-delivery switch. doCalculateFreight and doExpeditedDelivery add
     * plusUrgentExpressFeeAmount to the total only while this is true.
     */
    private boolean isExpeditedDelivery;// 是否加急配送
    private double plusUrgentExpressFeeAmount;//加急运费
    /**
     * Freight for the whole order from the last freight calculation. It is 0 when no calculation
     * applies or when the custom mode hides freight.
     */
    private double totalExpressFee;// 总运费

    /**
     * Sum of the line totals of speedList as computed in updateSelectGood. The server cart path
     * does not use it.
     */
    private double totalMoney;//原总金额，正常订单
    /**
     * In speed mode this is totalMoney plus freight plus any urgent fee. In normal mode it is the
     * server's amountActuallyPaid. checkSubmit, goToPay and doNewOfflineOrder test it for zero.
     */
    private double totalPayMoney;// 总支付金额
    /**
     * A value of 1 shows the freight row and, in speed mode, triggers the server freight
     * calculation. Any other value skips both.
     */
    int isB2bFreight;
    /*** 跳转到订货支付页面 */
    int needPay;

    //变更业务员
    private String salesmanId;
    /**
     * Built once in initAlertDialog. They differ only in text: submitDialog0 is shown when the
     * amount to pay is 0. Both send the order on the positive button.
     */
    private AlertDialog submitDialog;
    private AlertDialog submitDialog0;
    /**
     * Rebuilt on every call to submitshowChoudanDialog.
     */
    private AlertDialog submitDialog_choudan;
    AlertDialog jifenDialog;

    /**
     * A reload request from another screen. In speed mode it rebuilds the goods list and totals
     * from the stored records. In normal mode it re-queries the server cart without refreshing
     * delivery dates. The other action adds a promotion plan to the server cart and then reloads.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(App.BroadcastReceiver_Action_update_dinghuo_submit_2)) {
                if (isSpeedDingHuo) {
                    updateSelectGood(true);
                } else {
                    querenShopcart(false);
                }
            } else if (action.equals(App.BroadcastReceiver_Action_dinghuo_add_promotionPlan)) {
                addShopCartPromotion();
            }
        }
    };

    @Override
    public void setView() {
        // Registered before any data loads so that no broadcast sent during loading is missed.
        // onDestroy removes it.
        registerBroadcastReceiver();
        // Must run before the tag checks below, because it sets tag, orderTypeId and
        // isChangeOrder.
        initIntent(getIntent());

        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForDingHuo");
        setXTitleBar_CenterText("订单确认");

        // Any of these three tags selects speed mode, where the order is assembled locally.
        if ("TAG_Add_New_DingHuo_Order_Speed".equals(tag)
                || "TAG_Add_New_DingHuo_Order_Type_Speed".equals(tag)
                || "TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag)) {//极速

            isSpeedDingHuo = true;
            // Speed mode works on the shared cart object held by App, so the local edits made here
            // are visible to other screens that read it.
            dingHuoShoppingCart = App.getDingHuoShoppingCart();
            // A detail response left on the cart is parsed once for its address id and attributes,
            // then cleared so the same data is not applied again to this cart object.
            if(!TextUtils.isEmpty(dingHuoShoppingCart.detailResStr)){
                Response_dinghuoOrderDetail response_detail = XJsonUtils.json2Obj(
                        dingHuoShoppingCart.detailResStr,
                        Response_dinghuoOrderDetail.class);
                // These two values are only used by initDingHuoShoppingCart, and only when the
                // cart has no address or attributes of its own yet.
                detailSelectAddressId = response_detail.orderInfo !=null?response_detail.orderInfo.addressId:"";
                detailSelectAttrs = response_detail.attrs;
                dingHuoShoppingCart.detailResStr = null;
            }
            orderTypeId = dingHuoShoppingCart.orderType!=null?dingHuoShoppingCart.orderType.orderTypeId:null;

            // Speed mode has no points, coupon, order promotion, gift or plan sections, so they
            // are hidden here and the normal-mode redraw never runs to show them.
            setVisibility(R.id.ll_integral, View.GONE);
            setVisibility(R.id.layout_youhuiquan, View.GONE);
            setVisibility(R.id.layout_order_youhui, View.GONE);

            setVisibility(R.id.layout_giftList, View.GONE);

            setVisibility(R.id.ll_plans, View.GONE);

            if ("TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag)) {//买家极速不能看到商品的成本价
                isShowGoodItemPrice = true;
                // Mgr tags take the company id from a stored preference instead of the logged-in
                // company.
                companyId = XSharePreferencesUtils.getString("SP_dingHuo_companyId_mgr");
            } else {
                companyId = LoginManager.getCompanyId();
            }

        } else {
            if ("TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag)) {
                isShowGoodItemPrice = true;
                companyId = XSharePreferencesUtils.getString("SP_dingHuo_companyId_mgr");
            } else {
                companyId = LoginManager.getCompanyId();
            }

            // Creates adapterJifen and popJifen. Only the normal path makes this call, and
            // showDeductInfo and the points click depend on both objects.
            initJifenPop();
        }

        // The logistics row is shown by default. Making the provider required is an opt-in setting
        // that defaults to false.
        isShowLogistics = XSharePreferencesUtils.getBoolean("SP_isShowDingHuoLogistics", true);
        isRequiredLogistics = XSharePreferencesUtils.getBoolean("SP_isRequiredDingHuoLogistics", false);

        setVisibility(R.id.layout_logistics, isShowLogistics ? View.VISIBLE : View.GONE);
        setVisibility(R.id.logistics_asterisk, isRequiredLogistics ? View.VISIBLE : View.GONE);

        // These widgets must exist before getDataInfo, because its callbacks write to tv_price,
        // adapter_orderAttr, the switches and the confirm dialogs.
        initSwitch();
        initBottomBar();
        initOrderAttrList();
        initAlertDialog();

        getDataInfo();

    }
    /**
     * Current split-delivery choice. It is shown as "是" or "否" and is sent with the delivery
     * settings.
     */
    private boolean isSplitDelivery ;
    private boolean isOpenSplitDelivery;// 是否开启拆分配送
    private boolean isOpenLogistics;// 开启物流模块
    private boolean isChooseDeliveryDate;//是否选择了期望到货日期

    // 初始化Intent传递的数据
    private void initIntent(Intent intent){
        // Extras are read by position keys: "0" is the tag, "1" the order type id, "2" the detail
        // type. A missing order type becomes "".
        tag = intent.getStringExtra("0");
        String zOrderTypeId = intent.getStringExtra("1");
        orderTypeId = TextUtils.isEmpty(zOrderTypeId)?"":zOrderTypeId;

        dingHuoDetailType = intent.getStringExtra("2");
        if("极速版改单".equals(dingHuoDetailType)) {
            isChangeOrder = true;
            originalGoodList = new ArrayList<>();

            // The original order lines are stored under a fixed key, not under tag, so they can be
            // read back whatever tag launched the screen.
            List<Bean_DataLine_SearchGood2> tempList =
                    apii.getUserSelectRecordList_GHGL2("TAG_DingHuo_Order_Detail_Change");
            if (tempList != null) {
                for (Bean_DataLine_SearchGood2 data : tempList) {
                    // specType 0 is a single-spec good, which is added as it is. Any other good
                    // contributes its xGGiList children, so the list holds only spec-level entries
                    // that can be matched by specId.
                    if (data.specType == 0)
                        originalGoodList.add(data);
                    else
                        originalGoodList.addAll(data.xGGiList);
                }
            }
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Re-reads the extras, which can switch tag and turn on change-order mode for an activity
        // that is already running.
        initIntent(intent);

        String newTag = intent.getStringExtra("0");
        // Opening a changed order hides the draft button and takes the cart again from App, so
        // later edits go to the current cart object.
        if("TAG_DingHuo_Order_Detail_Change".equals(newTag)){
            if(tv_saveTemp!=null) tv_saveTemp.setVisibility(View.GONE);
            dingHuoShoppingCart = App.getDingHuoShoppingCart();
        }

        // Reloads everything for the new intent, using the same path as the first launch.
        getDataInfo();

    }

    private Switch sw_expeditedDelivery;//加急开关
    private Switch sw_integral;//积分抵扣开关
    // 当前地址
    Bean_Address_dinghuo address;
    boolean openExpressFee;
    private String detailSelectAddressId;// 详情 传递地址
    private List<Bean_Attrs_dinghuo> detailSelectAttrs;// 详情传递extroeArrts
    private boolean enableExpectedDays;// 期望交货日天数开关
    private boolean allowChangeDeliveryDate;// 是否允许修改期望交货日
    private boolean enableItemLogisticsSet;// 启用单品物流  是否开启 只与isOpenLogistics有关 外加logisticsType
    private boolean chooseSaleMan;// 是否支持添加推荐人
    private boolean openChangeAddress;// 地址变更开关
    private double jifenDikouMoney;//用户积分抵扣金额

    private void initSwitch(){
        sw_expeditedDelivery = (Switch) getItemView(R.id.sw_expeditedDelivery);
        // Switch changes go to doExpeditedDelivery. setExpeditedDelivery detaches this listener
        // when it moves the switch from code.
        sw_expeditedDelivery.setOnCheckedChangeListener((buttonView, isChecked) ->
                doExpeditedDelivery(isChecked));

        sw_integral = (Switch) getItemView(R.id.sw_integral);
        sw_integral.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning points on requests the full amount that showDeductInfo computed as
                // usable. Turning them off sends 0. Either way, the cart reloads on success.
                final double jifen = isChecked ? jifenDikouMoney : 0;
                updateDinghuoShopCartDeductAmount(jifen, isChecked);
            }
        });
    }
    private TextView tv_price;// 支付总额
    private TextView tv_saveTemp;
    private void initBottomBar() {
        // The bar is inflated and added to layout_xFooterBar. tv_price in it shows the amount to
        // pay.
        View view = api.getView(activity, R.layout.b_fragment_record_bottombar);

        tv_price = (TextView) view.findViewById(R.id.tv_price);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);

        tv_saveTemp = (TextView) view.findViewById(R.id.tv_saveTemp);
        // The draft button depends on the "b2b:group:order:draft3" permission only for a new order
        // that is not from a mgr tag. In the other cases it keeps its layout default here, and
        // onNewIntent may hide it.
        if(!isChangeOrder && !"TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag) &&
                !"TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag) ){
            tv_saveTemp.setVisibility(Utils.funs("b2b:group:order:draft3")?View.VISIBLE:View.GONE);
        }
        tv_saveTemp.setOnClickListener(this);

        layout_xFooterBar.addView(view);
    }

    private void initOrderAttrList() {
        XFixHeightListView listView_orderAttr = (XFixHeightListView) findViewById(R.id.listView_orderAttr);
        listView_orderAttr.setDividerHeight(0);

        // The row's valueType picks the editor. 0 is free text (code CODE_ORDER_ATTR_REMARK). 1 is
        // a choice from contentArr (code 200). 2 opens the staff picker (code 300), but only when
        // content is "staff". 3 opens the custom object list (code CODE_ORDER_ATTR_OBJECT). Other
        // values do nothing.
        adapter_orderAttr = new X1Adapter_ListView(R.layout.d_listview_item_attr1, list_orderAttr, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                currentSelectitem = list_orderAttr.get(position);
                if (currentSelectitem.valueType == 0)
                    api.startActivityForResultSerializable(activity, RemarkActivity.class,
                            CODE_ORDER_ATTR_REMARK, currentSelectitem.alias, currentSelectitem.value, "请输入属性值");
                else if (currentSelectitem.valueType == 1)
                    api.startActivityForResultSerializable(activity, AttrValueActivity.class,
                            200,
                            currentSelectitem.alias, currentSelectitem.value, XJsonUtils.obj2String(currentSelectitem.contentArr));
                else if (currentSelectitem.valueType == 2) {
                    if ("staff".equalsIgnoreCase(currentSelectitem.content)) {
                        api.startActivityForResultSerializable(activity, SelectGuideActivity.class,
                                300, currentSelectitem.value, null, null, companyId);
                    }
                } else if (currentSelectitem.valueType == 3) {
                    api.startActivityForResultSerializable(activity, CustomObjectListActivity.class,
                            CODE_ORDER_ATTR_OBJECT, currentSelectitem.value, currentSelectitem.alias, currentSelectitem.attrId);
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_gwc_attr attr = list_orderAttr.get(position);

                // INVISIBLE rather than GONE keeps the width of the required marker, so names stay
                // aligned across rows.
                if (attr.isRequired == 0)
                    holder.setVisibility(R.id.tv_bixu, View.INVISIBLE);
                else
                    holder.setVisibility(R.id.tv_bixu, View.VISIBLE);

                holder.setTextView(R.id.tv_name, attr.alias);
                holder.setTextView(R.id.tv_value, attr.value);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
        listView_orderAttr.setAdapter(adapter_orderAttr);
    }


    X1Adapter_ListView adapterJifen;
    PopupWindow popJifen;
    List<String> listjifen = new ArrayList<>();

    private void initJifenPop() {
        ListView listView = new ListView(activity);
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        adapterJifen = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit_22, listjifen,
                null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                popJifen.dismiss();
                // Each option is a point count. It is converted to money as points ×
                // amountCardinalNumber / integralCardinalNumber. For example, 300 points at 100
                // points per 1 unit of money gives 300 × 1 / 100 = 3, which is then sent as the
                // deduction.
                double thisIntegral = Double.parseDouble(listjifen.get(position));
                double price = thisIntegral * deductInfo.amountCardinalNumber
                        / deductInfo.integralCardinalNumber;
                updateDinghuoShopCartDeductAmount(price, false);
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_name, listjifen.get(position));
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
        listView.setAdapter(adapterJifen);

        // The popup is 90dp wide with a transparent background. It is shown under the points label
        // in onClick.
        popJifen = api.createPopupWindow(listView, api.dp2px(90), ViewGroup.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")),
                true,
                true);
    }

    /**
     * Points rules from the last server cart: balance, cardinal numbers and limit rate. The popup
     * click also reads it to convert points to money.
     */
    Bean_jifen_dikou deductInfo;// 扣款或赠送积分设置信息
    private boolean openOrderType;// 是否自定义 订单类型
    private String orderTypeId;// 订单类型

    /**
     * Order-level discount set by showOrderPromotion. showDeductInfo subtracts it from the amount
     * that points may cover, so the promotion has to be drawn first.
     */
    double orderYouhuiMoney;
    private String errorMsg;//错误描述
    /**
     * Starts true. It is ANDed with the pay-time flag and the pre-check result, and it only sets
     * the color of the submit button. checkSubmit reads errorMsg and canPayTime instead.
     */
    private boolean canSubmitOrder = true;//是否能提交订单
    /**
     * In speed mode this is the order being built. Every local edit is written here, and
     * newOfflineOrder and doChangeOrder read it.
     */
    private Bean_Data_shoppingcartDetail dingHuoShoppingCart;
    AlertDialog kucunDialog;//库存不足提示

    private void getDataInfo(){
        // Speed mode loads company settings with isSave true, which merges defaults into the local
        // cart. It then checks the change window for a changed order, or the order window for a
        // new one. The two requests run at the same time.
        if (isSpeedDingHuo) {
            showLoad(false);
            getCompanyInfo(true,false);
            if (isChangeOrder)
                getDingHuoChangeOrderTime();
            else
                getDingHuoPayTime();
        } else {
            // Normal mode applies coupons first. Its success callback starts the company, cart and
            // time-window loads.
            orderYouhuiquan();
        }
    }

    private void orderYouhuiquan() {
        showLoad();
        // Coupons are applied automatically on the server before the list is fetched, so the count
        // shown includes what was just applied.
        apii.autoUsingCouponForDinghuo(activity, companyId, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response_succeed,Map<String,String> headers) {
                apii.couponListForDinghuo(activity,new XResponseListener2<Response_couponList_dinghuo>() {
                    @Override
                    public void succeed(Response_couponList_dinghuo response_succeed,Map<String,String> headers) {
                        List data = response_succeed.data;
                        // An empty list hides the coupon row. Otherwise the row shows the number
                        // of available coupons.
                        if (data == null || data.size() == 0) {
                            setVisibility(R.id.layout_youhuiquan, View.GONE);
                        } else {
                            setVisibility(R.id.layout_youhuiquan, View.VISIBLE);
                            setTextView(R.id.tv_yhq_count, data.size() + "张可用");
                        }
                        // Company info with isSave false ends in querenShopcart(true). It runs
                        // alongside the pay-time request, and either one may finish first.
                        getCompanyInfo(false,false);
                        getDingHuoPayTime();
                    }

                    @Override
                    public void failed(String errorCode, String errorMessage) {
                        hideLoad();
                        toast(errorMessage);
                    }
                });
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

/**
 * 描述：提交订货单
 */
    private void showkucunAlertDialog(List<Bean_OutOfStocks_gwc_alert> outOfStocks_gwc) {
        // Items are numbered from 1, as in "1.name", in the order the server returned them.
        final List<String> list_no_kucun = new ArrayList<>();
        for (int i = 0; i < outOfStocks_gwc.size(); i++) {
            list_no_kucun.add((i + 1) + "." + outOfStocks_gwc.get(i).itemName);
        }

        View view = api.getView(activity, R.layout.c_pop_no_kucun_msg_text_list);
        View colse = view.findViewById(R.id.iv_kucun_aler_close);
        // The close and OK buttons use this activity as their listener, and onClick dismisses
        // kucunDialog for both. Submission stops here until the user changes the goods.
        colse.setOnClickListener(this);
        View ok = view.findViewById(R.id.bt_kucun_aler_ok);
        ok.setOnClickListener(this);
        TextView tv_kucun_aler = (TextView) view.findViewById(R.id.tv_kucun_aler);
        tv_kucun_aler.setText("以下商品已超出库存数，暂时无法提交订单:");
        XFixHeightListView fix_lv = (XFixHeightListView) view.findViewById(R.id.listview_msg);
        fix_lv.setDividerHeight(0);
        fix_lv.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_no_kucuni, list_no_kucun, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_name, list_no_kucun.get(position));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        }));
        kucunDialog = api.createAlertDialog(activity, view);
        kucunDialog.show();
    }

    private void initAlertDialog() {
        // The positive button sends the order: newOfflineOrder in speed mode, newOrder otherwise.
        // The negative button only dismisses.
        submitDialog = api.createAlertDialog(activity, "是否确认提交当前订单?", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == DialogInterface.BUTTON_POSITIVE) {

                    // 快速订货
                    if (isSpeedDingHuo) {
                        newOfflineOrder();
                    } else {
                        newOrder();
                    }
                }
            }
        });
        submitDialog0 = api.createAlertDialog(activity, "本次订单支付金额为0,是否确认提交当前订单?", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (isSpeedDingHuo) {
                        newOfflineOrder();
                    } else {
                        newOrder();
                    }
                }
            }
        });
    }


    /**
     * 构建凑单提示框
     */
    private void submitshowChoudanDialog(String content) {
        // The positive button "去凑单" opens the goods list to add items, passing the order type only
        // when custom order types are on. The other button goes on to submitOrder and its server
        // checks.
        submitDialog_choudan = api.createAlertDialog(activity, content, "去凑单", "提交订单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                submitDialog_choudan.dismiss();
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    startActivityWithAnim(GoodsLists_DingHuoTuiHuoActivity.class, false, tag, openOrderType ? orderTypeId : null);
                } else {
                    submitOrder();
                }
            }
        });
        submitDialog_choudan.show();
    }

    /**
     * 创建订单
     */
    private void newOrder() {
        showLoad();
        // The server creates the order from its own cart, with isDraftOrder deciding draft or
        // final. On success the order list opens (the mgr list for the mgr tag) and the list
        // refresh broadcast is sent.
        apii.newOrderForDinghuo(activity, true, isDraftOrder, new XResponseListener2<Response_newOrderForDinghuo>() {
            @Override
            public void succeed(Response_newOrderForDinghuo data, Map<String, String> headerMap) {
                hideLoad();
                if ("TAG_Add_New_DingHuo_Order_Type_mgr".equals((tag))) {
                    startActivityWithAnim(DingHuoOrderListActivity_mgr.class, true);
                } else {
                    startActivityWithAnim(DingHuoOrderListActivity.class, true);
                }
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_dinghuoOrder_list);
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }


    private void doNewOfflineOrder() {
        // 快速订货
        if (speedList.size() <= 0) {
            toast("请选择商品");
            return;
        }
        if (totalPayMoney == 0) {
            submitDialog0.show();
        } else {
            submitDialog.show();
        }
    }

    private void newOfflineOrder() {
        showLoad();
        // The request is built on a deep copy, so replacing cartItems, tokenId and companyInfo
        // does not change the cart kept in App.
        Bean_Data_shoppingcartDetail detail = XCopyUtils.deepClone(dingHuoShoppingCart, Bean_Data_shoppingcartDetail.class);
        List<Bean_CartItems_dinghuo> list = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 goodInfo : speedList) {
            Bean_CartItems_dinghuo itemBean = new Bean_CartItems_dinghuo();
            // Each line gets a fresh 32-character key, made from a random UUID with its dashes
            // removed.
            itemBean.itemKey = UUID.randomUUID().toString().replaceAll("-", "");
            itemBean.mainSpecId = goodInfo.specId;
            // quantity is the base-unit count and totalUnitQuantity is the count in the chosen
            // unit. For example, 3 boxes at a unit rate of 12 give quantity 36 and
            // totalUnitQuantity 3.
            itemBean.quantity = goodInfo.quantity;
            itemBean.totalQuantity = goodInfo.quantity;
            itemBean.totalUnitQuantity = goodInfo.itemQuantity;
            // Freight per line is zeroed before sending, both on the request line and on the
            // source good.
            itemBean.expressFee = 0;
            goodInfo.totalExpressFee = 0;
            // Each cart line wraps exactly one spec from speedList.
            itemBean.productSet = Collections.singletonList(goodInfo);
            list.add(itemBean);
        }
        //构造数据
        detail.tokenId = XTempData.getTokenId();
        detail.cartItems = list;
        // Ensures the request carries an urgent-fee object even when no freight calculation ever
        // filled one.
        if (detail.plusUrgentExpressFee == null) {
            detail.plusUrgentExpressFee = new Bean_plusUrgentExpressFee();
        }

        detail.draftOrder = isDraftOrder;
        detail.amountActuallyPaid = totalPayMoney;
        detail.companyId = companyId;
        detail.companyInfo = null;
        apii.newOfflineDingHuoOrder(activity, detail, new XResponseListener2<Response_newOfflineDingHuoOrder>() {
            @Override
            public void succeed(Response_newOfflineDingHuoOrder order, Map<String, String> headerMap) {
                hideLoad();
                if (order != null && order.data != null) {
                    // The stored goods records for this tag are deleted only after the server
                    // accepts the order, so a failed submit keeps the selection.
                    apii.delAllUserSelectGHGL_forRecordList(tag);//提交成功,清空商品列表数据
                    needPay = order.data.needPay;
                    orderId = order.data.orderId;
                    // A final order that still needs payment goes to the repay screen with the
                    // server's lastPayAmount. A draft, or an order with nothing to pay, refreshes
                    // the order list and opens the order detail (the mgr detail for the mgr speed
                    // tag).
                    if (needPay != 0 && !isDraftOrder) {
                        startActivityWithAnim(RePayTypeListDingHuoActivity.class, false, tag, orderId, dingHuoShoppingCart.orderType != null ? dingHuoShoppingCart.orderType.orderTypeCode : "", order.data.lastPayAmount, companyId, false);
                    } else {
                        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_dinghuoOrder_list);
                        api.startActivitySerializable(activity, "TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag) ? DingHuoOrderDetailActivity_mgr.class : DingHuoOrderDetailActivity.class, false, orderId);
                    }
                }
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    /**
     * 获取购物车详情，可选地刷新交货日期
     */
    private void querenShopcart(final boolean updateDeliveryDates) {
        showLoad(false);
        // On success the server cart replaces currentGWCData and the whole screen is redrawn from
        // it. Delivery dates are fetched again only when asked, as on first load. Any loading
        // shown by the caller is hidden here.
        apii.getShoppingCartDetailForDinghuo(activity, 1, false, true, null, null, companyId, new XResponseListener2<Response_getShoppingcartDetailForDinghuo>() {
            @Override
            public void succeed(Response_getShoppingcartDetailForDinghuo data, Map<String, String> headerMap) {
                currentGWCData = data.data;
                handlerQuerenShopcart();
                if (updateDeliveryDates) {
                    getDingHuoDeliveryDates();
                }
                hideLoad();
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    /**
     * 获取可以结算的时间
     */
    private void getDingHuoPayTime() {
        // Mgr tags skip both the order-window check and the pre-check, and only hide loading.
        if ("TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag) || "TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag)) {
            hideLoad();
        } else {
            apii.getDingHuoPayTime(activity, companyId, orderTypeId, new XResponseListener2<Response_getDingHuoPayTime>() {
                @Override
                public void succeed(Response_getDingHuoPayTime data, Map<String, String> headerMap) {
                    hideLoad();
                    // Reset before reading, so a response that allows ordering clears an earlier
                    // blocked window.
                    SubmitDingHuoOrderActivity.this.canPayTime = "";
                    if (data != null && data.data != null) {
                        canSubmitOrder = data.data.canOrder;
                        // Only payTimeType 1 with ordering closed builds the list of allowed
                        // ranges. Each range is written as "start-end, " and the final two
                        // characters are cut, so two ranges read "a-b, c-d".
                        if (data.data.payTimeType == 1 && !data.data.canOrder) {
                            StringBuilder sb = new StringBuilder();
                            for (Bean_customPayTime_info bean : data.data.customPayTimeRangeList) {
                                sb.append(bean.customStartTime);
                                sb.append("-");
                                sb.append(bean.customEndTime);
                                sb.append(", ");
                            }
                            if (sb.length() > 0)
                                sb.delete(sb.length() - 2, sb.length());
                            SubmitDingHuoOrderActivity.this.canPayTime = sb.toString();
                        }
                    }
                    getTextView(R.id.tv_submit).setBackgroundResource(canSubmitOrder ? R.drawable.bg_primary_color_25 : R.drawable.bg_ccc_25);
                    // The pre-check runs after this result, on both success and failure, so it can
                    // AND its verdict into canSubmitOrder.
                    checkAddDingHuoOrder();
                }

                @Override
                public void failed(String errorCode, String errorInfo) {
                    toast(errorInfo);
                    checkAddDingHuoOrder();
                }
            });
        }
    }

    /**
     * 获取可以修改的时间段
     */
    private void getDingHuoChangeOrderTime() {
        apii.getDingHuoChangeOrderTime(activity, companyId, new XResponseListener2<Response_getDingHuoPayTime>() {
            @Override
            public void succeed(Response_getDingHuoPayTime data, Map<String, String> headerMap) {
                hideLoad();
                // Reset first, so a response that allows changes clears an earlier blocked window.
                SubmitDingHuoOrderActivity.this.canChangeTime = "";
                if (data != null && data.data != null) {
                    // Ranges are built only when changing is closed and changeOrderType is 1. They
                    // use the same "start-end" format with the trailing ", " cut.
                    if (!data.data.canOrder && data.data.changeOrderType == 1) {
                        StringBuilder sb = new StringBuilder();
                        for (Bean_customPayTime_info bean : data.data.timeStrList) {
                            sb.append(bean.customStartTime);
                            sb.append("-");
                            sb.append(bean.customEndTime);
                            sb.append(", ");
                        }
                        if (sb.length() > 0) {
                            sb.delete(sb.length() - 2, sb.length());
                        }
                        SubmitDingHuoOrderActivity.this.canChangeTime = sb.toString();
                    }
                    // On success this path sets only the change window and the button color.
                    // checkAddDingHuoOrder is reached here only from the failure path.
                    getTextView(R.id.tv_submit).setBackgroundResource(data.data.canOrder ? R.drawable.bg_primary_color_25 : R.drawable.bg_ccc_25);
                }
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                toast(errorInfo);
                checkAddDingHuoOrder();
            }
        });
    }

    /**
     * 订货端提交按钮前置
     */
    private void checkAddDingHuoOrder() {
        if ("TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag) || "TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag)) {
        } else {
            apii.checkAddDingHuoOrder(activity, companyId, orderTypeId, new XResponseListener2<Response_checkAddDingHuoOrder>() {
                @Override
                public void succeed(Response_checkAddDingHuoOrder data, Map<String, String> headerMap) {
                    SubmitDingHuoOrderActivity.this.errorMsg = "";
                    if (data != null && data.data != null) {
                        // ANDed so that a closed order window found earlier keeps the button grey
                        // even when this check passes.
                        canSubmitOrder = canSubmitOrder && data.data.isOk;
                        getTextView(R.id.tv_submit).setBackgroundResource(canSubmitOrder ? R.drawable.bg_primary_color_25 : R.drawable.bg_ccc_25);
                        if (data.data.errorMsg != null && data.data.errorMsg.size() > 0) {
                            // Only the first message is kept. checkSubmit shows it as a toast and
                            // blocks a final submit, but not a draft.
                            SubmitDingHuoOrderActivity.this.errorMsg = data.data.errorMsg.get(0);
                        }
                    }
                }

                @Override
                public void failed(String errorCode, String errorInfo) {
                    toast(errorInfo);
                }
            });
        }
    }

	private void updateSelectGood(boolean needCalculate) {
		// Cleared first because this method rebuilds the list from the stored records on each
		// call.
		speedList.clear();

		//--更新商品项总数量 + 总价 + 构造speedList
		totalMoney = 0d;
		double totalQuantity = 0d;
		List<Bean_calculate_freight> list = new ArrayList<>();
		// Records are read fresh under tag, so changes made on the goods list screens show up on
		// the next call.
		List<Bean_DataLine_SearchGood2> _list = apii.getUserSelectRecordList_GHGL2(tag);
		if (_list != null) {
			for (Bean_DataLine_SearchGood2 good : _list) {
				double multi, p;
				if (good.specType == 0) {
					// Lines with a selected quantity of zero or less are left out of the totals,
					// speedList and the freight request.
					if (good.userSelectQuantity <= 0) continue;
					totalQuantity += good.userSelectQuantity;
					// multi is the base-unit quantity. For example, 2 cases at a rate of 24 give
					// 48.
					multi = XNumberUtils.mul(good.userSelectQuantity, good.userSelectUnitRate);
					// p is the line total as computed by the good itself. totalMoney adds these
					// totals with XNumberUtils.add.
					p = good.getUnitTotalPrice();
					totalMoney = XNumberUtils.add(totalMoney, p);

					good.quantity = multi;
					// actuallyPaid adds the per-unit freight from the last doCalculateFreight to
					// the line total.
					good.actuallyPaid = p + good.expressFee * good.itemQuantity;
					speedList.add(initItemData(good));
					// Each freight line carries the item and spec ids, the base quantity and the
					// line total.
					list.add(new Bean_calculate_freight(good.itemId, good.specId, multi, p));
				} else {
					for (Bean_DataLine_SearchGood2 item : good.xGGiList) {
						if (item.userSelectQuantity <= 0) continue;
						totalQuantity += item.userSelectQuantity;
						multi = XNumberUtils.mul(item.userSelectQuantity, item.userSelectUnitRate);
						p = item.getUnitTotalPrice();
						totalMoney = XNumberUtils.add(totalMoney, p);

						item.quantity = multi;
						item.actuallyPaid = p + item.expressFee * item.itemQuantity;
						speedList.add(initItemData(item));
						list.add(new Bean_calculate_freight(item.itemId, item.specId, multi, p));
					}
				}
			}
		}
		// The total count is in the user's chosen units, not base units.
		setTextView(R.id.tv_zhong, XNumberUtils.formatDoubleX(totalQuantity));


		if (needCalculate) {
			// The server calculates freight only when freight is supported and the mode is not
			// "xcth". That call sets the totals asynchronously, so this method returns here.
			if (isB2bFreight == 1 && !deliveryMode.equals("xcth")){
				doCalculateFreight(list);
				return;
			}
			// Without a freight calculation the amount to pay equals the goods total and freight
			// is 0. With needCalculate false, the total labels keep their previous values.
			totalPayMoney = totalMoney;
			totalExpressFee = 0d;
			if (isShowGoodItemPrice) {
				setTextView(R.id.tv_totalMoney, XNumberUtils.formatDoubleXX(2, totalMoney));
				setTextView(R.id.tv_yunfei, "0");
				tv_price.setText(XNumberUtils.formatDoubleXX(2, totalPayMoney));
			} else {
				setTextView(R.id.tv_totalMoney, "***");
				setTextView(R.id.tv_yunfei, "***");
				tv_price.setText("***");
			}
		}

	}

	private Bean_DataLine_SearchGood2 initItemData(Bean_DataLine_SearchGood2 item) {
		// Copies the user's unit and quantity choices into the order fields. customUnitPrice is
		// filled only when the user edited the price, and is "" otherwise.
		item.itemQuantity = item.userSelectQuantity;
		item.itemUnit = item.userSelectUnitName;
		item.unitRate = item.userSelectUnitRate;
		item.customUnitPrice = item.userSelectPriceHasChange ? XNumberUtils.formatDoubleX(item.userSelectPrice) : "";
		item.productType = "MItem";
		item.productTypeName = "商品";
		return item;
	}

	private void handlerLocalShopCart(boolean needCalculate) {
		// Speed-mode counterpart of handlerQuerenShopcart. Defaults are reset first, so a null
		// cart leaves home delivery ("shsm"), no dates and no freight.
		expectedDate = null;
		expectDeliveryDate = null;
		deliveryMode = "shsm";
		deliveryModeName = "配送";
		needPay = 0;
        isB2bFreight = 0;
		if (currentGWCData == null) return;
		//(1.支持订货运费)
        isB2bFreight = currentGWCData.isB2bFreight;
		//--2.订单类型相关
		orderTypeId = currentGWCData.orderType != null ? currentGWCData.orderType.orderTypeId : "";
		openOrderType = currentGWCData.openOrderType;

		//--4.自定义属性
		if (currentGWCData.attrs != null && currentGWCData.attrs.size() > 0) {
			list_orderAttr.clear();
			list_orderAttr.addAll(currentGWCData.attrs);
			adapter_orderAttr.notifyDataSetChanged();
		}
		//--5.收货人信息
		address = currentGWCData.address;
		if (address != null) {
			setTextView(R.id.tv_consignee, address.name);
			setTextView(R.id.tv_consiPhone, address.phone);
			// The full address is the province, city, region and street joined with no separator.
			setTextView(R.id.tv_conAddress, address.provinceName + address.cityName + address.regionName + address.address);

			setTextView(R.id.tv_receiveNetName, TextUtils.isEmpty(address.receiveNetName) ? "无" : address.receiveNetName);
		}
		if (currentGWCData.deliveryTypeInfo != null) {
			expectedDate = currentGWCData.deliveryTypeInfo.expectedDate;
			// A value longer than 10 characters keeps only its first 10, the "yyyy-MM-dd" part. A
			// null or empty value stays as it is.
			expectedDate = !TextUtils.isEmpty(expectedDate) && expectedDate.length() > 10 ? expectedDate.substring(0, 10) : expectedDate;
			String expectDeliveryDate_ = currentGWCData.deliveryTypeInfo.expectDeliveryDate;
			expectDeliveryDate = (!TextUtils.isEmpty(expectDeliveryDate_) && expectDeliveryDate_.length() > 10) ? expectDeliveryDate_.substring(0, 10) : expectDeliveryDate_;
			// 未设置交货日期时取今天
			if (XStringUtils.isEmpty(expectDeliveryDate)) {
				expectDeliveryDate = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
				currentGWCData.deliveryTypeInfo.expectDeliveryDate = expectDeliveryDate;
			}
			deliveryMode = currentGWCData.deliveryTypeInfo.deliveryType;
			deliveryModeName = currentGWCData.deliveryTypeInfo.deliveryTypeName;
			openExpressFee = currentGWCData.deliveryTypeInfo.openExpressFee;
			isSplitDelivery = currentGWCData.deliveryTypeInfo.isSplitDelivery;
			expectLogisticsProviderName = currentGWCData.deliveryTypeInfo.expectLogisticsProviderName;
			expectLogisticsProviderCode = currentGWCData.deliveryTypeInfo.expectLogisticsProviderCode;
		}
		// The expected-date row is hidden first and shown again only when a date exists.
		setVisibility(R.id.layout_date, View.GONE);
		setTextView(R.id.tv_delivery_mode, deliveryModeName);

		if (!TextUtils.isEmpty(expectedDate)) {
			setVisibility(R.id.layout_date, View.VISIBLE);
			setTextView(R.id.tv_date, expectedDate);
		}
		refreshDeliveryMode();

		setVisibility(R.id.layout_yunfei, isB2bFreight == 1 ? View.VISIBLE : View.GONE);
		setTextView(R.id.tv_saleName, currentGWCData.salesmanName);
		setTextView(R.id.tv_remark, currentGWCData.remark);
		salesmanId = currentGWCData.salesmanId;

		//--C.选中的商品列表
		updateSelectGood(needCalculate);

		//--D.发票信息
		cartInvoiceHeader = currentGWCData.cartInvoiceHeader;
		// Invoicing shows only when openInvoice is 1. A null invoiceId shows "暂不开票" and clears
		// invoiceHeaderId.
		if (cartInvoiceHeader != null && cartInvoiceHeader.openInvoice == 1) {
			setVisibility(R.id.layout_kaipiao, View.VISIBLE);
			setVisibility(R.id.layout_kaipiao, View.VISIBLE);
			if (cartInvoiceHeader.invoiceId != null) {
				invoiceHeaderId = cartInvoiceHeader.invoiceId;
				setTextView(R.id.tv_kaipiao, cartInvoiceHeader.invoiceName);
			} else {
				invoiceHeaderId = null;
				setTextView(R.id.tv_kaipiao, "暂不开票");
			}
		} else {
			setVisibility(R.id.layout_kaipiao, View.GONE);
			invoiceHeaderId = null;
		}
		// Lead time set per item hides the order-level date row, even when a date was set above.
		if (currentGWCData.leadTimeSetConfig != null && currentGWCData.leadTimeSetConfig.enableItemLeadTimeSet) {
			setVisibility(R.id.layout_date, View.GONE);
		}

		// Pickup ("xcth"), or a custom mode without freight, hides both the freight row and the
		// urgent row.
		if (deliveryMode.equals("xcth") || ("custom".equalsIgnoreCase(deliveryMode) && !openExpressFee)) {
			setVisibility(R.id.layout_yunfei, View.GONE);
			setVisibility(R.id.layout_expeditedDelivery,View.GONE);
		}

		setVisibility(R.id.layout_logistics, View.GONE);
		setVisibility(R.id.layout_deliveryDate, View.GONE);
		// The logistics and delivery-date rows apply only when the mode name is exactly "配送" or
		// the type is "custom". Logistics also needs the module on, no per-item logistics, and the
		// display preference.
		if (deliveryModeName.equals("配送") || "custom".equalsIgnoreCase(deliveryMode)) {
			if (isOpenLogistics && !enableItemLogisticsSet && isShowLogistics) { //总开关开启，并且不是商品上单独设置了物流
				setVisibility(R.id.layout_logistics, View.VISIBLE);
				setTextView(R.id.tv_logistics, expectLogisticsProviderName);
			}
			if (isChooseDeliveryDate) {
				setVisibility(R.id.layout_deliveryDate, View.VISIBLE);
				setTextView(R.id.tv_deliveryDate, !TextUtils.isEmpty(expectDeliveryDate) ? expectDeliveryDate : XDateUtils.getStringOfCurrent("yyyy-MM-dd"));
			}
		}

		// The split row appears only when the company enables split delivery.
		if (isOpenSplitDelivery){
			setVisibility(R.id.layout_isSplitDelivery,View.VISIBLE);
			setTextView(R.id.tv_isSplitDelivery,isSplitDelivery ? "是" : "否");
		}else {
			setVisibility(R.id.layout_isSplitDelivery,View.GONE);
		}
	}

	private void handlerQuerenShopcart() {
		// Redraws from the server cart. The defaults here mirror handlerLocalShopCart. Per-item
		// logistics is also reset, so it stays false unless the cart's logisticsType says
		// otherwise.
		expectedDate = null;
		expectDeliveryDate = null;
		deliveryMode = "shsm";
		deliveryModeName = "配送";
		needPay = 0;
        isB2bFreight = 0;
        enableItemLogisticsSet = false;
		if (currentGWCData == null) return;
		//(1.支持订货运费)
        isB2bFreight = currentGWCData.isB2bFreight;
		//--2.订单类型相关
		orderTypeId = currentGWCData.orderType != null ? currentGWCData.orderType.orderTypeId : "";
		openOrderType = currentGWCData.openOrderType;

		//--4.自定义属性
		if (currentGWCData.attrs != null && currentGWCData.attrs.size() > 0) {
			list_orderAttr.clear();
			list_orderAttr.addAll(currentGWCData.attrs);
			adapter_orderAttr.notifyDataSetChanged();
		}
		//--5.收货人信息
		address = currentGWCData.address;
		if (address != null) {
			setTextView(R.id.tv_consignee, address.name);
			setTextView(R.id.tv_consiPhone, address.phone);
			setTextView(R.id.tv_conAddress, address.provinceName + address.cityName + address.regionName + address.address);
			setTextView(R.id.tv_receiveNetName, TextUtils.isEmpty(address.receiveNetName) ? "无" : address.receiveNetName);
		}
		//--6.发票信息
		cartInvoiceHeader = currentGWCData.cartInvoiceHeader;
		if (cartInvoiceHeader != null && cartInvoiceHeader.openInvoice == 1) {
			setVisibility(R.id.layout_kaipiao, View.VISIBLE);
			if (cartInvoiceHeader.invoiceId != null) {
				invoiceHeaderId = cartInvoiceHeader.invoiceId;
                setTextView(R.id.tv_kaipiao, cartInvoiceHeader.invoiceName);
			} else {
				invoiceHeaderId = null;
				setTextView(R.id.tv_kaipiao, "暂不开票");
			}
		} else {
			setVisibility(R.id.layout_kaipiao, View.GONE);
			invoiceHeaderId = null;
		}
		//--9.汇总信息
		if (currentGWCData.cartCompanyInfo != null) {
			// needPay decides in goToPay whether the pay screen opens or a confirm dialog sends
			// the order directly.
			needPay = currentGWCData.cartCompanyInfo.needPay;
		}

		{
			// Normal-mode totals come from the server as they are. No local freight sum is made.
			totalPayMoney = currentGWCData.amountActuallyPaid;
			setTextView(R.id.tv_zhong, XNumberUtils.formatDoubleX(currentGWCData.totalSelectQuantity));
			// The coupon discount is shown as a negative amount with two decimals.
			setTextView(R.id.tv_youhuiquan, "-¥ " + XNumberUtils.formatDoubleXX(currentGWCData.couponAmount));

			if (isShowGoodItemPrice) {
				setTextView(R.id.tv_totalMoney, XNumberUtils.formatDoubleXX(2, currentGWCData.itemsAmountActuallyPaid));
				setTextView(R.id.tv_yunfei, XNumberUtils.formatDoubleXX(2, currentGWCData.expressFee));
				tv_price.setText(XNumberUtils.formatDoubleXX(2, totalPayMoney));
			} else {
				setTextView(R.id.tv_totalMoney, "***");
				setTextView(R.id.tv_yunfei, "***");
				tv_price.setText("***");
			}
		}
		{
			if (currentGWCData.deliveryTypeInfo != null) {
				// Both dates are cut to their first 10 characters when longer. An empty delivery
				// date falls back to today, but only locally: the server cart is not updated here.
				expectedDate = !TextUtils.isEmpty(currentGWCData.deliveryTypeInfo.expectedDate) && currentGWCData.deliveryTypeInfo.expectedDate.length() > 10 ? currentGWCData.deliveryTypeInfo.expectedDate.substring(0, 10) : currentGWCData.deliveryTypeInfo.expectedDate;
				expectDeliveryDate = !TextUtils.isEmpty(currentGWCData.deliveryTypeInfo.expectDeliveryDate) && currentGWCData.deliveryTypeInfo.expectDeliveryDate.length() > 10 ? currentGWCData.deliveryTypeInfo.expectDeliveryDate.substring(0, 10) : currentGWCData.deliveryTypeInfo.expectDeliveryDate;
				// 未设置交货日期时取今天
				if (XStringUtils.isEmpty(expectDeliveryDate)) {
					expectDeliveryDate = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
				}
				deliveryMode = currentGWCData.deliveryTypeInfo.deliveryType;
				deliveryModeName = currentGWCData.deliveryTypeInfo.deliveryTypeName;
                openExpressFee = currentGWCData.deliveryTypeInfo.openExpressFee;
				isSplitDelivery = currentGWCData.deliveryTypeInfo.isSplitDelivery;
				expectLogisticsProviderName = currentGWCData.deliveryTypeInfo.expectLogisticsProviderName;
				expectLogisticsProviderCode = currentGWCData.deliveryTypeInfo.expectLogisticsProviderCode;
				// Per-item logistics applies only when the logistics module is on and the cart's
				// logisticsType is nonzero. It then hides the order-level provider row.
				enableItemLogisticsSet = isOpenLogistics && (currentGWCData.deliveryTypeInfo.logisticsType != 0);
			}
		}

		setVisibility(R.id.layout_yunfei, isB2bFreight == 1 ? View.VISIBLE : View.GONE);
		setTextView(R.id.tv_saleName, currentGWCData.salesmanName);
		setTextView(R.id.tv_remark, currentGWCData.remark);
		salesmanId = currentGWCData.salesmanId;
		{
			setVisibility(R.id.layout_date, View.GONE);
			setTextView(R.id.tv_delivery_mode, deliveryModeName);
			if (!TextUtils.isEmpty(expectedDate)) {
				setVisibility(R.id.layout_date, View.VISIBLE);
				setTextView(R.id.tv_date, expectedDate);
			}
			refreshDeliveryMode();

		}
		{
			//加急配送
			if (currentGWCData.plusUrgentExpressFee != null) {
				// The switch is synced without firing its listener, and the row shows only when
				// the server enables urgent delivery.
				isExpeditedDelivery = currentGWCData.plusUrgentExpressFee.plusUrgentDeliverySel;
				setExpeditedDelivery();

				setVisibility(R.id.layout_expeditedDelivery,currentGWCData.plusUrgentExpressFee.plusUrgentDeliveryEnable ? View.VISIBLE : View.GONE);
			}
		}
		// Runs after the urgent block, so pickup or custom without freight hides the urgent row
		// even when the server enabled it.
		if (deliveryMode.equals("xcth") || ("custom".equalsIgnoreCase(deliveryMode) && !openExpressFee)) {
			setVisibility(R.id.layout_yunfei, View.GONE);
			setVisibility(R.id.layout_expeditedDelivery, View.GONE);
		}
		if (currentGWCData.leadTimeSetConfig != null && currentGWCData.leadTimeSetConfig.enableItemLeadTimeSet) {
			setVisibility(R.id.layout_date, View.GONE);
		}
		setVisibility(R.id.layout_logistics, View.GONE);
		setVisibility(R.id.layout_deliveryDate, View.GONE);
		if (deliveryModeName.equals("配送") || "custom".equalsIgnoreCase(deliveryMode)) {
			if (isOpenLogistics && !enableItemLogisticsSet && isShowLogistics) { //总开关开启，并且不是商品上单独设置了物流
				setVisibility(R.id.layout_logistics, View.VISIBLE);
				setTextView(R.id.tv_logistics, expectLogisticsProviderName);
			}
			if (isChooseDeliveryDate) {
				setVisibility(R.id.layout_deliveryDate, View.VISIBLE);
				setTextView(R.id.tv_deliveryDate, !TextUtils.isEmpty(expectDeliveryDate) ? expectDeliveryDate : XDateUtils.getStringOfCurrent("yyyy-MM-dd"));
			}
		}

		if (isOpenSplitDelivery){
			setVisibility(R.id.layout_isSplitDelivery,View.VISIBLE);
			setTextView(R.id.tv_isSplitDelivery,isSplitDelivery ? "是" : "否");
		}else {
			setVisibility(R.id.layout_isSplitDelivery,View.GONE);
		}
		//赠品列表
		if (!"TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag) && !isSpeedDingHuo) {
		    setVisibility(R.id.layout_dtList, currentGWCData.haveGiftPoolsProduct ? View.VISIBLE : View.GONE);
			}
		//促销显示
		showOrderPromotion();
		//礼品
		showOrderGiftList();
		showOrderHGList();
		showOrderYTList();
		//积分抵扣
		showDeductInfo(currentGWCData.deductInfo);
	}

/**
 * 确认订单
 */
    private void setExpeditedDelivery() {
        // The listener is detached while the switch is moved, so syncing from data does not call
        // doExpeditedDelivery again. That call would send a server request and reload the cart
        // once more.
        if (isExpeditedDelivery != sw_expeditedDelivery.isChecked()) {
            sw_expeditedDelivery.setOnCheckedChangeListener(null);
            sw_expeditedDelivery.setChecked(isExpeditedDelivery);
            sw_expeditedDelivery.setOnCheckedChangeListener((buttonView, isChecked) -> doExpeditedDelivery(isChecked));
        }
    }

    private void showDeductInfo(Bean_jifen_dikou data) {
        deductInfo = data;
        // Points may cover only what remains after coupons and the order discount, with freight
        // included.
        double totalOrderPay = currentGWCData.itemsAmountActuallyPaid - currentGWCData.couponAmount + currentGWCData.expressFee - orderYouhuiMoney;
        listjifen.clear();
        // Cleared on each pass so that options and the usable amount match only the current cart.
        jifenDikouMoney = 0;
        if (data != null) {
            if ("Y".equalsIgnoreCase(data.status)) {
                setVisibility(R.id.ll_integral, View.VISIBLE);
                // The detail row follows the switch, and shows only while points are turned on.
                if (sw_integral.isChecked()) {
                    setVisibility(R.id.layout_jifen_dikou, View.VISIBLE);
                } else {
                    setVisibility(R.id.layout_jifen_dikou, View.GONE);
                }
                // Whole points multiples available from the balance. For example, 950 points with
                // a cardinal of 100 give 9 multiples, and at 1 money per multiple the most that
                // can be deducted is 9.
                int maxJifenBeishu = (int) Math.floor(data.integral / data.integralCardinalNumber);
                double maxDikouJine = maxJifenBeishu * data.amountCardinalNumber;
                L.sdk("---maxJifenBeishu=" + maxJifenBeishu + ",maxDikouJine=" + maxDikouJine);
                if (maxJifenBeishu > 0) {
                    if (data.integralCardinalNumber > 0) {
                        // With limitDeduct 1 the order caps the deduction at limitDeductRate
                        // percent of the amount due. For example, 200 due at 10 percent is 20
                        // money, which is 2000 points at 100 per 1 and 20 whole multiples. Since
                        // 20 ≥ 9, the balance cap of 9 applies and the options run 100 to 900.
                        if (data.limitDeduct == 1) {
                            setVisibility(R.id.iv_jifen_info, View.VISIBLE);
                            double ordeKeDikoujifen = totalOrderPay * data.limitDeductRate / 100 * data.integralCardinalNumber / data.amountCardinalNumber;

                            int keyongJifenBeishu = (int) Math.floor(ordeKeDikoujifen / data.integralCardinalNumber);
                            double orderKeDikou = keyongJifenBeishu * data.integralCardinalNumber * data.amountCardinalNumber / data.integralCardinalNumber;
                            L.sdk("------orderKeDikou=" + orderKeDikou + ",ordeKeDikoujifen=" + ordeKeDikoujifen + ",keyongJifenBeishu=" + keyongJifenBeishu);
                            if (orderKeDikou > 0) {
                                if (orderKeDikou >= maxDikouJine) {
                                    jifenDikouMoney = maxDikouJine;
                                    // Options are point counts in whole multiples of
                                    // integralCardinalNumber, up to the smaller of the two caps.
                                    for (int i = 1; i <= maxJifenBeishu; i++) {
                                        listjifen.add("" + XNumberUtils.double2long(data.integralCardinalNumber * i));
                                    }
                                } else {
                                    jifenDikouMoney = orderKeDikou;
                                    for (int i = 1; i <= keyongJifenBeishu; i++) {
                                        listjifen.add("" + XNumberUtils.double2long(data.integralCardinalNumber * i));
                                    }
                                }
                            }
                        } else {
                            setVisibility(R.id.iv_jifen_info, View.GONE);

                            // Without a rate limit, the cap is the whole amount due. For example,
                            // 5.5 due at 100 points per 1 gives floor(5.5 × 100 / 1 / 100) = 5
                            // multiples, so the usable amount is 5 and the options run 100 to 500.
                            if (totalOrderPay >= maxDikouJine) {
                                jifenDikouMoney = maxDikouJine;
                                for (int i = 1; i <= maxJifenBeishu; i++) {
                                    listjifen.add("" + XNumberUtils.double2long(data.integralCardinalNumber * i));
                                }
                            } else {
                                int keyongJifenBeishu = (int) Math.floor(totalOrderPay * data.integralCardinalNumber / data.amountCardinalNumber / data.integralCardinalNumber);
                                if (keyongJifenBeishu > 0) {
                                    jifenDikouMoney = keyongJifenBeishu * data.integralCardinalNumber * data.amountCardinalNumber / data.integralCardinalNumber;
                                    for (int i = 1; i <= keyongJifenBeishu; i++) {
                                        listjifen.add("" + XNumberUtils.double2long(data.integralCardinalNumber * i));
                                    }
                                }
                            }
                        }
                    }
                }

                // The points popup list is refreshed even when it stays empty. onClick then
                // declines to open it.
                adapterJifen.notifyDataSetChanged();
                L.sdk("---jifenDikouMoney=" + jifenDikouMoney + ",totalOrderPay=" + totalOrderPay);
                setTextView(R.id.tv_jifen, XNumberUtils.formatDoubleX(data.integral));
                setTextView(R.id.tv_totalDeductMoney, XNumberUtils.formatDouble(2, data.availableDeductAmount));
                setTextView(R.id.tv_hasDeductMoney, XNumberUtils.formatDoubleX(data.hasDeductAmount));
                setTextView(R.id.tv_hasDeductjifen, XNumberUtils.formatDoubleX(data.hasDeductIntegral));
            } else {
                setVisibility(R.id.ll_integral, View.GONE);
            }
        } else {
            setVisibility(R.id.ll_integral, View.GONE);
        }
    }

    private void refreshDeliveryMode() {
        if (!TextUtils.isEmpty(deliveryModeName)) {
            // This uses contains, where the other handlers compare the whole name, so any name
            // containing "配送" gets the arrival-date label. A name matching neither keeps the
            // previous label.
            if (deliveryModeName.contains("配送") || "custom".equalsIgnoreCase(deliveryMode)) {
                setTextView(R.id.tv_date_name, "到货日期");
            } else if (deliveryModeName.contains("自提")) {
                setTextView(R.id.tv_date_name, "提货日期");
            }
        }
    }

    //显示活动信息
    private void showOrderPromotion() {
        // The discount is reset each pass, and set again only when a discount plan is reached.
        orderYouhuiMoney = 0;
        setTextView(R.id.tv_orderYouhui, XNumberUtils.formatDouble(2, 0.0));
        if (currentGWCData != null) {
            int hasAvailablePromotion = currentGWCData.hasAvailablePromotion;
            int promotionSelectionStatus = currentGWCData.promotionSelectionStatus;
            Bean_CartPromotion_dinghuo cartPromotion = currentGWCData.cartPromotion;

            // A value of 0 hides the whole promotion block. Any other value shows it and first
            // hides every sub-row, so the branches below show only what applies.
            if (hasAvailablePromotion == 0) {
                setVisibility(R.id.ll_plans, View.GONE);
            } else {
                setVisibility(R.id.ll_plans, View.VISIBLE);
                setVisibility(R.id.ll_preferential, View.VISIBLE);
                setVisibility(R.id.layout_giftList, View.GONE);
                setVisibility(R.id.ll_gift, View.GONE);
                setVisibility(R.id.ll_dj_gift, View.GONE);
                setVisibility(R.id.layout_hgList, View.GONE);
                setVisibility(R.id.layout_reduction, View.GONE);
                setVisibility(R.id.listview_giftGoods, View.GONE);
                setVisibility(R.id.listview_HGGoods, View.GONE);


                if (cartPromotion != null) {

                    setTextView(R.id.tv_preferentialDescribe, cartPromotion.planTitle);
                    // Status 0 with an amount still missing shows the top-up row. onClick checks
                    // the same condition on submit and shows the top-up dialog.
                    if (cartPromotion.planStatus == 0 && cartPromotion.priceToAchieve > 0) {
                        setVisibility(R.id.layout_order_quchoudan, View.VISIBLE);
                        setTextView(R.id.tv_choudan_info, "再购" + cartPromotion.priceToAchieve + "元可享受促销优惠");
                    } else {
                        setVisibility(R.id.layout_order_quchoudan, View.GONE);

                    }
                    String planType = cartPromotion.planType;
                    // spType picks the plan kind: "orderGive" for gifts of points, coupons or
                    // goods, "orderAddPrice" for add-price purchase, and anything else is treated
                    // as a money discount.
                    if ("orderGive".equalsIgnoreCase(cartPromotion.spType)) {//赠送活动

                        // The points, coupon and goods blocks write to the same three labels, so a
                        // later block overwrites an earlier one. With both points and coupons, the
                        // coupon text is what remains.
                        if (cartPromotion.hasGiveIntegral == 1) {
                            if (cartPromotion.planStatus == 1) {
                                setVisibility(R.id.layout_reduction, View.VISIBLE);
                                setTextView(R.id.tv_orderplanType, "[赠]");
                                setTextView(R.id.tv_orderplan, "积分");
                                setTextView(R.id.tv_promotionPrice, XNumberUtils.formatDoubleX(currentGWCData.giveIntegral));
                            }
                        }
                        if (cartPromotion.hasGiveCoupon == 1) {
                            if (cartPromotion.planStatus == 1) {
                                List<Bean_GiveCoupons_dinghuo> giveCoupons = currentGWCData.giveCoupons;
                                if (giveCoupons != null && giveCoupons.size() != 0) {
                                    setVisibility(R.id.layout_reduction, View.VISIBLE);
                                    setTextView(R.id.tv_orderplanType, "[赠]");
                                    setTextView(R.id.tv_orderplan, "优惠券");
                                    // Coupons are listed as "name×count" joined by commas, for
                                    // example "A×2,B×1".
                                    StringBuffer sb = new StringBuffer();
                                    for (int i = 0; i < giveCoupons.size(); i++) {
                                        Bean_GiveCoupons_dinghuo bean = giveCoupons.get(i);
                                        if (i == giveCoupons.size() - 1) {
                                            sb.append(bean.couponName + "×" + bean.giveCount);
                                        } else {
                                            sb.append(bean.couponName + "×" + bean.giveCount + ",");
                                        }
                                    }
                                    setTextView(R.id.tv_promotionPrice, sb.toString());
                                }
                            }
                        }
                        if (cartPromotion.hasGiveProduct == 1) {
                            if (cartPromotion.planStatus == 1) {
                                // The gift row and its button text show only when the server's
                                // button control allows it. The text depends on whether any gifts
                                // were already chosen.
                                if (cartPromotion.buttonCtrl.displayGiftButton == 1) {
                                    setVisibility(R.id.layout_giftList, View.VISIBLE);
                                    setVisibility(R.id.ll_gift, View.VISIBLE);
                                    List<Bean_DataLine_SearchGood2> giftProductSet = currentGWCData.giftProductSet;
                                    if (giftProductSet == null || giftProductSet.size() == 0) {
                                        setTextView(R.id.tv_goPromotion, "领赠品");
                                    } else {
                                        setTextView(R.id.tv_goPromotion, "重领赠品");
                                    }
                                }
                            }
                        }
                    } else if ("orderAddPrice".equalsIgnoreCase(cartPromotion.spType)) {//加价购活动
                        if (cartPromotion.buttonCtrl.displayAdditionalButton == 1) {
                            setVisibility(R.id.layout_hgList, View.VISIBLE);
                            List<Bean_DataLine_SearchGood2> hgList = currentGWCData.additionalItemProductSet;
                            if (hgList == null || hgList.size() == 0) {
                                setTextView(R.id.tv_dj_goHG, "去换购");
                            } else {
                                setTextView(R.id.tv_dj_goHG, "重新换购");
                            }
                        }
                    } else {
                        // Only a reached plan (status 1) shows the discount and sets
                        // orderYouhuiMoney, which lowers the points cap.
                        if (cartPromotion.planStatus == 1) {
                            setVisibility(R.id.layout_reduction, View.VISIBLE);
                            setTextView(R.id.tv_orderplanType, "[促]");
                            setTextView(R.id.tv_orderplan, "订单优惠");
                            setTextView(R.id.tv_promotionPrice, "-¥" + XNumberUtils.formatDouble(2, currentGWCData.orderDiscountAmount));
                            orderYouhuiMoney = currentGWCData.orderDiscountAmount;
                            setTextView(R.id.tv_orderYouhui, XNumberUtils.formatDouble(2, orderYouhuiMoney));
                        }
                    }


                    // Stacked promotions reuse the same labels, so they can overwrite the main
                    // plan's text. Their gift button is ll_dj_gift, and onClick opens it with
                    // isGiftEachLevel4Superimposed.
                    if (cartPromotion.hasSuperimposedPromotion == 1) {
                        L.sdk("------整单叠加促销");
                        for (Bean_SuperimposedPromotions_dinghuo superimposedPromotion : cartPromotion.superimposedPromotions) {
                            if ("orderGive".equalsIgnoreCase(superimposedPromotion.spType)) {
                                if (superimposedPromotion.hasGiveIntegral == 1) {
                                    setVisibility(R.id.layout_reduction, View.VISIBLE);
                                    setTextView(R.id.tv_orderplanType, "[赠]");
                                    setTextView(R.id.tv_orderplan, "积分");
                                    setTextView(R.id.tv_promotionPrice, XNumberUtils.formatDoubleX(currentGWCData.giveIntegral));

                                }
                                if (superimposedPromotion.hasGiveCoupon == 1) {
                                    List<Bean_GiveCoupons_dinghuo> giveCoupons = currentGWCData.giveCoupons;
                                    if (giveCoupons != null && giveCoupons.size() != 0) {
                                        setVisibility(R.id.layout_reduction, View.VISIBLE);
                                        setTextView(R.id.tv_orderplanType, "[赠]");
                                        setTextView(R.id.tv_orderplan, "优惠券");
                                        StringBuffer sb = new StringBuffer();
                                        for (int i = 0; i < giveCoupons.size(); i++) {
                                            Bean_GiveCoupons_dinghuo bean = giveCoupons.get(i);
                                            if (i == giveCoupons.size() - 1) {
                                                sb.append(bean.couponName + "×" + bean.giveCount);
                                            } else {
                                                sb.append(bean.couponName + "×" + bean.giveCount + ",");
                                            }
                                        }
                                        setTextView(R.id.tv_promotionPrice, sb.toString());
                                    }
                                }
                                if (superimposedPromotion.hasGiveProduct == 1) {
                                    L.sdk("-------赠送商品");

                                    // Button control is read from the main plan's buttonCtrl, not
                                    // from the stacked promotion.
                                    if (cartPromotion.buttonCtrl.displayGiftButton == 1) {
                                        L.sdk("-------displayGiftButton=1");

                                        setVisibility(R.id.layout_giftList, View.VISIBLE);
                                        setVisibility(R.id.ll_dj_gift, View.VISIBLE);
                                        List<Bean_DataLine_SearchGood2> giftProductSet = currentGWCData.giftProductSet;
                                        if (giftProductSet == null || giftProductSet.size() == 0) {
                                            setTextView(R.id.tv_dj_goPromotion, "领赠品");
                                        } else {
                                            setTextView(R.id.tv_dj_goPromotion, "重领赠品");
                                        }
                                    }
                                }

                            } else if ("orderAddPrice".equalsIgnoreCase(superimposedPromotion.spType)) {
                                if (cartPromotion.buttonCtrl.displayAdditionalButton == 1) {
                                    setVisibility(R.id.layout_hgList, View.VISIBLE);
                                    List<Bean_DataLine_SearchGood2> hgList = currentGWCData.additionalItemProductSet;
                                    if (hgList == null || hgList.size() == 0) {
                                        setTextView(R.id.tv_dj_goHG, "去换购");
                                    } else {
                                        setTextView(R.id.tv_dj_goHG, "重新换购");
                                    }
                                }

                            }
                        }
                    }
                } else {
                    // A promotion is available but none is in the cart, so the description says
                    // the order takes no part.
                    setTextView(R.id.tv_preferentialDescribe, "不参与促销");
                }
            }
        }
    }


    private void showOrderYTList() {
        if (currentGWCData != null) {
            List<Bean_DataLine_SearchGood2> giftPoolsProductSet = currentGWCData.giftPoolsProductSet;
            // An empty or null pool hides the list. The first non-empty pool creates the adapter,
            // and later calls refill its list in place.
            if (giftPoolsProductSet != null && giftPoolsProductSet.size() != 0) {
                setVisibility(R.id.listview_ytGoods, View.VISIBLE);
                if (adapter_listview_ytGoods != null) {
                    adapter_listview_ytGoods.list.clear();
                    adapter_listview_ytGoods.list.addAll(giftPoolsProductSet);
                    adapter_listview_ytGoods.notifyDataSetChanged();
                } else {
                    XFixHeightListView listview_ytGoods = (XFixHeightListView) getItemView(R.id.listview_ytGoods);
                    listview_ytGoods.setDividerHeight(0);

                    adapter_listview_ytGoods = new X1Adapter_ListView<Bean_DataLine_SearchGood2>(R.layout.d_listview_item_shopcartlist2_giftitem, giftPoolsProductSet, new int[]{R.id.ll_bmItems_show}, null, new X1BaseListener<Bean_DataLine_SearchGood2>() {
                        @Override
                        public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                            Bean_DataLine_SearchGood2 bean = giftPoolsProductSet.get(position);
                            if (view.getId() == R.id.ll_bmItems_show) {
                                // Tapping the BOM toggle flips the row's expanded state, and the
                                // row is redrawn through the adapter.
                                if (bean.userIsShowBom) {
                                    bean.userIsShowBom = false;
                                } else {
                                    bean.userIsShowBom = true;
                                }
                                adapter_listview_ytGoods.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void viewHolder(X1BaseViewHolder holder, int position) {
                            Bean_DataLine_SearchGood2 bean = giftPoolsProductSet.get(position);
                            // The last row hides its divider line.
                            if (position == giftPoolsProductSet.size() - 1) {
                                holder.setVisibility(R.id.iv_divline, View.GONE);
                            } else {
                                holder.setVisibility(R.id.iv_divline, View.VISIBLE);
                            }
                            XGlideUtils.loadImage(activity, bean.headImage, holder.getImageView(R.id.iv_itemPhoto), R.mipmap.default_square, R.mipmap.default_square);
                            holder.setTextView(R.id.tv_giftname, bean.itemName + (TextUtils.isEmpty(bean.skuBarcode) ? "" : ("[" + bean.skuBarcode + "]")));
                            holder.setTextView(R.id.tv_giftspec, bean.specName);
                            // The quantity is shown with the unit name appended.
                            holder.setTextView(R.id.tv_giftcount, XNumberUtils.formatDoubleX(bean.quantity) + bean.unit);

                            holder.setVisibility(R.id.layout_ivy, View.GONE);
                            holder.setVisibility(R.id.tv_productTypeName, View.GONE);
                            if (isShowGoodItemPrice) {
                                holder.setTextView(R.id.tv_giftprice, XNumberUtils.formatDoubleX(bean.dealUnitPrice) + "/" + bean.unit);
                            } else {
                                holder.setTextView(R.id.tv_giftprice, "***");
                            }
                            holder.setVisibility(R.id.layout_itemPhoto_noCount, View.GONE);
                            holder.setVisibility(R.id.tv_kucun, View.GONE);

                            showGiftHGItemBomListview(bean, holder);


                        }

                        @Override
                        public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                        }
                    });
                    listview_ytGoods.setAdapter(adapter_listview_ytGoods);
                }
            } else {
                setVisibility(R.id.listview_ytGoods, View.GONE);
            }
        }
    }
    private void getCompanyInfo(final boolean isSave, final boolean isUpdateInvoiceInfo){
        /*
      供货商详情
     */
        apii.dinghuoshangInfo_forGongHuoGuanLi(activity, companyId, isSave, new XResponseListener<Response_dinghuoshang>() {
            @Override
            public void succeed(Response_dinghuoshang response_dinghuoshang) {
                // Company switches are applied first, so the cart handlers below see current
                // logistics and split settings.
                initCompanyInfo(response_dinghuoshang);
                // An invoice-only refresh (after adding a header in speed mode) updates the
                // company fields and stops, leaving the cart untouched.
                if (isUpdateInvoiceInfo) {
                    hideLoad();
                    return;
                }
                // Speed mode merges the company defaults into the local cart, redraws with a
                // freight calculation, then fetches delivery dates. Normal mode reloads the server
                // cart together with its dates.
                if(isSave){
                    initDingHuoShoppingCart(response_dinghuoshang);
                    currentGWCData=dingHuoShoppingCart;
                    handlerLocalShopCart(true);
                    getDingHuoDeliveryDates();
                }
                else{
                    querenShopcart(true);
                }
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    private void showOrderHGList() {
        if(currentGWCData==null){ return; }
        List<Bean_DataLine_SearchGood2> dataList=currentGWCData.additionalItemProductSet;
        // An empty list hides the list view but leaves layout_hgList as showOrderPromotion set it.
        if(dataList==null||dataList.size()==0){ setVisibility(R.id.listview_HGGoods,View.GONE);return; }
        setVisibility(R.id.layout_hgList,View.VISIBLE);
        setVisibility(R.id.listview_HGGoods,View.VISIBLE);
        //有换购商品
        if(adapter_listview_HGGoods!=null){
            adapter_listview_HGGoods.list.clear();
            adapter_listview_HGGoods.list.addAll(dataList);
            adapter_listview_HGGoods.notifyDataSetChanged();
            return;
        }
        XFixHeightListView listview_HGGoods =(XFixHeightListView)getItemView(R.id.listview_HGGoods);
        listview_HGGoods.setDividerHeight(0);
        listview_HGGoods.setAdapter(adapter_listview_HGGoods=new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_giftitem, dataList, new int[]{R.id.ll_bmItems_show}, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 data = dataList.get(position);
                if(position==dataList.size()-1){
                    holder.setVisibility(R.id.iv_divline,View.GONE);
                }else {
                    holder.setVisibility(R.id.iv_divline,View.VISIBLE);
                }
                XGlideUtils.loadImage(activity, data.headImage, holder.getImageView(R.id.iv_itemPhoto), R.mipmap.default_square,R.mipmap.default_square);
                holder.setTextView(R.id.tv_productTypeName,"换购");
                holder.setTextView(R.id.tv_giftname, data.itemName+(TextUtils.isEmpty(data.skuBarcode)?"":"["+data.skuBarcode+"]"));
                holder.setTextView(R.id.tv_giftspec, data.specName);
                holder.setTextView(R.id.tv_inq, XNumberUtils.formatDoubleX(data.invQty));
                holder.setTextView(R.id.tv_giftcount,XNumberUtils.formatDoubleX(data.quantity)+data.unit);
                holder.setVisibility(R.id.layout_ivy,View.GONE);
                if(isShowGoodItemPrice){
                    holder.setTextView(R.id.tv_giftprice,XNumberUtils.formatDoubleX(data.dealUnitPrice)+"/"+data.unit);
                }else{
                    holder.setTextView(R.id.tv_giftprice, "***");
                }
                holder.setVisibility(R.id.layout_itemPhoto_noCount,View.GONE);
                holder.setVisibility(R.id.tv_kucun,View.GONE);
                // Stock-controlled items with no stock are greyed and their quantity is shown as
                // "0".
                if(data.invQty==0 && data.isControlBuy==1 ){
                    holder.setVisibility(R.id.layout_itemPhoto_noCount,View.VISIBLE);
                    holder.getTextView(R.id.tv_giftname).setTextColor(Color.parseColor("#cccccc"));
                    holder.getTextView(R.id.tv_giftspec).setTextColor(Color.parseColor("#cccccc"));
                    holder.getTextView(R.id.tv_giftprice).setTextColor(Color.parseColor("#cccccc"));
                    holder.getTextView(R.id.tv_inq).setTextColor(Color.parseColor("#cccccc"));
                    holder.getTextView(R.id.tv_giftcount).setTextColor(Color.parseColor("#cccccc"));
                    holder.setVisibility(R.id.tv_kucun,View.GONE);
                    holder.setTextView(R.id.tv_giftcount,"0");
                }else{
                    holder.getTextView(R.id.tv_giftname).setTextColor(Color.parseColor("#333333"));
                    holder.getTextView(R.id.tv_giftspec).setTextColor(Color.parseColor("#666666"));
                    holder.getTextView(R.id.tv_giftprice).setTextColor(Color.parseColor("#999999"));
                    holder.getTextView(R.id.tv_inq).setTextColor(Color.parseColor("#999999"));
                    holder.getTextView(R.id.tv_giftcount).setTextColor(Color.parseColor("#999999"));
                    // When a required quantity exceeds the remaining stock, a note shows both
                    // numbers.
                    if(data.isControlBuy==1 && data.giftMustQty>0){
                        if(data.invQty<data.giftMustQty){
                            holder.setVisibility(R.id.tv_kucun,View.VISIBLE);
                            holder.setTextView(R.id.tv_kucun,"(必选"+XNumberUtils.formatDoubleX(data.giftMustQty)+"件,剩余库存"+XNumberUtils.formatDoubleX(data.invQty)+")");
                        }
                    }
                }
                showGiftHGItemBomListview(data,holder);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_DataLine_SearchGood2 data = dataList.get(position);
                if(view.getId()==R.id.ll_bmItems_show){
                    if(data.userIsShowBom){ data.userIsShowBom=false; }else { data.userIsShowBom=true; }adapter_listview_HGGoods.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }));

    }
    private void showOrderGiftList() {
        if(currentGWCData==null){ return; }
        // Gift goods for a reached plan. This follows the same show, create-once and refill
        // pattern as the add-price list.
        List<Bean_DataLine_SearchGood2> dataList=currentGWCData.giftProductSet;
        if(dataList==null||dataList.size()==0){ setVisibility(R.id.listview_giftGoods,View.GONE);return; }
        setVisibility(R.id.layout_giftList,View.VISIBLE);
        setVisibility(R.id.listview_giftGoods,View.VISIBLE);
        //有赠品数据
        if(adapter_listview_giftGoods!=null){
            adapter_listview_giftGoods.list.clear();
            adapter_listview_giftGoods.list.addAll(dataList);
            adapter_listview_giftGoods.notifyDataSetChanged();
            return;
        }
        XFixHeightListView listview_giftGoods =(XFixHeightListView)getItemView(R.id.listview_giftGoods);
        listview_giftGoods.setDividerHeight(0);
        listview_giftGoods.setAdapter(adapter_listview_giftGoods=new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_giftitem, dataList, new int[]{R.id.ll_bmItems_show, R.id.tv_goPromotion}, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 data = dataList.get(position);
                if(position==dataList.size()-1){
                    holder.setVisibility(R.id.iv_divline,View.GONE);
                }else {
                    holder.setVisibility(R.id.iv_divline,View.VISIBLE);
                }
                XGlideUtils.loadImage(activity, data.headImage, holder.getImageView(R.id.iv_itemPhoto), R.mipmap.default_square,R.mipmap.default_square);
                holder.setTextView(R.id.tv_productTypeName,"赠品");
                holder.setTextView(R.id.tv_giftname, data.itemName+(TextUtils.isEmpty(data.skuBarcode)?"":"["+data.skuBarcode+"]"));
                holder.setTextView(R.id.tv_giftspec, data.specName);
                holder.setTextView(R.id.tv_inq, XNumberUtils.formatDoubleX(data.invQty));
                holder.setTextView(R.id.tv_giftcount,XNumberUtils.formatDoubleX(data.quantity)+data.unit);
                holder.setVisibility(R.id.layout_ivy,View.GONE);
                // For installment gifts the received count is quantity plus residueQuantity, and
                // the taken count is quantity. For example, 2 taken with 3 remaining reads
                // received 5, taken 2. The pickup button shows only when productGiveType is
                // nonzero.
                if(data.installmentTake){
                    holder.setVisibility(R.id.tv_giftcount_name,View.GONE);
                    holder.setTextView(R.id.tv_giftcount,String.format("已领%s已提%s", XNumberUtils.formatDoubleX(data.quantity+data.residueQuantity)+data.unit,XNumberUtils.formatDoubleX(data.quantity)+data.unit));
                    holder.setVisibility(R.id.tv_goPromotion,data.productGiveType!=0?View.VISIBLE:View.GONE);
                }else {
                    holder.setVisibility(R.id.tv_goPromotion,View.GONE);
                    holder.setVisibility(R.id.tv_giftcount_name,View.VISIBLE);
                    holder.setTextView(R.id.tv_giftcount,XNumberUtils.formatDoubleX(data.quantity)+data.unit);
                }
                if(isShowGoodItemPrice){
                    holder.setTextView(R.id.tv_giftprice,XNumberUtils.formatDoubleX(data.listUnitPrice)+"/"+data.unit);
                }else{
                    holder.setTextView(R.id.tv_giftprice, "***");
                }
                holder.setVisibility(R.id.layout_itemPhoto_noCount,View.GONE);
                holder.setVisibility(R.id.tv_kucun,View.GONE);
                if(data.invQty==0 && data.isControlBuy==1 ){
                    holder.setVisibility(R.id.layout_itemPhoto_noCount,View.VISIBLE);
                    holder.getTextView(R.id.tv_giftname).setTextColor(Color.parseColor("#cccccc"));
                    holder.getTextView(R.id.tv_giftspec).setTextColor(Color.parseColor("#cccccc"));
                    holder.getTextView(R.id.tv_giftprice).setTextColor(Color.parseColor("#cccccc"));
                    holder.getTextView(R.id.tv_inq).setTextColor(Color.parseColor("#cccccc"));
                    holder.getTextView(R.id.tv_giftcount).setTextColor(Color.parseColor("#cccccc"));
                    holder.setVisibility(R.id.tv_kucun,View.GONE);
                    holder.setTextView(R.id.tv_giftcount,"0");
                }else{
                    holder.getTextView(R.id.tv_giftname).setTextColor(Color.parseColor("#333333"));
                    holder.getTextView(R.id.tv_giftspec).setTextColor(Color.parseColor("#666666"));
                    holder.getTextView(R.id.tv_giftprice).setTextColor(Color.parseColor("#999999"));
                    holder.getTextView(R.id.tv_inq).setTextColor(Color.parseColor("#999999"));
                    holder.getTextView(R.id.tv_giftcount).setTextColor(Color.parseColor("#999999"));
                    if(data.isControlBuy==1 && data.giftMustQty>0){
                        if(data.invQty<data.giftMustQty){
                            holder.setVisibility(R.id.tv_kucun,View.VISIBLE);
                            holder.setTextView(R.id.tv_kucun,"(必选"+XNumberUtils.formatDoubleX(data.giftMustQty)+"件,剩余库存"+XNumberUtils.formatDoubleX(data.invQty)+")");
                        }
                    }
                }
                showGiftHGItemBomListview(data,holder);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_DataLine_SearchGood2 data = dataList.get(position);
                int id=view.getId();
                if(id==R.id.ll_bmItems_show){
                    if(data.userIsShowBom){ data.userIsShowBom=false; }else { data.userIsShowBom=true; }adapter_listview_giftGoods.notifyDataSetChanged();
                }else if(id==R.id.tv_goPromotion){
                    // Opens the gift pickup screen with this gift as JSON and the company id.
                    startActivityWithAnim(DingHuoPickUpGoodsActivity.class,false,"整单提赠品", XJsonUtils.obj2String(data),companyId);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }));

    }

    private void showGiftHGItemBomListview(final Bean_DataLine_SearchGood2 item, X1BaseViewHolder holder) {
        // Only bomType 2 with at least one child shows the sub-list area. Any other good hides it.
        int bomType=item.bomType;
        final List<Bean_DataLine_SearchGood2> bomList=item.bomProductSet;
        if(bomType!=2||bomList==null||bomList.size()==0){
            holder.setVisibility(R.id.ll_bmItems,View.GONE);
            return;
        }
        holder.setVisibility(R.id.ll_bmItems,View.VISIBLE);
        // When the row is expanded, a new adapter is bound to the child list on each redraw. When
        // it is collapsed, only the toggle text and icon change.
        if(item.userIsShowBom){
            holder.setVisibility(R.id.list_bmItems,View.VISIBLE);
            holder.setTextView(R.id.tv_bmItems_show,"收起");
            holder.setImageView(R.id.iv_bmItems_show,R.mipmap.shouqi);
            XFixHeightListView list_bmItems = (XFixHeightListView) holder.getItemView(R.id.list_bmItems);
            list_bmItems.setDividerHeight(0);
            list_bmItems.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_bomitem_gift, bomList, null, new X1BaseListener() {
                @Override
                public void viewHolder(X1BaseViewHolder holder, int position) {
                    Bean_DataLine_SearchGood2 data = bomList.get(position);
                    holder.setTextView(R.id.tv_name,data.itemName);
                    holder.setTextView(R.id.tv_specName,data.specName);
                    holder.setTextView(R.id.tv_selectCount, XNumberUtils.formatDoubleX(data.quantity)+data.unit);
                    XGlideUtils.loadImage(activity, data.headImage, holder.getImageView(R.id.iv_itemPhoto), R.mipmap.default_square,R.mipmap.default_square);
                    if(SubmitDingHuoOrderActivity.this.isShowGoodItemPrice){
                        holder.setTextView(R.id.tv_price, XNumberUtils.formatDoubleX(data.listUnitPrice)+"/"+data.unit);
                    }else{
                        holder.setTextView(R.id.tv_price, "***");
                    }
                    holder.setVisibility(R.id.layout_itemPhoto_noCount,View.GONE);
                    holder.setVisibility(R.id.tv_kucun,View.GONE);
                    if(data.invQty==0 && data.isControlBuy==1){
                        holder.setVisibility(R.id.layout_itemPhoto_noCount,View.VISIBLE);
                        holder.getTextView(R.id.tv_name).setTextColor(Color.parseColor("#cccccc"));
                        holder.getTextView(R.id.tv_specName).setTextColor(Color.parseColor("#cccccc"));
                        holder.getTextView(R.id.tv_price).setTextColor(Color.parseColor("#cccccc"));
                        holder.getTextView(R.id.tv_selectCount).setTextColor(Color.parseColor("#cccccc"));
                        holder.setVisibility(R.id.tv_kucun,View.GONE);
                        holder.setTextView(R.id.tv_selectCount,"0");
                    }else{
                        holder.getTextView(R.id.tv_name).setTextColor(Color.parseColor("#333333"));
                        holder.getTextView(R.id.tv_specName).setTextColor(Color.parseColor("#666666"));
                        holder.getTextView(R.id.tv_price).setTextColor(Color.parseColor("#999999"));
                        holder.getTextView(R.id.tv_selectCount).setTextColor(Color.parseColor("#999999"));
                        if(data.isControlBuy==1 && data.giftMustQty>0){
                            if(data.invQty<data.giftMustQty){
                                holder.setVisibility(R.id.tv_kucun,View.VISIBLE);
                                holder.setTextView(R.id.tv_kucun,"(必选"+XNumberUtils.formatDoubleX(data.giftMustQty)+"件,剩余库存"+XNumberUtils.formatDoubleX(data.invQty)+")");
                            }
                        }
                    }
                }

                @Override
                public void onItemClick(X1BaseViewHolder holder, View view, int position) {

                }

                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                }
            }));
        }else{
            holder.setVisibility(R.id.list_bmItems,View.GONE);
            holder.setTextView(R.id.tv_bmItems_show,"展开");
            holder.setImageView(R.id.iv_bmItems_show,R.mipmap.gengduo);
        }

    }

    private void initCompanyInfo(Response_dinghuoshang response) {
        invoiceHeaderInfos = response.invoiceHeaderInfos;
        deliveryInfos = response.deliveryInfo;
        allowedZeroPay = response.allowedZeroPay;
        isOpenSplitDelivery = response.isOpenSplitDelivery;
        isOpenLogistics = response.isOpenLogistics;
        isChooseDeliveryDate = response.isChooseDeliveryDate;
        enableExpectedDays = response.enableExpectedDays;
        allowChangeDeliveryDate = response.allowChangeDeliveryDate;
        openChangeAddress = response.openChangeAddress;
        chooseSaleMan = response.chooseSaleMan;
        setVisibility(R.id.layout_sale, response.chooseSaleMan ? View.VISIBLE : View.GONE);
        // The provider list is fetched only when the logistics module is on, so list_logistics
        // stays empty otherwise.
        if (isOpenLogistics) getLogisticsProvider();
    }

    private void initDingHuoShoppingCart(Response_dinghuoshang response) {
        // Speed mode sets per-item logistics from the company setting here, because the local cart
        // carries no logisticsType of its own before this.
        enableItemLogisticsSet = isOpenLogistics && (response.logisticsType != 0);
        dingHuoShoppingCart.openOrderType = response.openOrderType;
        dingHuoShoppingCart.isB2bFreight = response.isB2bFreight;
        dingHuoShoppingCart.leadTimeSetConfig = response.enableItemLeadTimeSet;
        // Each block below fills a part only when the cart lacks it, so choices already made
        // survive a repeated company load.
        if (dingHuoShoppingCart.attrs == null) {
            // Company attributes take the value of the first passed-in attribute with the same
            // alias. Attributes with no match keep the company value.
            if (detailSelectAttrs != null) {//有选中的就用选中的 没有选中就用默认的
                List<Bean_gwc_attr> attrs = response.attrs;
                for (Bean_gwc_attr bean : attrs) {
                    for (Bean_Attrs_dinghuo bean2 : detailSelectAttrs) {
                        if (bean.alias.equals(bean2.alias)) {
                            bean.value = bean2.value;
                            break;
                        }
                    }
                }
            }
            dingHuoShoppingCart.attrs = response.attrs;
        }

        if (dingHuoShoppingCart.address == null) {
            // An address id passed from the detail screen is looked up among the company
            // addresses. If none matches, the address stays null. Without an id, the company
            // default is used.
            if (!TextUtils.isEmpty(detailSelectAddressId)) {
                // 这里在商品详情页选中了地址
                for (Bean_AddressInfo_GYS bean : response.addressInfos) {
                    if (detailSelectAddressId.equals(bean.addressId)) {
                        dingHuoShoppingCart.address = bean.getShopCartAddress();
                        break;
                    }
                }
            } else
                dingHuoShoppingCart.address = response.addressInfo.getShopCartAddress();
        }

        // The default delivery option is deep-copied, so later edits do not change the company's
        // option list. Its expected date starts as today.
        if (dingHuoShoppingCart.deliveryTypeInfo == null && response.deliveryInfo != null) {
            for (Bean_dinghuo_delivery bean : response.deliveryInfo) {
                if (bean.defaultValue) {
                    dingHuoShoppingCart.deliveryTypeInfo = XCopyUtils.deepClone(bean, Bean_dinghuo_delivery.class);
                    dingHuoShoppingCart.deliveryTypeInfo.expectedDate = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
                    break;
                }
            }
        }

        // logisticsType is copied from the company on each call, unlike the parts above.
        dingHuoShoppingCart.getDeliveryTypeInfo().logisticsType = response.logisticsType;

        // A new invoice header takes the company's openInvoice flag and the first header marked
        // isDefault 1, if there is one.
        if (dingHuoShoppingCart.cartInvoiceHeader == null) {
            dingHuoShoppingCart.cartInvoiceHeader = new Bean_cartInvoiceHeader_dinghuo();
            dingHuoShoppingCart.cartInvoiceHeader.openInvoice = response.openInvoice;
            if (response.invoiceHeaderInfos != null) {
                for (Bean_DataLine_kaipiaoList bean : response.invoiceHeaderInfos) {
                    if (bean.isDefault == 1) {
                        dingHuoShoppingCart.cartInvoiceHeader.invoiceId = bean.id;
                        dingHuoShoppingCart.cartInvoiceHeader.invoiceName = bean.name;
                        break;
                    }
                }
            }
        }
        // 导购赋默认值
        if (TextUtils.isEmpty(dingHuoShoppingCart.salesmanId) && response.defaultSalesMan != null) {
            dingHuoShoppingCart.salesmanId = response.defaultSalesMan.salesmanId;
            dingHuoShoppingCart.salesmanName = response.defaultSalesMan.salesmanName;
        }
    }

    /**
     * 实时计算运费
     */
    private void doCalculateFreight(List<Bean_calculate_freight> itemList) {
        // Freight is priced on the current address, the goods total and the per-spec lines built
        // by updateSelectGood.
        apii.calculateFreight(activity, orderTypeId, address != null ? address.addressId : null, companyId, totalMoney, itemList, new XResponseListener2<Response_calculateFreight>() {
            @Override
            public void succeed(Response_calculateFreight response, Map<String, String> headers) {
                hideLoad();
                if (response == null || response.data == null) return;

                // Each spec takes the fee of the first freight line with the same specId. Specs
                // that are not in the response keep their old fee.
                for (Bean_DataLine_SearchGood2 bean_dataLine_searchGood2 : speedList) {
                    for (Bean_itemExpress_info dataItem : response.data.itemExpress) {
                        if (bean_dataLine_searchGood2.specId.equals(dataItem.specId)) {
                            bean_dataLine_searchGood2.expressFee = dataItem.expressFee;
                            break;
                        }
                    }
                }
                boolean isCustomHidden = false;// 自定义物流 是否隐藏
                // A custom delivery mode with freight turned off zeroes the freight and hides the
                // urgent row.
                if ("custom".equalsIgnoreCase(deliveryMode) && !openExpressFee) {
                    isCustomHidden = true;
                }

                plusUrgentExpressFeeAmount = response.data.plusUrgentExpressFeeAmount;
                Bean_plusUrgentExpressFee myEx = dingHuoShoppingCart.plusUrgentExpressFee;
                // The first result adopts the server's urgent object. After that, a choice the
                // user switched on stays on, and otherwise the server's default applies.
                if (myEx == null) {//先取值 再判断赋值
                    myEx = response.data.plusUrgentExpressFee;
                    dingHuoShoppingCart.plusUrgentExpressFee = myEx;
                }
                if (myEx != null && response.data.plusUrgentExpressFee != null) {
                    if (!myEx.plusUrgentDeliverySel)
                        myEx.plusUrgentDeliverySel = response.data.plusUrgentExpressFee.plusUrgentDeliverySel;
                    isExpeditedDelivery = myEx.plusUrgentDeliverySel;
                    myEx.plusUrgentDeliveryEnable = response.data.plusUrgentExpressFee.plusUrgentDeliveryEnable;
                    myEx.plusUrgentExpressFeeAmount = plusUrgentExpressFeeAmount;
                    myEx.plusUrgentDeliveryRemark = response.data.plusUrgentExpressFee.plusUrgentDeliveryRemark;
                    setExpeditedDelivery();
                    //加急配送
                    setVisibility(R.id.layout_expeditedDelivery, (myEx.plusUrgentDeliveryEnable && !isCustomHidden) ? View.VISIBLE : View.GONE);
                }

                totalExpressFee = isCustomHidden ? 0 : response.data.expressFee;
                // Goods total plus freight, plus the urgent fee when selected. For example, 100 +
                // 8 + 5 = 113.
                totalPayMoney = XNumberUtils.add(totalMoney, totalExpressFee, isExpeditedDelivery ? plusUrgentExpressFeeAmount : 0);

                if (isShowGoodItemPrice) {
                    setTextView(R.id.tv_totalMoney, XNumberUtils.formatDoubleXX(2, totalMoney));
                    setTextView(R.id.tv_yunfei, XNumberUtils.formatDoubleXX(2, totalExpressFee + (isExpeditedDelivery ? plusUrgentExpressFeeAmount : 0)));
                    tv_price.setText(XNumberUtils.formatDoubleXX(2, totalPayMoney));
                } else {
                    setTextView(R.id.tv_totalMoney, "***");
                    setTextView(R.id.tv_yunfei, "***");
                    tv_price.setText("***");
                }
            }

            @Override
            public void failed(String errCode, String errInfo) {
                hideLoad();
                toast(errInfo);
            }
        });
    }

    /**
     * 物流商
     */
    private void getLogisticsProvider() {
        // An empty companyId falls back to the logged-in company.
        apii.getLogisticsProvider(activity, TextUtils.isEmpty(companyId) ? LoginManager.getCompanyId() : companyId, new XResponseListener2<Response_wuliushang>() {
            @Override
            public void succeed(Response_wuliushang response, Map<String, String> headers) {
                if (response.data.content != null && response.data.content.size() > 0) {
                    list_logistics.clear();
                    list_logistics.addAll(response.data.content);
                    // A default provider is filled in only in speed mode, only when a provider is
                    // required and none is set yet. The first entry marked def wins, and it is
                    // written to the fields, the cart and the label.
                    if (isSpeedDingHuo){
                        if (isRequiredLogistics){
                            if (TextUtils.isEmpty(dingHuoShoppingCart.getDeliveryTypeInfo().expectLogisticsProviderId)){
                                for (Bean_wuliushang bean_wuliushang : list_logistics) {
                                    if (bean_wuliushang.def){
                                        expectLogisticsProviderId = bean_wuliushang.id;
                                        expectLogisticsProviderName = bean_wuliushang.logisticsProviderName;
                                        expectLogisticsProviderCode = bean_wuliushang.logisticsProviderCode;

                                        dingHuoShoppingCart.getDeliveryTypeInfo().expectLogisticsProviderCode = expectLogisticsProviderCode;
                                        dingHuoShoppingCart.getDeliveryTypeInfo().expectLogisticsProviderName = expectLogisticsProviderName;
                                        dingHuoShoppingCart.getDeliveryTypeInfo().expectLogisticsProviderId = expectLogisticsProviderId;
                                        setTextView(R.id.tv_logistics,expectLogisticsProviderName);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void failed(String errCode, String errInfo) {
                toast(errInfo);
            }
        });
    }

    private void getDingHuoDeliveryDates() {
        apii.getDingHuoDeliveryDates(activity, companyId, deliveryMode, orderTypeId, new XResponseListener2<Response_getDingHuoDeliveryDates>() {
            @Override
            public void succeed(Response_getDingHuoDeliveryDates response, Map<String, String> headers) {
                if (response == null || response.data == null) {
                    return;
                }
                // all=true means any date can be chosen, so there is no date tree.
                if (response.data.all) {
                    deliveryDates = null;
                    // Only a new speed order gets a default date: today plus the order type's
                    // estimated days when custom types are on, or else the expectedDays of the
                    // current delivery mode.
                    if (isSpeedDingHuo && TextUtils.isEmpty(dingHuoDetailType)) {//极速订货
                        int deliveryDays = 0;
                        if (openOrderType && dingHuoShoppingCart.orderType != null) {//按订单类型的预计发货天数
                            deliveryDays = dingHuoShoppingCart.orderType.estimateDeliveryDays;
                        } else {
                            for (Bean_dinghuo_delivery deliveryInfo : deliveryInfos) {
                                if (deliveryMode.equals(deliveryInfo.deliveryType)) {
                                    deliveryDays = deliveryInfo.expectedDays;
                                    break;
                                }
                            }
                        }
                        Date date = new Date();
                        // Date.setDate rolls over month ends. For example, day 30 plus 5 days
                        // lands in the next month.
                        date.setDate(date.getDate() + deliveryDays);
                        String yyyy_MM_dd = XDateUtils.getStringOfDate(date, "yyyy-MM-dd");
                        expectedDate = yyyy_MM_dd;
                        dingHuoShoppingCart.getDeliveryTypeInfo().expectedDate = yyyy_MM_dd;
                        //当前的选中的日期
                        setTextView(R.id.tv_date, yyyy_MM_dd);
                    }
                } else {
                    // The tree is year, then month, then day, and the default is its first leaf. A
                    // missing month or day stays 0 and is normalized by the Date constructor.
                    deliveryDates = response.data.dates;

                    if (isSpeedDingHuo && TextUtils.isEmpty(dingHuoDetailType)) {//极速订货
                        if (response.data.dates != null && response.data.dates.size() > 0) {
                            Bean_dingHuo_deliveryDate_info yearBean = response.data.dates.get(0);
                            int year = yearBean.date;
                            int month = 0;
                            int day = 0;
                            if (yearBean.childDates != null && yearBean.childDates.size() > 0) {
                                Bean_dingHuo_deliveryDate_info monthBean = yearBean.childDates.get(0);
                                month = monthBean.date;
                                if (monthBean.childDates != null && monthBean.childDates.size() > 0) {
                                    Bean_dingHuo_deliveryDate_info dayBean = monthBean.childDates.get(0);
                                    day = dayBean.date;
                                }
                            }
                            Date date = new Date(year - 1900, month - 1, day);

                            String yyyy_MM_dd = XDateUtils.getStringOfDate(date, "yyyy-MM-dd");
                            expectedDate = yyyy_MM_dd;
                            dingHuoShoppingCart.getDeliveryTypeInfo().expectedDate = yyyy_MM_dd;
                            //当前的选中的日期
                            setTextView(R.id.tv_date, yyyy_MM_dd);
                        }
                    }
                }
            }

            @Override
            public void failed(String code, String message) {
                toast(message);
            }
        });
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        // Clicks on these views are expected to arrive in onClick. The bottom bar buttons and the
        // stock dialog buttons are given this listener directly instead.
        return new int[]{R.id.layout_date, R.id.layout_isSplitDelivery,
                R.id.layout_logistics, R.id.layout_deliveryDate, R.id.layout_delivery_mode,
                R.id.layout_recordList, R.id.tv_edit,
                R.id.ll_gift, R.id.ll_dj_gift, R.id.ll_dj_hgGoods, R.id.ll_address,
                R.id.layout_kaipiao, R.id.layout_remark, R.id.layout_youhuiquan,
                R.id.tv_hasDeductjifen, R.id.iv_jifen_info, R.id.layout_order_quchoudan,
                R.id.iv_deliveryExplain, R.id.iv_add, R.id.layout_dtList, R.id.layout_sale};
    }
    private void showDateDialog(String title) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int currYear = calendar.get(Calendar.YEAR);
        int currMonth = calendar.get(Calendar.MONTH);
        int currDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Month is zero-based in the picker, so 1 is added, and month and day are
                // zero-padded. For example, month index 2, day 5 gives "-03-05".
                String date_yyyyMMdd = year + "-" + ((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1)) + "-" +
                        (day < 10 ? ("0" + day) : day);
                // The title decides which date field is set. The only caller passes "发货时间", which
                // sets the delivery date and sends isJIazhuan false.
                if (title.equals("发货时间"))
                    expectDeliveryDate = date_yyyyMMdd;
                else
                    expectedDate = date_yyyyMMdd;
                submitDelivery(title.equals("到货日期"), false);
            }
        }, currYear, currMonth, currDay);

        DatePicker dp = dialog.getDatePicker();
        // Days before today cannot be chosen.
        dp.setMinDate(calendar.getTimeInMillis());
        dialog.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                // Before closing, the goods list and the cart are told to refresh, because edits
                // made here may change their totals.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL_changeAddress);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_DingHuo_Shoppingcart);
                finish();
                break;
            case R.id.layout_date:
                // Because && binds tighter than ||, a pickup name ("自提") always allows editing,
                // while "配送" or custom needs allowChangeDeliveryDate.
                if (
                        deliveryModeName.equals("自提") ||
                                (deliveryModeName.equals("配送") || "custom".equalsIgnoreCase(deliveryMode)) && allowChangeDeliveryDate) {
                    //到货日期使用滚轮选择器
                    BottomSheetDialogUtils.onWheelPickerListener listener = value -> {
                        expectedDate = String.valueOf(value);
                        submitDelivery(true, false);
                        return true;
                    };
                    // Server-given dates show as a custom wheel, and otherwise a plain date wheel
                    // is used. Both save through submitDelivery with isJIazhuan true.
                    if (deliveryDates != null && deliveryDates.size() > 0) {
                        BottomSheetDialogUtils.createCustomWheelPicker(activity, String.format("请选择%s", getStringByTextView(R.id.tv_date_name)), getStringByTextView(R.id.tv_date),
                                deliveryDates, listener).show();
                    } else {
                        BottomSheetDialogUtils.createDateWheelPicker(activity, String.format("请选择%s", getStringByTextView(R.id.tv_date_name)), getStringByTextView(R.id.tv_date),
                                listener).show();
                    }
                }
                break;
            case R.id.layout_deliveryDate:
                showDateDialog("发货时间");
                break;
            case R.id.layout_delivery_mode:
                // The delivery mode picker gets the options as JSON and the current name, and
                // returns CODE_SWITCH_DELIVERY.
                if (deliveryInfos != null && deliveryInfos.size() > 0)
                    api.startActivityForResultSerializable(activity, ReturnGoodsReasonActivity.class, CODE_SWITCH_DELIVERY, XJsonUtils.obj2String(deliveryInfos), deliveryModeName);
                break;
            case R.id.iv_add: case R.id.layout_order_quchoudan:
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL_newApi);
                startActivityWithAnim(GoodsLists_DingHuoTuiHuoActivity.class, false, tag, openOrderType ? orderTypeId : null);
                break;
            case R.id.bt_kucun_aler_ok: case R.id.iv_kucun_aler_close:
                kucunDialog.dismiss();
                break;
            case R.id.layout_recordList:
                if (isSpeedDingHuo)
                    startActivityWithAnim(DingHuoCommodityListActivity_speed.class, false, tag, companyId);
                else
                    startActivityWithAnim(DingHuoCommodityListActivity.class, false, tag, companyId);
                break;
            case R.id.tv_edit:
                api.startActivitySerializableWithAnim(activity, ShopcartPlanSelectList_dinghuo_Activity.class, false, android.R.anim.fade_in, android.R.anim.fade_out, "确认订单");
                break;
            case R.id.ll_gift:
                // Plan type "P008" uses a dedicated gift screen. Other plans use the shared gift
                // or add-price screen. Both get the whole cart as JSON.
                if ("P008".equalsIgnoreCase(currentGWCData.cartPromotion.planType)) {
                    startActivityWithAnim(SelectDiejiaP007P008ForDinghuoActivity.class, false, "整单赠品", XJsonUtils.obj2String(currentGWCData), currentGWCData.cartPromotion.isGiftEachLevel != 0);
                } else {
                    startActivityWithAnim(SelectShopCartGiftOrHGListForDinghuoActivity.class, false, "整单赠品", XJsonUtils.obj2String(currentGWCData), currentGWCData.cartPromotion.isGiftEachLevel != 0);
                }
                break;
            case R.id.ll_dj_gift:
                startActivityWithAnim(SelectShopCartGiftOrHGListForDinghuoActivity.class, false, "整单赠品",
                        XJsonUtils.obj2String(currentGWCData), currentGWCData.cartPromotion.isGiftEachLevel4Superimposed != 0);
                break;
            case R.id.ll_dj_hgGoods:
                startActivityWithAnim(SelectShopCartGiftOrHGListForDinghuoActivity.class, false, "整单换购", XJsonUtils.obj2String(currentGWCData));
                break;
            case R.id.ll_address:
                // The boolean passed is openChangeAddress || isB2bFreight != 1, so address changes
                // are always allowed when freight is not supported.
                api.startActivityForResultSerializable(activity, BaojiaAddressListActivity.class, 501, openChangeAddress || isB2bFreight != 1, companyId);
                break;
            case R.id.layout_kaipiao:
                goToKaiPiao();
                break;
            case R.id.layout_remark:
                api.startActivityForResultSerializable(activity, RemarkActivity.class, 7100, "TAG_Add_New_DingHuo_Order", getStringByTextView(R.id.tv_remark));
                break;
            case R.id.layout_youhuiquan:
                startActivityWithAnim(SelectDinghuoYHQActivity.class, false);
                break;
            case R.id.tv_saveTemp:
                // A draft is checked with isCheckTime true, which skips the pre-check message and
                // the order window but keeps the other checks.
                if (!checkSubmit(true))
                    return;
                isDraftOrder = true;
                if (isSpeedDingHuo)
                    doNewOfflineOrder();
                else
                    newOrder();
                break;
            case R.id.tv_submit:
                if (!checkSubmit(false))
                    return;

                // A changed order goes straight to repricing. It skips the draft flag, the top-up
                // prompt and the server alert checks.
                if(isChangeOrder){
                    doChangeOrder();
                    return;
                }
                isDraftOrder = false;
                if (isSpeedDingHuo)
                    doNewOfflineOrder();
                else {
                    // An unreached plan with an amount still missing asks whether to add goods
                    // before the order goes on to submitOrder.
                    if (currentGWCData != null && currentGWCData.hasAvailablePromotion != 0) {
                        Bean_CartPromotion_dinghuo cartPromotion = currentGWCData.cartPromotion;
                        if (cartPromotion != null && cartPromotion.planStatus == 0 && cartPromotion.priceToAchieve > 0) {
                            submitshowChoudanDialog("再购" + cartPromotion.priceToAchieve + "元可享受促销优惠,是否确认提交订单?");
                            return;
                        }
                    }
                    submitOrder();
                }
                break;
            case R.id.iv_jifen_info:
                jifenDialog = api.createAlertDialog_native(activity, "本单积分抵扣金额不得大于实付金额" + XNumberUtils.formatDoubleX(currentGWCData.deductInfo.limitDeductRate) + "%",
                        "确定",
                        null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                jifenDialog.dismiss();
                            }
                        });
                jifenDialog.setTitle("积分抵扣说明");
                jifenDialog.show();
                break;

            case R.id.iv_deliveryExplain:
                if (currentGWCData != null && currentGWCData.plusUrgentExpressFee != null) {
                    String payRemark = currentGWCData.plusUrgentExpressFee.plusUrgentDeliveryRemark;
                    App.showDialogForHtml(activity, "加急配送说明", payRemark);
                }
                break;
            case R.id.layout_isSplitDelivery:
                // The split picker offers "是" and "否", and the current choice is preselected.
                api.startActivityForResultSerializable(activity, AttrValueActivity.class, IS_SPLIT_DELIVERY_CODE, "请选择类型", isSplitDelivery ? "是" : "否", "[\"是\",\"否\"]");
                break;
            case R.id.layout_logistics:
                api.startActivityForResultSerializable(activity, WuliuShangTypeListActivity.class, WULIU_SHANG_CODE, "请选择类型", expectLogisticsProviderName, XJsonUtils.obj2String(list_logistics));
                break;
            case R.id.tv_hasDeductjifen:
                // The points popup opens only when showDeductInfo produced options.
                if (listjifen.size() == 0)
                    return;
                popJifen.showAsDropDown(v);
                break;

            case R.id.layout_dtList:
                startActivityWithAnim(DingHuoPickUpGoodsActivity.class, false, "待提商品", null, companyId);
                break;
            case R.id.layout_sale:
                api.startActivityForResultSerializable(activity, SelectSaleManActivity.class, CODE_SELECT_SALE_STAFF, salesmanId, null, null, companyId);
                break;
        }
    }
    /**
     * Checks run in order and the first failure shows a toast and returns false. A changed order
     * is tested only against the change window. A new order is tested against the pre-check
     * message and the order window, and both of those are skipped when isCheckTime is true.
     */
    private boolean checkSubmit(boolean isCheckTime) {
        if (isChangeOrder) {
            if (!TextUtils.isEmpty(canChangeTime)) {
                toast("当前为不可改单时间段，不允许提交订单！\n" + "可改单时间：" + canChangeTime);
                return false;
            }
        } else {
            if (!isCheckTime && !TextUtils.isEmpty(errorMsg)) {
                toast(errorMsg);
                return false;
            }
            if (!isCheckTime && !TextUtils.isEmpty(canPayTime)) {
                toast("当前为不可下单时间段，不允许提交订单！\n" + "可下单时间（节假日除外）：\n" + canPayTime);
                return false;
            }
        }

        // A provider is required only when the preference asks for it, the row is shown, logistics
        // is on and there is no per-item logistics. Even then it applies only to "配送" or custom
        // delivery.
        if (isRequiredLogistics && isShowLogistics && isOpenLogistics && !enableItemLogisticsSet) {
            if (TextUtils.isEmpty(expectLogisticsProviderName)) {
                if (deliveryModeName.equals("配送") || "custom".equalsIgnoreCase(deliveryMode)) {
                    toast("请把物流商填写完整");
                    return false;
                }
            }

        }
        // With date choice enabled, "配送" or custom delivery needs a delivery date.
        if ((deliveryModeName.equals("配送") && isChooseDeliveryDate && TextUtils.isEmpty(expectDeliveryDate)) ||//配送自选
                ("custom".equalsIgnoreCase(deliveryMode) && isChooseDeliveryDate && TextUtils.isEmpty(expectDeliveryDate))
                ) {//自定义自选
            toast("请把发货时间填写完整");
            return false;
        }

        // Any required attribute with an empty value blocks submission.
        boolean isEmpty = false;//是否有必填属性未填写
        for (Bean_gwc_attr attr : list_orderAttr) {
            if (attr.isRequired == 1 && TextUtils.isEmpty(attr.value)) {
                isEmpty = true;
                break;
            }
        }
        if (isEmpty) {//有属性没填完
            toast("请把必填属性填写完整");
            return false;
        }

        // A zero total is refused unless the company allows zero-amount orders.
        if (!allowedZeroPay && totalPayMoney == 0) {
            toast("不允许提交金额为0的订单，请重试！");
            return false;
        }

        // When the company uses a salesman, one must be selected.
        if (chooseSaleMan) {
            if ((TextUtils.isEmpty(salesmanId))) {
                toast("业务员不能为空！");
                return false;
            }
        }

        return true;
    }

    /**
     * 重新提交订单
     */
    private void doChangeOrder() {
        // A changed order with no goods is refused before anything is sent.
        if (speedList.size() <= 0) {
            toast("请选择商品");
            return;
        }
        showLoad(false);
        Request_changeDingHuoOrder request = new Request_changeDingHuoOrder();
        request.orderId = dingHuoShoppingCart.orderId;
        request.remark = dingHuoShoppingCart.remark;
        if (dingHuoShoppingCart.address != null) {
            request.addressId = dingHuoShoppingCart.address.addressId;
        }
        // Attributes get the id and order id fields the change request expects. This edits the
        // cart's attribute objects in place.
        for (Bean_gwc_attr attr : dingHuoShoppingCart.attrs) {
            attr.id = attr.attrId;
            attr.b2bOrderId = dingHuoShoppingCart.orderId;
        }
        request.orderAttributes = dingHuoShoppingCart.attrs;

        request.plusUrgentDeliveryEnable = isExpeditedDelivery;

        if (dingHuoShoppingCart.deliveryTypeInfo != null) {
            request.deliveryType = dingHuoShoppingCart.deliveryTypeInfo.deliveryType;
            request.deliveryTypeName = dingHuoShoppingCart.deliveryTypeInfo.deliveryTypeName;
            request.requestDate = dingHuoShoppingCart.deliveryTypeInfo.expectedDate;
            request.expectDeliveryDate = dingHuoShoppingCart.deliveryTypeInfo.expectDeliveryDate;

            request.expectLogisticsProviderId = dingHuoShoppingCart.deliveryTypeInfo.expectLogisticsProviderId;
            request.expectLogisticsProviderCode = dingHuoShoppingCart.deliveryTypeInfo.expectLogisticsProviderCode;
            request.expectLogisticsProviderName = dingHuoShoppingCart.deliveryTypeInfo.expectLogisticsProviderName;
        }
        List<Bean_orderItemReqs_info> orderItemReqs = new ArrayList<>();
        // Each current line is sent in the user's chosen unit with its rate. A line with an
        // orderItemId updates the original, and one without it is new.
        for (Bean_DataLine_SearchGood2 goodi : speedList) {
            Bean_orderItemReqs_info item = new Bean_orderItemReqs_info();
            item.orderItemId = goodi.orderItemId;
            item.itemId = goodi.itemId;
            item.specId = goodi.specId;
            item.quantity = goodi.userSelectQuantity;
            item.unit = goodi.unit;
            item.itemUnit = goodi.userSelectUnitName;
            item.unitRate = goodi.userSelectUnitRate;
            orderItemReqs.add(item);
        }
        // Original lines with no current line of the same spec and an orderItemId are sent with
        // quantity 0. For example, original A and B, current A and C: the request carries A, C,
        // and B with 0.
        for (Bean_DataLine_SearchGood2 goodi : originalGoodList) {
            boolean isSelected = false;
            for (Bean_DataLine_SearchGood2 goodj : speedList) {
                if (goodi.specId.equals(goodj.specId)) {//规格id相等，就是原订单有这个商品
                    //orderItemId不为空就是原订单的item，为空就是新增的item
                    if (!TextUtils.isEmpty(goodj.orderItemId)) {
                        isSelected = true;
                        break;
                    }
                }
            }
            //原订单有这个商品，新的订单没这个商品，数量置0移除
            if (!isSelected) {
                Bean_orderItemReqs_info item = new Bean_orderItemReqs_info();
                item.orderItemId = goodi.orderItemId;
                item.itemId = goodi.itemId;
                item.specId = goodi.specId;
                item.quantity = 0;
                item.unit = goodi.unit;
                item.itemUnit = goodi.userSelectUnitName;
                item.unitRate = goodi.userSelectUnitRate;
                orderItemReqs.add(item);
            }
        }
        request.orderItemReqs = orderItemReqs;

        doOnlyCalculate(request);
    }

    /**
     * 重新计算商品价格（对单订货）
     *
     * @param request
     */
    private void doOnlyCalculate(final Request_changeDingHuoOrder request) {
        // The server only prices the change. Old and new amount and volume, and the request as
        // JSON, go to DingHuoChangeOrderActivity.
        apii.doOnlyCalculate(activity, request, new XResponseListener2<Response_doOnlyCalculate>() {
            @Override
            public void succeed(Response_doOnlyCalculate xdata, Map<String, String> head) {
                hideLoad();
                if (null != xdata && null != xdata.data) {
                    api.startActivitySerializable(activity, DingHuoChangeOrderActivity.class, false, dingHuoShoppingCart.orderId,
                            xdata.data.oldOrderAmount, xdata.data.oldVolume, xdata.data.newOrderAmount, xdata.data.newVolume, XJsonUtils.obj2String(request));
                }
            }

            @Override
            public void failed(String errorCode, String msgDes) {
                hideLoad();
                toast(msgDes);
            }
        });
    }
    public void goToKaiPiao() {
        // With saved headers the select screen opens (668). With none the add screen opens (667),
        // which is told whether this is speed mode.
        if (null != invoiceHeaderInfos && invoiceHeaderInfos.size() > 0) {
            api.startActivityForResultSerializableWithAnim(activity, SubmitDingHuoKaiPiaoSelectActivity.class, 668,
                    android.R.anim.fade_in, android.R.anim.fade_out, invoiceHeaderId, companyId);
        } else {
            api.startActivityForResultSerializableWithAnim(activity, SubmitDingHuoKaiPiaoAddActivity.class, 667,
                    android.R.anim.fade_in, android.R.anim.fade_out, isSpeedDingHuo, companyId);
        }

    }

    /**
     * 加急配送
     * 快速订货在本地更新合计，普通订货由接口计算后重新查询购物车
     */
    private void doExpeditedDelivery(boolean isAddJiaJi) {
        if (isSpeedDingHuo) {//快速订货计算
            // Speed mode keeps the choice in the local cart and recomputes the totals from the
            // last freight result, without a server call.
            this.isExpeditedDelivery = isAddJiaJi;
            dingHuoShoppingCart.plusUrgentExpressFee.plusUrgentDeliverySel = isAddJiaJi;
            //更新合计
            totalPayMoney = XNumberUtils.add(totalMoney, new double[]{totalExpressFee, isAddJiaJi ? plusUrgentExpressFeeAmount : 0});
            if (isShowGoodItemPrice) {
                setTextView(R.id.tv_yunfei, XNumberUtils.formatDoubleXX(2,
                        totalExpressFee+(isAddJiaJi?plusUrgentExpressFeeAmount:0)));
                tv_price.setText(XNumberUtils.formatDoubleXX(2,
                        totalPayMoney));
            } else {
                setTextView(R.id.tv_yunfei, "***");
                tv_price.setText("***");
            }
        } else {//普通订货传给后台
            showLoad(false);
            // Normal mode saves the choice on the server, then reloads the cart, which redraws
            // totals and hides loading.
            apii.doExpeditedDelivery(activity, isAddJiaJi, new XResponseListener2<BaseResponse_Reabam>() {
                @Override
                public void succeed(BaseResponse_Reabam xdata, Map<String, String> head) {
                    //重新查询购物车以更新合计
                    querenShopcart(false);
                }

                @Override
                public void failed(String errorCode, String msgDes) {
                    hideLoad();
                    toast(msgDes);
                }
            });
        }
    }

    private void submitOrder() {
        showLoad();
        apii.getDinghuoSubmitAlertInfo(activity, new XResponseListener2<Response_getDinghuoSubmitAlertInfo>() {
            @Override
            public void succeed(Response_getDinghuoSubmitAlertInfo xdata, Map<String, String> head) {
                hideLoad();
                Bean_Data_dinghuo_submit_alert submit_alert= xdata.data;
                // No alert data means nothing blocks the order, so it goes straight to payment.
                if(null==submit_alert) {//没有警告直接提交
                    goToPay();
                    return;
                }
                List<Bean_OutOfStocks_gwc_alert> outOfStocks = submit_alert.outOfStocks;
                // Alerts are handled in order: out of stock shows a list, fractional quantities
                // show a toast, and minimum quantities show a dialog. Each of these stops the
                // submission. Only after all three pass can the gift prompt appear.
                if (null != outOfStocks&&outOfStocks.size()!=0) {// 有库存不足商品
                    showkucunAlertDialog(outOfStocks);
                }else {
                    if (null != submit_alert.fractionStock&&submit_alert.fractionStock.size()>0) {
                        toast("订货数量不允许为小数！");
                    }else {
                        if (null != submit_alert.minimumQuantity && submit_alert.minimumQuantity.size() > 0) {
                            showMinimumDialog(submit_alert.minimumQuantity);
                        } else {
                            if (!isShowGiftReceiveDialog(submit_alert)) {
                                goToPay();
                            }
                        }
                    }
                }
            }

            @Override
            public void failed(String errorCode, String msgDes) {
                hideLoad();
                toast(msgDes);
            }
        });
    }

    private void showMinimumDialog(List<Bean_minimumQuantity_gwc_alert> minimumQuantity){
        StringBuilder messageBuilder = new StringBuilder();
        // Messages are joined with no separator between them.
        for (Bean_minimumQuantity_gwc_alert item : minimumQuantity) {
            messageBuilder.append(item.message);
        }
        AlertDialog mismatchAlert = api.createAlertDialog(activity, "提示",
                messageBuilder.toString(), "确定", null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        mismatchAlert.show();
    }
    /**
     * @param submit_alert 提交前的提示信息
     *
     * @return true:有礼包提示,false没有礼包提示
     */
    private boolean isShowGiftReceiveDialog(Bean_Data_dinghuo_submit_alert submit_alert) {
        if (null != submit_alert.productGifts && submit_alert.productGifts.size() > 0) {
            String giftMessage = "";
            int canReceive = 0;
            int hasReceive = 0;
            double canGetMoney = 0;
            double hasGetMoney = 0;
            // calculatorWay 1 counts gifts by amount. Any other value counts by quantity,
            // truncated to int after each addition.
            for (Bean_ProductGifts_gwc_alert item : submit_alert.productGifts) {
                if (item.calculatorWay == 1) {//金额
                    canGetMoney += item.canReceiveGiftAmount;
                    hasGetMoney += item.receiveGiftAmount;
                } else {
                    canReceive = (int) (canReceive + item.canReceiveQuantity);
                    hasReceive = (int) (hasReceive + item.receiveGiftQuantity);
                }
            }

            // The totals shown are what can still be received plus what was already received. For
            // example, 2 more and 1 received reads 3 receivable, 1 received.
            if (canGetMoney > 0&&canReceive>0) {
                giftMessage = String.format("您可领取%s件赠品，" +
                                "已领%s件赠品，可领取%s元赠品，已领%s元赠品，是否继续提交订单？",
                        canReceive + hasReceive, hasReceive, (canGetMoney + hasGetMoney), hasGetMoney);
            } else if (canReceive > 0) {
                giftMessage = String.format("您可领取%s件赠品，已领%s件赠品，是否继续提交订单？",
                        canReceive + hasReceive, hasReceive);
            } else if (canGetMoney > 0) {
                giftMessage = String.format("您可领取%s元赠品，" +
                        "已领%s元赠品，是否继续提交订单？", (canGetMoney + hasGetMoney), hasGetMoney);
            }
            // The prompt shows only when some gift is still receivable. Continuing goes to
            // payment, and cancelling leaves the order unsent.
            if (!TextUtils.isEmpty(giftMessage)) {
                //有礼包提示
                AlertDialog giftReceiveAlert = api.createAlertDialog(activity, "提示", giftMessage, "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == DialogInterface.BUTTON_POSITIVE) {//确定（继续提交订单）
                            goToPay();
                        }
                    }
                });
                giftReceiveAlert.show();
                return true;
            }
        }
        return false;
    }
    private void goToPay() {
        // needPay 1 opens the pay screen with the total and the remark. Any other value sends the
        // order after a confirm dialog chosen by whether the total is 0.
        if (needPay == 1) {
            startActivityWithAnim(PayTypeListDingHuoActivity.class,
                    false,
                    tag, totalPayMoney, getStringByTextView(R.id.tv_remark));
        } else {
            if (totalPayMoney == 0) {
                submitDialog0.show();
            } else {
                submitDialog.show();
            }
        }

    }

/**
 * Order confirmation screen for a ding-huo order. When isSpeedDingHuo is set, edits are written
 * into the local dingHuoShoppingCart and shown directly. Otherwise each edit is sent to the
 * server, and the cart is reloaded with querenShopcart(false) only after success.
 */
    //选择页面的回传结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers, and results that carry no data, change nothing.
        if (resultCode != RESULT_OK || data == null)
            return;

        // Requests 200, CODE_ORDER_ATTR_REMARK, CODE_ORDER_ATTR_OBJECT and 300 write into
        // currentSelectitem, so it must be set to the edited attribute before the picker is
        // launched.
        if (requestCode == 200) {
            currentSelectitem.value = data.getStringExtra("0");
            updateOrderAttr();
        } else if (requestCode == CODE_ORDER_ATTR_OBJECT) {
            Bean_customObject_info customObject = (Bean_customObject_info) data.getSerializableExtra("0");
            // Only the chosen object's name is stored as the attribute value.
            currentSelectitem.value = customObject.objItemName;
            updateOrderAttr();
        } else if (requestCode == CODE_ORDER_ATTR_REMARK) {
            currentSelectitem.value = data.getStringExtra("0");
            updateOrderAttr();
        } else if (requestCode == CODE_SELECT_SALE_STAFF) {//选择业务员回传
            // The salesman id and name come back under the keys "id" and "name".
            updateDingHuoSalesman(data.getStringExtra("id"), data.getStringExtra("name"));
        } else if (requestCode == 501) {//选择新地址 回调
            Bean_AddressInfo_GYS des = (Bean_AddressInfo_GYS) data.getSerializableExtra("0");
            if (des != null) {
                doUpdateAddress(des);
            }
        } else if (requestCode == 300) {
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            // Only the staff name is stored as the attribute value.
            currentSelectitem.value = name;
            updateOrderAttr();
        } else if (requestCode == 667) {//选择发票 抬头
            // In speed mode the new header is written into the local cart, and then only the
            // company invoice list is refreshed. In normal mode the company load ends in a full
            // cart reload with dates.
            if (isSpeedDingHuo) {
                dingHuoShoppingCart.cartInvoiceHeader.invoiceId = data.getStringExtra("0");
                dingHuoShoppingCart.cartInvoiceHeader.invoiceName = data.getStringExtra("1");
            }
            showLoad(false);
            getCompanyInfo(false, isSpeedDingHuo);
        } else if (requestCode == 668) {//修改发票信息
            doUpdateInvoice(data);
        } else if (requestCode == 7100) {//保存备注
            String remark = data.getStringExtra("0");
            doUpdateRemark(remark);
        } else if (requestCode == CODE_SWITCH_DELIVERY) {//选择配送方式
            String json = data.getStringExtra("0");
            if (!TextUtils.isEmpty(json)) {
                Bean_dinghuo_delivery delivery = XJsonUtils.json2Obj(json, Bean_dinghuo_delivery.class);
                // The new mode, its name and its freight flag replace the current ones. Pickup
                // ("xcth") sets the expected date to today.
                deliveryMode = delivery.deliveryType;
                deliveryModeName = delivery.deliveryTypeName;
                openExpressFee = delivery.openExpressFee;
                if (deliveryMode.equals("xcth")) {
                    this.expectedDate = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
                }
                // Dates depend on the mode, so they are fetched again. pesonChange true makes
                // speed mode recalculate freight for the new mode.
                getDingHuoDeliveryDates();//预计配送时间，选择配送方式，切换值了！再次从服务器获取
                submitDelivery(false, true);//选择配送方式 值不同！保存后再去！
            }
        } else if (requestCode == IS_SPLIT_DELIVERY_CODE) {//选择拆单配送
            String id = data.getStringExtra("0");
            if (!TextUtils.isEmpty(id)) {
                // Any value other than "是" means no split.
                isSplitDelivery = id.equals("是");
                submitDelivery(false, false);
            }
        } else if (requestCode == WULIU_SHANG_CODE) {//选择预计物流商
            String content = data.getStringExtra("0");
            if (!TextUtils.isEmpty(content)) {
                Bean_wuliushang wuliushang = XJsonUtils.json2Obj(content, Bean_wuliushang.class);
                // The picked provider replaces the id, name and code, and then the delivery
                // settings are saved.
                expectLogisticsProviderId = wuliushang.id;
                expectLogisticsProviderName = wuliushang.logisticsProviderName;
                expectLogisticsProviderCode = wuliushang.logisticsProviderCode;
                submitDelivery(false, false);
            }
        }
    }

    /**
     * 更新备注
     *
     * @param remark
     */
    private void doUpdateRemark(final String remark) {
        // Speed mode only updates the local cart and the label. Normal mode saves on the server
        // and reloads the cart.
        if (isSpeedDingHuo) {
            dingHuoShoppingCart.remark = remark;
            setTextView(R.id.tv_remark, remark);
            return;
        }
        showLoad();
        apii.updateOrderRemarkForDinghuo(activity, remark, new XResponseListener2<Response_updateOrderRemarkForDinghuo>() {
            @Override
            public void succeed(Response_updateOrderRemarkForDinghuo response, Map<String, String> headers) {
                querenShopcart(false);
            }

            @Override
            public void failed(String code, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    //更新发票抬头
    private void doUpdateInvoice(Intent data) {
        // Extra "0" is the update type and extra "1" the chosen header. In speed mode, type 0
        // clears the header. In normal mode a null header sends a null id.
        int updateInvoice_type = data.getIntExtra("0", 0);
        Bean_DataLine_kaipiaoList invoiceHeader = (Bean_DataLine_kaipiaoList) data.getSerializableExtra("1");
        String invoiceId = null;
        if (isSpeedDingHuo) {
            if (updateInvoice_type == 0) {//不开票 ==> 置空
                invoiceHeaderId = null;
                setTextView(R.id.tv_kaipiao, "暂不开票");
                dingHuoShoppingCart.cartInvoiceHeader.invoiceId = null;
                dingHuoShoppingCart.cartInvoiceHeader.invoiceName = null;
            } else {
                invoiceHeaderId = invoiceHeader.id;
                setTextView(R.id.tv_kaipiao, invoiceHeader.name);
                dingHuoShoppingCart.cartInvoiceHeader.invoiceId = invoiceHeader.id;
                dingHuoShoppingCart.cartInvoiceHeader.invoiceName = invoiceHeader.name;
            }
            return;
        }
        if (invoiceHeader != null) {
            invoiceId = invoiceHeader.id;
        }
        invoiceHeaderId = invoiceId;

        showLoad();
        apii.updateInvoiceHeaderForDinghuo(activity, invoiceHeaderId, new XResponseListener2<BaseResponse_Page_Reabam>() {
            @Override
            public void succeed(BaseResponse_Page_Reabam response, Map<String, String> header) {
                querenShopcart(false);
            }

            @Override
            public void failed(String code, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    //更新收货地址
    private void doUpdateAddress(final Bean_AddressInfo_GYS info) {
        // Speed mode recalculates freight because it depends on the address. Normal mode saves the
        // address id on the server and reloads.
        if (isSpeedDingHuo) {
            dingHuoShoppingCart.address = info.getShopCartAddress();
            handlerLocalShopCart(true);
            return;
        }
        showLoad();
        apii.updateAddressForDinghuo(activity, info.addressId, new XResponseListener2<BaseResponse_Page_Reabam>() {
            @Override
            public void succeed(BaseResponse_Page_Reabam response, Map<String, String> header) {
                querenShopcart(false);
            }

            @Override
            public void failed(String code, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    public void updateDingHuoSalesman(String salesmanId, String salesmanName) {
        // Speed mode keeps the salesman in the local cart and the field that checkSubmit reads.
        if (isSpeedDingHuo) {
            dingHuoShoppingCart.salesmanId = salesmanId;
            dingHuoShoppingCart.salesmanName = salesmanName;
            this.salesmanId = salesmanId;
            setTextView(R.id.tv_saleName, salesmanName);
            return;
        }
        showLoad();
        apii.updateDingHuoSalesman(activity, salesmanId, salesmanName, companyId, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> header) {
                hideLoad();
                querenShopcart(false);
            }

            @Override
            public void failed(String code, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    public void updateOrderAttr() {
        // In speed mode the value is already on currentSelectitem, which is the same object as the
        // cart attribute, so a redraw is all that is needed.
        if (isSpeedDingHuo) {
            adapter_orderAttr.notifyDataSetChanged();
            return;
        }
        showLoad();
        apii.updateAttr(activity, currentSelectitem.attrId, currentSelectitem.value, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> header) {
                hideLoad();
                querenShopcart(false);
            }

            @Override
            public void failed(String code, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    private void submitDelivery(boolean isJIazhuan, boolean pesonChange) {
        // Speed mode copies every delivery field into the local cart and redraws, recalculating
        // freight only when pesonChange is true. Normal mode sends the same fields with
        // isJIazhuan, but not the provider id, and reloads the cart.
        if (isSpeedDingHuo) {
            Bean_dinghuo_delivery deliveryTypeInfo = dingHuoShoppingCart.getDeliveryTypeInfo();
            deliveryTypeInfo.deliveryType = deliveryMode;
            deliveryTypeInfo.deliveryTypeName = deliveryModeName;
            deliveryTypeInfo.openExpressFee = openExpressFee;
            deliveryTypeInfo.expectedDate = expectedDate;
            deliveryTypeInfo.isSplitDelivery = isSplitDelivery;
            deliveryTypeInfo.expectDeliveryDate = expectDeliveryDate;
            deliveryTypeInfo.expectLogisticsProviderId = expectLogisticsProviderId;
            deliveryTypeInfo.expectLogisticsProviderName = expectLogisticsProviderName;
            deliveryTypeInfo.expectLogisticsProviderCode = expectLogisticsProviderCode;
            handlerLocalShopCart(pesonChange);
            return;
        }
        showLoad();
        apii.changeDeliveryMode(
                activity,
                deliveryMode,
                expectedDate,
                isSplitDelivery,
                expectDeliveryDate,
                expectLogisticsProviderName,
                expectLogisticsProviderCode,
                isJIazhuan,
                new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                        hideLoad();
                        querenShopcart(false);
                    }

                    @Override
                    public void failed(String code, String errorMessage) {
                        hideLoad();
                        toast(errorMessage);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Removes the receiver registered in setView before the base teardown.
        unregisterReceiver();
        super.onDestroy();
    }

    private void addShopCartPromotion() {
        showLoad();
        // Adds the promotion plan to the server cart, then reloads the cart to show it.
        apii.addShopCartPromotion_dingHuo(activity, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                querenShopcart(false);
            }

            @Override
            public void failed(String code, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    public void registerBroadcastReceiver() {
        // Listens for the cart reload action and the promotion add action handled by
        // myBroadcastReceiver.
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_update_dinghuo_submit_2, App.BroadcastReceiver_Action_dinghuo_add_promotionPlan);
    }

    //更新 扣减
    private void updateDinghuoShopCartDeductAmount(double deductAmount, boolean useDeduct) {
        showLoad();
        // Sends the deduction amount and flag, then reloads the cart, whose redraw recomputes the
        // points options.
        apii.updateDinghuoShopCartDeductAmount(activity, deductAmount, useDeduct, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                hideLoad();
                querenShopcart(false);
            }

            @Override
            public void failed(String code, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_ghgl_dinghuo_submit;
    }
}
