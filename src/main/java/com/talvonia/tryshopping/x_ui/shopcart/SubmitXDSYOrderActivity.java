/*
 * Runs the confirm-order screen for the cart named by shopCartKey. Each edit (member, guide, order
 * type, delivery, remark, discount, gifts, deposit orders, coupons) goes to the server through
 * apii, and each edit's success callback calls gwclist, which reloads the cart into currentGWCData
 * and redraws every section from it. Submitting runs submitCheckOk, then checkShopCartStock,
 * checkShopCartLimit and doShouYin, which either confirms a credit sale or opens payment. Pending
 * orders go through checkGuaDan and addOrder_guadan, and then PendOrderDetailTask prints a kitchen
 * ticket. isContinueShouYin lets a reload resume a submission that a dialog interrupted.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.AddressManageBean;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.PrintMessage_orders_Bean;
import com.talvonia.tryshopping.entity.model.utilsbean.PrintMessageBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.order.PendOrderDetailRequest;
import com.talvonia.tryshopping.entity.response.order.PendOrderDetailResponse;
import com.talvonia.tryshopping.ui.common.DocTypeActivity;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.ui.member.AddressManageActivity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.PrintMessageOfPayment;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.widgets.EllipsizeTextView;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeTextActivity;
import com.talvonia.tryshopping.x_ui.common.CustomKeyBoard1Activity;
import com.talvonia.tryshopping.x_ui.common.GoodsListsActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.common.ScanXActivity;
import com.talvonia.tryshopping.x_ui.common.SelectGuideActivity;
import com.talvonia.tryshopping.x_ui.common.TypeListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.x_ui.member.MemberSearchListActivity;
import com.talvonia.tryshopping.x_ui.member.MemberSearchList_ItemDetailActivity;
import com.talvonia.tryshopping.x_ui.member.depositOrder.DepositOrderListActivity;
import com.talvonia.tryshopping.x_ui.pay.PayTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_address;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ProductList_zpItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_delivery_time;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_add_order;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_TakeTypes;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_update_gwc_CreditPeriod;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_update_gwc_daogouInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_update_gwc_docType;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_CartItems;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_CartPromotion;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_Data_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_DocTypeInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_SuperimposedPromotions;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_TakeCardNoInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_gwc_invalidGift;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_rebatesReward_redoubled;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Response_getGWCDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Response_getGwcGiftResult;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Cash_Coupon;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_DeliveryTypeInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_ExchangeCoupon;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_GiveCoupons;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Member;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_OverFlow_Coupon;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui.Bean_Data_hangyouhui_type;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui.Response_hangyouhui_type;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.youhuiquan.Bean_Coupons;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.youhuiquan.Response_gwc_youhuiquan;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.common.BeanType;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_PrintSet_printinfo;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_printInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Bean_cart_coupons_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Bean_checkShopCartLimit;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Response_checkShopCartLimit;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.checkStock.Bean_checkShopCartStock_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.checkStock.Response_checkShopCartStock;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_addPendOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_check_companyStaff;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Bean_deduct_depositOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Bean_depositOrder;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.bluetooth.ScanBluetoothDevicesListActivity_BluetoothSocket_1;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 提交新版零售订单
 */

public class SubmitXDSYOrderActivity extends XBaseActivity {
    /**
     * Request codes for results handled in onActivityResult, which also switches on the literal
     * codes 7100, 300, 833, 125, 400, 201, 500 and 200. A new code must differ from all of them,
     * or its result goes to the wrong handler.
     */
    private static final int CODE_CHANCE_TAKE_CARD_NO = 1004;
    private static final int CODE_CHOOSE_DELIVERY_TIME = 1003;
    private static final int CODE_CHOOSE_DEPOSIT_ORDER = 1002;
    private static final int CODE_CLEAR_HYJ_ORDER = 1001;
    private static final int CODE_MULTIPLE_GUIDE = 10010;
    private static final int CODE_SCAN_COUPON = 1005;

    /**
     * One bean reused for the kitchen ticket. initPrintMessageBean fills its header fields and
     * appends one row per order item to its lists. printTicket then sets the template id just
     * before handing the bean to the printer.
     */
    private PrintMessageBean printMessageBean = new PrintMessageBean();
    /**
     * Created anew inside printTicket each time a print template is found.
     */
    private PrintMessageOfPayment printMessageOfPayment;//打印机

    /**
     * Assigned from the addOrder_guadan response just before PendOrderDetailTask is sent, and read
     * by that task's getRequest, so the two steps must stay in that order.
     */
    private String pendOrderId;//挂单订单Id

    //获取挂单详情后打印
    public class PendOrderDetailTask extends AsyncHttpTask<PendOrderDetailResponse> {
        /**
         * Fetches the pending order that addOrder_guadan just created and prints a kitchen ticket
         * for it. onStart and onFinish wrap the request in the loading indicator.
         */
        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        public void onFinish() {
            hideLoad();
        }

        @Override
        public void onNormal(PendOrderDetailResponse data) {
            super.onNormal(data);
            // Printing runs even though this activity is already finishing by the time the order
            // detail arrives.
            initPrintMessageBean(data);
            // Must come after initPrintMessageBean, because printTicket sends printMessageBean
            // exactly as it stands. If no printer is connected, printTicket only starts
            // connecting, and this ticket is not printed.
            printTicket();
        }

        @Override
        protected BaseRequest getRequest() {
            // Reads the pendOrderId field at request time.
            return new PendOrderDetailRequest(pendOrderId);
        }

        @Override
        protected Activity onBindActivity() {
            // Ties the request to the same activity reference the rest of the class uses for
            // dialogs and navigation.
            return activity;
        }
    }

      /*
    页面参数：
    0  tag
    1  shopCartKey
     */

    PopupWindow topPopWindow;
    /**
     * Drives the overflow-menu RecyclerView. It is created in initPop, so setView must call
     * initPop before it notifies helper.adapter.
     */
    XRecyclerViewHelper helper;
    RecyclerView listview_pop;
    /**
     * Labels of the overflow menu. The click handler in initPop dispatches by comparing label
     * text, so any entry added in setView must use exactly the string that handler checks.
     */
    List<String> list_pop = new ArrayList<>();

    /**
     * Three blocks of the non-empty cart view. They are hidden together when the cart has zero
     * selected quantity and zero item amount, and shown again otherwise.
     */
    View layout_notblankShopcart1, layout_notblankShopcart2, layout_notblankShopcart3;
    /**
     * Selected order coupons from the last load. showGWCMember resets it to null and refills it
     * only when a member and cartOrderCoupon are present; it is then passed as JSON to the coupon
     * screen.
     */
    List<Bean_Cash_Coupon> currentCartCoupon;//优惠券
    List<Bean_DataLine_SearchGood2> currentGiftItems;
    /**
     * Suggested coupon computed by getMemberYHQCount and sent as JSON to the coupon screen. It is
     * null when the list has more than ten coupons, has no eligible coupon, or already has one
     * selected.
     */
    Bean_Coupons optimalCoupon;
    /**
     * Exchange coupon of the cart. For a member, its exchangeAmount is added into the coupon total
     * that is shown; it is reset on each load.
     */
    Bean_ExchangeCoupon exchangeCoupon;
    /**
     * Set by the gift list's click handler to an element of currentGiftItems. getGiftPiciInfo
     * edits its batches, and changeGift matches it with equals to decide which gift gets the new
     * quantity.
     */
    Bean_DataLine_SearchGood2 currentGiftItem;//当前赠品---编辑批次
    /**
     * Latest cart detail from getGWCDetail_buyNow, replaced on every successful gwclist. It is
     * null until the first load, and also null when a response carries no data.
     */
    private Bean_Data_gwc currentGWCData;
    /**
     * Launch tag from extra "0", replaced in onNewIntent. With "customPay" the cart is not loaded;
     * with "TAG_Member_quanyi_card" the cart key comes from extra "1" and adding other goods is
     * blocked.
     */
    String tag;
    /**
     * Key of the cart that every server call works on. It is assigned only for the equity-card
     * tag; with any other tag it keeps its default null, and the calls receive that value.
     */
    private String shopCartKey;
    /**
     * Order type taken from docTypeInfo in showOrderType. It is compared, ignoring case, with
     * "Retail", "Booking" and "CreditSale", and getInvalidGift and submitCheckOk read it as well.
     */
    String docType;
    /**
     * Member attached to the cart, or null when there is none. It gates deposit orders, address
     * choice and the member-required checks in submitCheckOk.
     */
    private Bean_Member member;

    /**
     * Delivery switch. Only its checked state is set here, from the server's delivery type; user
     * taps are handled through view_isPeisong.
     */
    private Switch sw_peisong;//配送开关
    /**
     * Set only for CreditSale. doShouYin then shows the credit confirmation instead of opening
     * payment.
     */
    private boolean isSheZhang;//是否赊账
    /**
     * A value of 1 makes submitCheckOk require a member for Booking orders. showOrderType resets
     * it to 0, and only a Booking load sets it.
     */
    int bookingMemberMust;//预售订单必须要会员
    /**
     * Mirrors the server delivery type: it is true only after showOrderType sees "shsm" on a
     * Booking or CreditSale cart. tv_submit then requires an address, and view_isPeisong uses it
     * to decide which way to toggle.
     */
    private boolean isPeisong;//配送
    /**
     * Records whether the last load had a member. view_isPeisong refuses delivery without one.
     */
    private boolean isSelectMember;//是否选择了会员
    /**
     * Deposit orders attached to the cart, passed as JSON to DepositOrderListActivity. Only a load
     * that returns a non-empty list replaces it, so a null or empty list keeps the previous
     * entries.
     */
    private List<Bean_deduct_depositOrder> list_depositOrder = new ArrayList<>();
    /**
     * Set by the last stock check. When it is false, the shortage dialog gets no confirm label, so
     * the user can only cancel.
     */
    private boolean isAllowToSubmitOrder;
    /**
     * Starts from retailStockLockEnable on each load and is forced to false whenever the
     * stock-lock row ends up hidden. doLockStock sends the opposite of this value to toggle the
     * lock.
     */
    private boolean isLockStock;//是否锁定库存,预售
    /**
     * Cleared at the start of each submit_shouyin and set only when the user accepts the coupon
     * shortfall dialog. The value is then carried into PayTypeListActivity or into
     * addOrder_buyNow.
     */
    private boolean addOrderWithoutCoupon;
    /**
     * Guides and their rates for multi-guide carts, sent as JSON to SelectMultipleGuideActivity.
     * It becomes an empty list when the server sends none.
     */
    private List<Bean_Staff> staffInfo;
    /**
     * A value of 1 marks a multi-guide cart. It is reset to 0 on each load and read again from
     * cartCompanyInfo.
     */
    private int isMultipleGuides;
    /**
     * A value of 1 makes the take-expiry row ignore taps. Only a Booking load writes it, so other
     * order types keep whatever the last Booking load set.
     */
    private int notChangeTakeExpiryDate;

    // ------------------ 赠品/惠品 变量 start
    boolean isFdHbForGift;
    /**
     * Rebuilt by each showOrderGiftList call. getInvalidGift's callback calls notifyDataSetChanged
     * on it after marking gifts as given away.
     */
    X1Adapter_ListView adapter_giftGoods;//赠品
    /**
     * Reset to false on each load. getInvalidGift sets it when a cart gift has run out, and
     * submitCheckOk then stops with giveAwayText.
     */
    private boolean isGiveAway;
    /**
     * Names of the gifts that ran out, joined with "、" and followed by the prompt asking whether
     * to continue. submitCheckOk shows it.
     */
    private String giveAwayText;
    // ------------------ 赠品/惠品 变量 end

    @Override
    public void setView() {
        // Registered first and released in onDestroy, so member and cart broadcasts reach this
        // screen for its whole lifetime.
        registerBroadcastReceiver();
        setXTitleBar_CenterText("确认订单");
        // Permission read once here. It enables the re-choose button on the first row of both the
        // gift list and the exchange list.
        isFdHbForGift = Utils.funs("inventory:double:point");//设置赠品
        sw_peisong = (Switch) getItemView(R.id.sw_peisong);
        layout_notblankShopcart1 = getItemView(R.id.layout_notblankShopcart1);
        layout_notblankShopcart2 = getItemView(R.id.layout_notblankShopcart2);
        layout_notblankShopcart3 = getItemView(R.id.layout_notblankShopcart3);

        // Builds pop_shezhang and pop_noAddress, which doShouYin and the submit click show later.
        initSheZhangPop();//初始化赊账订单弹框

        // The submit button and the manual order-discount row appear only when their permissions
        // are granted.
        setVisibility(R.id.tv_submit, Utils.funs("sales:order:gathering") ? View.VISIBLE : View.GONE);
        setVisibility(R.id.layout_orderYH, Utils.funs("saleOrder:orderDiscount:guide") ? View.VISIBLE : View.GONE);
        tag = getIntent().getStringExtra("0");

        // initAlertDialog and initPop must run before the menu setup below, because helper, used
        // for notifyDataSetChanged, is created in initPop.
        initAlertDialog();
        initPop();

        // For customPay only extra "1" is parsed and no cart is loaded. A missing or non-numeric
        // extra throws at the parse.
        if ("customPay".equalsIgnoreCase(tag)) {
            Double.parseDouble(getIntent().getStringExtra("1"));
        } else {
            if (tag != null && tag.equals("TAG_Member_quanyi_card")) {//直接购买权益卡
                shopCartKey = getIntent().getStringExtra("1");
            }
            // Cleared first, so the menu holds the clear-promotion entry plus only the entries
            // allowed by the member-price and coupon-scan permissions.
            list_pop.clear();
            list_pop.add("清除促销");
            if (Utils.funs("retail:shoppingcart:memberprice:clear")) {
                list_pop.add("清除会员价");
            }
            if (Utils.funs("retail:shoppingcart:coupon:scan")) {
                list_pop.add("扫优惠券");
            }
            helper.adapter.notifyDataSetChanged();
            if (list_pop.size() == 0) {
                setXTitleBar_HideRight();
            } else {
                setXTitleBar_RightImage(R.mipmap.more);
            }
            // Loads the cart for shopCartKey. The screen's data sections stay unfilled until this
            // returns.
            gwclist();
        }

    }

    /**
     * Shows the member as the name followed by a single image. The image is drawn from a hidden
     * layout holding the phone, sex icon and grade, so the text after the name is replaced by that
     * picture. member.phone, sex and gradeName have their lengths taken, so none of them may be
     * null.
     */
    private void setMemberInfo(Bean_Member member) {
        if (member == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(member.userName);
        sb.append(String.format("（%s）", member.phone));
        sb.append(member.sex);
        sb.append(member.gradeName);

        // Dot count passed to EllipsizeTextView: 6, plus half the phone length (integer division),
        // plus the sex and grade lengths. An 11-digit phone, a 1-character sex and a 2-character
        // grade give 6 + 5 + 1 + 2 = 14.
        int dotsLength = 6 + member.phone.length() / 2 + member.sex.length() + member.gradeName.length();
        SpannableString sp = new SpannableString(sb);

        // Inflated without a parent and turned into a bitmap, then a drawable; it is never
        // attached to the window.
        View layout = View.inflate(activity, R.layout.item_member_info_layout, null);
        ((TextView) layout.findViewById(R.id.tv_phone)).setText(String.format("（%s）", member.phone));

        Utils.setSexBg(member.sex, (ImageView) layout.findViewById(R.id.iv_sex));
        TextView tv_grade = (TextView) layout.findViewById(R.id.iv_grade);
        tv_grade.setText(member.gradeName);
        tv_grade.setVisibility(TextUtils.isEmpty(member.gradeName) ? View.GONE : View.VISIBLE);

        Bitmap bitmap = XBitmapUtils.viewOfHide2Bitmap(layout);
        Drawable drawable = XBitmapUtils.bitmapToDrawble(activity, bitmap);

        // The span runs from the end of the name to the end of the text. It covers the phone, sex
        // and grade characters, so they are drawn as the image instead.
        sp.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), member.userName.length(), sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        EllipsizeTextView tv_member_info = (EllipsizeTextView) findViewById(R.id.tv_member_info);
        tv_member_info.setEnableEllipsizeWorkaround(true);
        tv_member_info.setDotsLength(dotsLength);
        tv_member_info.setText(sp);
    }

    /**
     * Re-entry with the equity-card tag switches to the cart key in the new intent and reloads.
     * Any other tag only replaces tag and leaves the cart that is shown as it is.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        tag = intent.getStringExtra("0");
        if ("TAG_Member_quanyi_card".equals(tag)) {//直接购买权益卡
            shopCartKey = intent.getStringExtra("1");
            gwclist();
        }
    }

    private void initAlertDialog() {
        // Confirm clears all item and order promotions on the server. On success, hiding the
        // loader is left to gwclist; on failure, the loader is hidden and the error is shown.
        clearShopCardAllDiscountDialog = api.createAlertDialog(activity, "是否确定清除所有商品促销和订单促销?",
                "确定", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            clearShopCardAllDiscountDialog.dismiss();
                            showLoad();
                            apii.clearShopCardAllDiscount_buyNow(activity, shopCartKey, new XResponseListener2<BaseResponse_Reabam>() {
                                @Override
                                public void succeed(BaseResponse_Reabam response, Map<String, String> resultMap) {
                                    gwclist();
                                }

                                @Override
                                public void failed(String method, String errMsg) {
                                    hideLoad();
                                    toast(errMsg);
                                }

                            });
                        } else {
                            clearShopCardAllDiscountDialog.dismiss();
                        }
                    }

                }
        );
    }

    AlertDialog clearShopCardAllDiscountDialog;

    /**
     * Builds the transparent, focusable overflow popup and its list. Rows are drawn from list_pop,
     * and a tap closes the popup before acting.
     */
    private void initPop() {
        View viewMenu = api.getView(activity, R.layout.pop_menu_listview);
        listview_pop = (RecyclerView) viewMenu.findViewById(R.id.listView_menu_pop);
        topPopWindow = api.createPopupWindow(viewMenu,
                api.dp2px(App.menu_pop_listview_width), LinearLayout.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")), false,
                true);
        helper = new XRecyclerViewHelper(activity, listview_pop, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View convertView, int pos) {
                // Dispatch by label text. Clearing promotions asks first; the member-price entry
                // opens ClearHYJOrderActivity, whose result reloads the cart; coupon scanning
                // opens the scanner, whose code goes to scanCoupon.
                String content = list_pop.get(pos);
                topPopWindow.dismiss();
                if (content.equals("清除促销")) {
                    clearShopCardAllDiscountDialog.show();
                } else if (content.equals("清除会员价")) {
                    api.startActivityForResultSerializable(activity, ClearHYJOrderActivity.class, CODE_CLEAR_HYJ_ORDER);
                } else if (content.equals("扫优惠券")) {
                    api.startActivityForResultSerializable(activity, ScanXActivity.class, CODE_SCAN_COUPON, "扫优惠券");
                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int pos) {
                holder.setTextView(R.id.tv_name, list_pop.get(pos));
                // The divider under the last row is hidden.
                if (pos == list_pop.size() - 1) {
                    holder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                } else {
                    holder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                }
            }

        }));
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    private void initSheZhangPop() {
        // Credit-sale confirmation shown by doShouYin. Confirm places the order directly with
        // addOrder_buyNow, using the current addOrderWithoutCoupon value, without going through
        // payment.
        pop_shezhang = api.createAlertDialog(activity, "确认提交赊销订单?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:
                        showLoad();
                        apii.addOrder_buyNow(activity, null, null, null, null, null, shopCartKey, false, addOrderWithoutCoupon, new XResponseListener2<Response_add_order>() {
                            @Override
                            public void succeed(Response_add_order entity, Map<String, String> otherResult) {
                                hideLoad();
                                // On success the cached stock display is cleared, the personal
                                // center and order lists are told to refresh, and the order list
                                // opens.
                                StockUtil.clearDisplay(null);
                                //刷新个人中心
                                AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MINE_CENTER_RECEIVER));
                                // The action name is the app name plus the version code plus the
                                // shared constant, the same pattern registerBroadcastReceiver
                                // uses.
                                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderList);

                                api.startActivitySerializable(activity, OrderListActivity.class, true);
                            }

                            @Override
                            public void failed(String method, String errMsg) {
                                hideLoad();
                                toast(errMsg);
                            }
                        });
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        pop_shezhang.dismiss();
                        break;
                }
            }
        });//赊账订单弹框

        // Shown when delivery is on but the cart has no address. Confirm continues into
        // submit_shouyin, which does not look at the address again.
        pop_noAddress = api.createAlertDialog(activity, "订单未设置收货信息，是否继续下单?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:
                        pop_noAddress.dismiss();
                        submit_shouyin(false);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        pop_noAddress.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Central reload. The edit callbacks end here, so after each edit the screen shows the
     * server's cart rather than local guesses.
     */
    private void gwclist() {
        showLoad();
        apii.getGWCDetail_buyNow(activity, shopCartKey, new XResponseListener2<Response_getGWCDetail>() {
            @Override
            public void succeed(Response_getGWCDetail response, Map<String, String> resultMap) {
                hideLoad();
                currentGWCData = response.data;
                handleGWCListResponse();
                // isContinueShouYin is set by a confirmation dialog that changed the cart first.
                // It is cleared before resuming, so the resumed submission runs once, and only a
                // new dialog inside it can set the flag again.
                if (isContinueShouYin) {//继续提交收银
                    isContinueShouYin = false;
                    submit_shouyin(false);
                }
            }

            @Override
            public void failed(String method, String errMsg) {
                hideLoad();
                toast(errMsg);
            }

        });
    }

    /**
     * Redraws the whole screen from currentGWCData. It does nothing when the load returned no
     * data.
     */
    private void handleGWCListResponse() {
        if (currentGWCData != null) {
            // The app-wide rebate and redouble switches and the per-load flags are reset before
            // reading, so values from an earlier cart do not carry over.
            App.fd_openFunction = 0;
            App.hb_openFunction = 0;
            isGiveAway = false;//是否有已赠完的赠品
            isMultipleGuides = 0;
            Bean_rebatesReward_redoubled rebatesReward = currentGWCData.rebatesReward;
            Bean_rebatesReward_redoubled redoubled = currentGWCData.redoubled;
            if (rebatesReward != null) {
                App.fd_openFunction = rebatesReward.openFunction;
            }
            if (redoubled != null) {
                App.hb_openFunction = redoubled.openFunction;
            }

            // Both totals at zero count as an empty cart: the three detail blocks are hidden and
            // the title changes.
            if (currentGWCData.totalSelectQuantity == 0 && currentGWCData.itemsAmountActuallyPaid == 0) {//购物车没商品了
                layout_notblankShopcart1.setVisibility(View.GONE);
                layout_notblankShopcart2.setVisibility(View.GONE);
                layout_notblankShopcart3.setVisibility(View.GONE);
                setXTitleBar_CenterText("下单收银");

            } else {
                layout_notblankShopcart1.setVisibility(View.VISIBLE);
                layout_notblankShopcart2.setVisibility(View.VISIBLE);
                layout_notblankShopcart3.setVisibility(View.VISIBLE);
                setXTitleBar_CenterText("确认订单");
            }
            //-----------订金单抵扣
            setTextView(R.id.tv_depositPrice, "¥" + XNumberUtils.formatDouble(2, currentGWCData.depositOrderDeductionMoney));
            // Only a non-empty list replaces list_depositOrder; a null or empty list leaves the
            // previous entries in place.
            if (currentGWCData.depositOrders != null ) {
                if (currentGWCData.depositOrders.size() > 0) {
                    list_depositOrder.clear();
                    list_depositOrder.addAll(currentGWCData.depositOrders);
                }
            }

            // The payable amount is shown twice, in the bottom total and in the discount row.
            setTextView(R.id.tv_total, XNumberUtils.formatDouble(2, currentGWCData.amountActuallyPaid));//应支付金额
            setTextView(R.id.tv_yhMoney, XNumberUtils.formatDouble(2, currentGWCData.amountActuallyPaid));
            setTextView(R.id.tv_orderYHJEOrZK, "-¥" + XNumberUtils.formatDouble(2, currentGWCData.orderDiscountAmount));
            //			详情
            setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(currentGWCData.totalSelectQuantity));
            setTextView(R.id.tv_money, XNumberUtils.formatDouble(2, currentGWCData.itemsAmountActuallyPaid));
            setTextView(R.id.tv_remark, currentGWCData.remark);
            // This replaces the orderDiscountAmount text written above, so the row ends up showing
            // the manual discount amount.
            setTextView(R.id.tv_orderYHJEOrZK, "-¥" + XNumberUtils.formatDouble(2, currentGWCData.customDiscountAmount));
            //多导购
            if (currentGWCData.cartCompanyInfo!=null){
                isMultipleGuides = currentGWCData.cartCompanyInfo.isMultipleGuides;
            }
            // Multi-guide carts list every guide name; single-guide carts show the one staff
            // member.
            if (isMultipleGuides == 1) {
                if (currentGWCData.staffInfo != null) {
                    staffInfo = currentGWCData.staffInfo;
                } else {
                    staffInfo = new ArrayList<>();
                }
                if (staffInfo.size() > 0) {
                    // Names are joined with "、" and the trailing separator is removed: A and B
                    // give "A、B、", then "A、B".
                    StringBuilder sb = new StringBuilder();
                    for (Bean_Staff staff : staffInfo) {
                        sb.append(staff.staffName);
                        sb.append("、");
                    }
                    if (sb.length() > 0) {
                        sb.delete(sb.length() - 1, sb.length());
                    }
                    setTextView(R.id.tv_userName, sb.toString());
                } else {//自动选中当前用户
                    // With no guide yet, the logged-in user may be assigned. checkCompanyStaff
                    // then updates the cart and reloads, and the reload shows that guide.
                    if (apii.isLoginUserDefaultDaogou("cashDefault")) {//当前登录账号是否可以成为导购
                        checkCompanyStaff();
                    }
                }
            } else {
                if(currentGWCData.staff!=null){
                    setTextView(R.id.tv_userName, currentGWCData.staff.staffName);
                } else {//自动选中当前用户
                    if (apii.isLoginUserDefaultDaogou("cashDefault")) {//当前登录账号是否可以成为导购
                        checkCompanyStaff();
                    }
                }
            }

            // The posting-date row follows a stored switch, and its edit arrow needs a permission.
            // The value is cut to its first 10 characters, the yyyy-MM-dd part of a date-time;
            // postingDate must not be null here.
            if (PreferenceUtil.getBoolean("order_postingDate_modifiable")) {
                setVisibility(R.id.ll_postingDate, View.VISIBLE);
                setVisibility(R.id.iv_postingDate, Utils.funs("guide:order:posting:date:modifiable") ? View.VISIBLE : View.GONE);
                String postingDate = currentGWCData.postingDate;
                setTextView(R.id.tv_postingDate, (postingDate.length() > 10 ? postingDate.substring(0, 10) : postingDate));
            } else {
                setVisibility(R.id.ll_postingDate, View.GONE);
            }

            // showOrderType runs first because it sets docType, which getInvalidGift (called from
            // showOrderGiftList) checks in order to skip Booking carts.
            showOrderType();
            showGWCMember();//显示会员，优惠券

            //促销信息
            showOrderPromotion();
            // The gift and exchange lists run after showOrderPromotion, which hides their
            // sections, so they can show those sections again when the cart holds such items.
            showOrderGiftList();//赠品
            showOrderHGList();//换购商品
        }
    }

    /**
     * 显示和切换有效的促销
     */
    private void showOrderPromotion() {
        // Hides the whole plan area when no promotion is available. Otherwise it hides each
        // sub-section and shows again only those that apply.
        if (currentGWCData != null) {
            int hasAvailablePromotion = currentGWCData.hasAvailablePromotion;//是否存在促销 0不存在， 1存在
            int status = currentGWCData.promotionSelectionStatus;//促销状态（0-提示  1-未选择  2-已选择）
            Bean_CartPromotion cartPromotion = currentGWCData.cartPromotion;
            if (hasAvailablePromotion == 0) {
                setVisibility(R.id.ll_plans, View.GONE);
                return;
            }
            setVisibility(R.id.ll_plans, View.VISIBLE);
            setVisibility(R.id.ll_preferential, View.VISIBLE);

//             全部隐藏,再显示类型
            setVisibility(R.id.layout_giftList, View.GONE);
            setVisibility(R.id.layout_hgList, View.GONE);
            setVisibility(R.id.layout_reduction, View.GONE);

            // The gift and exchange lists are hidden here as well; showOrderGiftList and
            // showOrderHGList show them again when they have rows.
            setVisibility(R.id.listview_giftGoods, View.GONE);
            setVisibility(R.id.listview_HGGoods, View.GONE);
            setVisibility(R.id.layout_growth, View.GONE);

            //购物车成长值
            if (currentGWCData.giveGrowth > 0) {
                // giveGrowth takes priority over giveGrowthMultiple, and the multiple is shown
                // with a multiplier suffix. If neither is above zero, the row stays hidden.
                setVisibility(R.id.layout_growth, View.VISIBLE);
                setTextView(R.id.tv_giveGrowth, XNumberUtils.formatDoubleX(currentGWCData.giveGrowth));
            } else if (currentGWCData.giveGrowthMultiple > 0) {
                setVisibility(R.id.layout_growth, View.VISIBLE);
                setTextView(R.id.tv_giveGrowth, XNumberUtils.formatDoubleX(currentGWCData.giveGrowthMultiple) + "倍");
            }

            if (cartPromotion != null) {
                setTextView(R.id.tv_preferentialDescribe, cartPromotion.planTitle);//优惠描述

                // Main promotion. Order gifts show points, coupons or products, each only when
                // planStatus is 1; an add-price purchase shows the exchange entry; any other type
                // shows the order discount.
                if ("orderGive".equalsIgnoreCase(cartPromotion.spType)) {//整单赠送
                    if (cartPromotion.hasGiveIntegral == 1) {//整单赠送积分
                        if (cartPromotion.planStatus == 1) {
                            setVisibility(R.id.layout_reduction, View.VISIBLE);
                            setTextView(R.id.tv_orderplanType, "[赠]");
                            setTextView(R.id.tv_orderplan, "积分");
                            setTextView(R.id.tv_promotionPrice, XNumberUtils.formatDoubleX(currentGWCData.giveIntegral));
                        }
                    }

                    if (cartPromotion.hasGiveCoupon == 1) {//整单赠券
                        if (cartPromotion.planStatus == 1) {
                            List<Bean_GiveCoupons> giveCoupons = currentGWCData.giveCoupons;
                            // Coupons are joined as name×count with commas between them: A×1 and
                            // B×2 become "A×1,B×2".
                            if (giveCoupons != null && giveCoupons.size() != 0) {
                                setVisibility(R.id.layout_reduction, View.VISIBLE);
                                setTextView(R.id.tv_orderplanType, "[赠]");
                                setTextView(R.id.tv_orderplan, "优惠券");
                                StringBuffer sb = new StringBuffer();
                                for (int i = 0; i < giveCoupons.size(); i++) {
                                    Bean_GiveCoupons coupon = giveCoupons.get(i);
                                    if (i == giveCoupons.size() - 1) {
                                        sb.append(coupon.couponName + "×" + coupon.giveCount);
                                    } else {
                                        sb.append(coupon.couponName + "×" + coupon.giveCount + ",");
                                    }
                                }
                                setTextView(R.id.tv_promotionPrice, sb.toString());
                            }
                        }
                    }

                    if (cartPromotion.hasGiveProduct == 1) {//整单赠品
                        if (cartPromotion.planStatus == 1) {
                            // Requires cartPromotion.buttonCtrl to be present whenever a gift or
                            // add-price promotion applies.
                            if (cartPromotion.buttonCtrl.displayGiftButton == 1) {//赠品按钮
                                setVisibility(R.id.layout_giftList, View.VISIBLE);
                                // 显示赠品列表
                                List<Bean_DataLine_SearchGood2> giftItems = currentGWCData.giftProductSet;
                                // The button offers to take gifts when none are chosen, and to
                                // choose again once some are.
                                if (giftItems == null || giftItems.size() == 0) {
                                    setTextView(R.id.tv_dj_goPromotion, "领赠品");
                                } else {
                                    setTextView(R.id.tv_dj_goPromotion, "重领赠品");
                                }
                            }
                        }
                    }
                } else if ("orderAddPrice".equalsIgnoreCase(cartPromotion.spType)) {//整单加价购
                    if(cartPromotion.buttonCtrl.displayAdditionalButton == 1) {
                        setVisibility(R.id.layout_hgList, View.VISIBLE);
                        List<Bean_DataLine_SearchGood2> huanGouItems = currentGWCData.additionalItemProductSet;
                        if (huanGouItems == null || huanGouItems.size() == 0) {
                            setTextView(R.id.tv_dj_goHG, "去换购");
                        } else {
                            setTextView(R.id.tv_dj_goHG, "重新换购");
                        }
                    }
                } else {//整单优惠
                    if (cartPromotion.planStatus == 1) {
                        setVisibility(R.id.layout_reduction, View.VISIBLE);
                        setTextView(R.id.tv_orderplanType, "[促]");
                        setTextView(R.id.tv_orderplan, "订单优惠");
                        setTextView(R.id.tv_promotionPrice, "-¥" + XNumberUtils.formatDouble(2, currentGWCData.orderDiscountAmount));
                    }
                }

                // Stacked promotions write to the same views as the main promotion, so when
                // several of them set the reward row, the last one in the list is what shows.
                // These do not check planStatus, and superimposedPromotions must not be null when
                // the flag is 1.
                if (cartPromotion.hasSuperimposedPromotion == 1) {//整单叠加促销
                    L.sdk("------整单叠加促销");
                    List<Bean_SuperimposedPromotions> superimposedPromotions = cartPromotion.superimposedPromotions;
                    for (Bean_SuperimposedPromotions ccp : superimposedPromotions) {
                        if ("orderGive".equalsIgnoreCase(ccp.spType)) {//整单赠送
                            if (ccp.hasGiveIntegral == 1) {//整单赠送积分
                                setVisibility(R.id.layout_reduction, View.VISIBLE);
                                setTextView(R.id.tv_orderplanType, "[赠]");
                                setTextView(R.id.tv_orderplan, "积分");
                                setTextView(R.id.tv_promotionPrice, XNumberUtils.formatDoubleX(currentGWCData.giveIntegral));
                            }

                            if (ccp.hasGiveCoupon == 1) {//整单赠券
                                List<Bean_GiveCoupons> giveCoupons = currentGWCData.giveCoupons;
                                if (giveCoupons != null && giveCoupons.size() != 0) {
                                    setVisibility(R.id.layout_reduction, View.VISIBLE);
                                    setTextView(R.id.tv_orderplanType, "[赠]");
                                    setTextView(R.id.tv_orderplan, "优惠券");
                                    StringBuffer sb = new StringBuffer();
                                    for (int i = 0; i < giveCoupons.size(); i++) {
                                        Bean_GiveCoupons coupon = giveCoupons.get(i);
                                        if (i == giveCoupons.size() - 1) {
                                            sb.append(coupon.couponName + "×" + coupon.giveCount);
                                        } else {
                                            sb.append(coupon.couponName + "×" + coupon.giveCount + ",");
                                        }
                                    }
                                    setTextView(R.id.tv_promotionPrice, sb.toString());
                                }
                            }

                            if (ccp.hasGiveProduct == 1) {//整单赠品
                                L.sdk("-------赠送商品");
                                if (cartPromotion.buttonCtrl.displayGiftButton == 1) {
                                    L.sdk("-------displayGiftButton=1");
                                    setVisibility(R.id.layout_giftList, View.VISIBLE);
                                    // 显示赠品列表
                                    List<Bean_DataLine_SearchGood2> giftItems = currentGWCData.giftProductSet;
                                    if (giftItems == null || giftItems.size() == 0) {
                                        setTextView(R.id.tv_dj_goPromotion, "领赠品");
                                    } else {
                                        setTextView(R.id.tv_dj_goPromotion, "重领赠品");
                                    }
                                }
                            }
                        } else if ("orderAddPrice".equalsIgnoreCase(ccp.spType)) {//整单加价购
                            if(cartPromotion.buttonCtrl.displayAdditionalButton == 1) {
                                setVisibility(R.id.layout_hgList, View.VISIBLE);
                                List<Bean_DataLine_SearchGood2> huanGouItems = currentGWCData.additionalItemProductSet;
                                if (huanGouItems == null || huanGouItems.size() == 0) {
                                    setTextView(R.id.tv_dj_goHG, "去换购");
                                } else {
                                    setTextView(R.id.tv_dj_goHG, "重新换购");
                                }
                            }
                        }
                    }
                }
            } else {
                // Without a cart promotion only the description changes; the sub-sections stay
                // hidden.
                setTextView(R.id.tv_preferentialDescribe, "不参与促销");//优惠描述
            }
        }
    }

    /**
     * Lists the add-price exchange items. With none, only the list is hidden, and layout_hgList
     * stays as showOrderPromotion set it.
     */
    private void showOrderHGList() {
        if (currentGWCData != null) {
            //显示换购商品
            List<Bean_DataLine_SearchGood2> additionalItemProductSet = currentGWCData.additionalItemProductSet;
            if (additionalItemProductSet == null || additionalItemProductSet.size() == 0) {
                setVisibility(R.id.listview_HGGoods, View.GONE);
                return;
            }

            setVisibility(R.id.layout_hgList, View.VISIBLE);
            setVisibility(R.id.listview_HGGoods, View.VISIBLE);

            XFixHeightListView listview_giftGoods = (XFixHeightListView) getItemView(R.id.listview_HGGoods);
            listview_giftGoods.setDividerHeight(0);
            // Only tv_goPromotion is registered as a clickable child in these rows.
            listview_giftGoods.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_giftitem, additionalItemProductSet,
                    new int[]{R.id.tv_goPromotion,},
                    null, new X1BaseListener() {
                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View convertView, int position) {

                }

                @Override
                public void viewHolder(X1BaseViewHolder holder, int pos) {
                    Bean_DataLine_SearchGood2 good = additionalItemProductSet.get(pos);
                    if (pos == additionalItemProductSet.size() - 1) {
                        holder.setVisibility(R.id.iv_divline, View.GONE);
                    } else {
                        holder.setVisibility(R.id.iv_divline, View.VISIBLE);
                    }
                    XGlideUtils.loadImage(activity, good.headImage,
                            holder.getImageView(R.id.iv_itemPhoto),
                            R.mipmap.default_square, R.mipmap.default_square);
                    holder.setTextView(R.id.tv_productTypeName, "换购");
                    holder.setTextView(R.id.tv_giftname, good.itemName + (TextUtils.isEmpty(good.skuBarcode) ? "" : "[" + good.skuBarcode + "]"));
                    holder.setTextView(R.id.tv_giftspec, good.specName);
                    holder.setTextView(R.id.tv_giftprice, XNumberUtils.formatDoubleX(good.dealUnitPrice) + "/" + good.unit);
                    holder.setTextView(R.id.tv_inq, (XNumberUtils.formatDoubleX(good.invQty)));
                    holder.setTextView(R.id.tv_giftcount, XNumberUtils.formatDoubleX(good.quantity) + good.unit);
                    holder.setVisibility(R.id.layout_ivy, View.GONE);
                    // Only the first row carries the re-choose button, and its text is just
                    // spaces.
                    holder.setVisibility(R.id.tv_goPromotion, pos != 0 ? View.GONE : View.VISIBLE);//只有第一个有一个重新换购
                    holder.setTextView(R.id.tv_goPromotion, "   ");
                }

                @Override
                public void onItemClick(X1BaseViewHolder holder, View convertView, int position) {
                    Bean_DataLine_SearchGood2 good = additionalItemProductSet.get(position);
                    switch (convertView.getId()) {
                        case R.id.tv_goPromotion:
                            if (isFdHbForGift) {//设置赠品
                                if (position == 0) {
                                    // Needs the gift permission and a tap on the first row. The
                                    // whole exchange list is sent as JSON with the order add-price
                                    // label.
                                    startActivityWithAnim(ChangeOrderHangActivity.class, false, "整单加价购", XJsonUtils.obj2String(additionalItemProductSet));
                                }
                            }
                            break;
                    }
                }

            }));
        }
    }

    /**
     * Starts the batch editor from the gift's current amounts by copying each batch quantity into
     * userSelectQuantity, or with an empty list when the gift has no batches. Result 833 goes to
     * changeGift, and currentGiftItem must already be set.
     */
    private void getGiftPiciInfo() {//赠品编辑批次
        if (currentGiftItem.batchList != null) {
            for (BeanPdaPici batch : currentGiftItem.batchList) {
                batch.userSelectQuantity = batch.quantity;
            }
        } else {
            currentGiftItem.batchList = new ArrayList<>();
        }
        api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 833, tag, null, null, XJsonUtils.obj2String(currentGiftItem), null);
    }

    private void showOrderGiftList() {
        if (currentGWCData != null) {
            List<Bean_DataLine_SearchGood2> giftItems = currentGWCData.giftProductSet;
            // With no gifts only the list is hidden; currentGiftItems and adapter_giftGoods keep
            // their earlier values.
            if (giftItems == null || giftItems.size() == 0) {
                setVisibility(R.id.listview_giftGoods, View.GONE);
                return;
            }
            currentGiftItems = giftItems;
            // Asynchronous. Its callback marks run-out gifts in currentGiftItems and refreshes
            // adapter_giftGoods, which is assigned below.
            getInvalidGift();

            setVisibility(R.id.layout_giftList, View.VISIBLE);
            setVisibility(R.id.listview_giftGoods, View.VISIBLE);
            XFixHeightListView listview_giftGoods = (XFixHeightListView) getItemView(R.id.listview_giftGoods);
            listview_giftGoods.setDividerHeight(0);
            adapter_giftGoods = new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_giftitem, giftItems,
                    new int[]{R.id.tv_count2, R.id.iv_del2, R.id.iv_add2, R.id.tv_goPromotion},
                    null, new X1BaseListener() {
                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View convertView, int position) {

                }

                @Override
                public void viewHolder(X1BaseViewHolder holder, int pos) {
                    Bean_DataLine_SearchGood2 good = currentGiftItems.get(pos);
                    if (pos == currentGiftItems.size() - 1) {
                        holder.setVisibility(R.id.iv_divline, View.GONE);
                    } else {
                        holder.setVisibility(R.id.iv_divline, View.VISIBLE);
                    }
                    XGlideUtils.loadImage(activity, good.headImage,
                            holder.getImageView(R.id.iv_itemPhoto),
                            R.mipmap.default_square, R.mipmap.default_square);
                    holder.setTextView(R.id.tv_productTypeName, "赠品");
                    holder.setTextView(R.id.tv_giftname, good.itemName + (TextUtils.isEmpty(good.skuBarcode) ? "" : "[" + good.skuBarcode + "]"));
                    holder.setTextView(R.id.tv_giftspec, good.specName);
                    holder.setTextView(R.id.tv_giftprice, XNumberUtils.formatDoubleX(good.dealUnitPrice) + "/" + good.unit);
                    holder.setTextView(R.id.tv_inq, (XNumberUtils.formatDoubleX(good.invQty)));
                    holder.setTextView(R.id.tv_giftcount, XNumberUtils.formatDoubleX(good.quantity) + good.unit);
                    holder.setTextView(R.id.tv_count2, (XNumberUtils.formatDoubleX(good.quantity)));
                    holder.setVisibility(R.id.layout_ivy, View.GONE);
                    holder.setVisibility(R.id.tv_goPromotion, pos == 0 ? View.VISIBLE : View.GONE);
                    holder.setTextView(R.id.tv_goPromotion, "   ");

                    // Quantity buttons appear only when a cart promotion exists, its plan type is
                    // not P008, and the gift is a batch or unique-code item; otherwise a fixed
                    // count is shown. planType must not be null.
                    if (currentGWCData.cartPromotion == null || currentGWCData.cartPromotion.planType.equals("P008") || !(apii.isPici(tag, good) || apii.isWeiyima(tag, good))) {
                        holder.setVisibility(R.id.ll_gift_addordel, View.GONE);
                        holder.setVisibility(R.id.ll_gift_count, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.ll_gift_addordel, View.VISIBLE);
                        holder.setVisibility(R.id.ll_gift_count, View.GONE);
                    }

                    // Gifts flagged by getInvalidGift get the run-out overlay.
                    if (good.isGiveAway) {
                        holder.setVisibility(R.id.layout_itemPhoto_noCount, View.VISIBLE);
                        holder.setTextView(R.id.tv_tipInfo, "已赠完");
                    } else {
                        holder.setVisibility(R.id.layout_itemPhoto_noCount, View.GONE);
                    }
                }

                @Override
                public void onItemClick(X1BaseViewHolder holder, View convertView, int position) {
                    Bean_DataLine_SearchGood2 good = currentGiftItems.get(position);
                    // Recorded before dispatch, so getGiftPiciInfo, the unique-code screen and
                    // changeGift all see the gift that was tapped.
                    currentGiftItem = good;
                    switch (convertView.getId()) {
                        case R.id.iv_del2:
                        case R.id.iv_add2:
                        case R.id.tv_count2:
                            // Batch gifts open the batch editor, and unique-code gifts open code
                            // entry with result 125. A tap on any other gift does nothing.
                            if (apii.isPici(tag, good)) {//批次商品
                                getGiftPiciInfo();
                            } else {
                                // 扫描唯一码 先拿到唯一码
                                if (apii.isWeiyima(tag, currentGiftItem)) {
                                    startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentGiftItem, XJsonUtils.obj2String(currentGiftItem.barcodeList), -1.0), 125);
                                }
                            }
                            break;
                        case R.id.tv_goPromotion:
                            if (isFdHbForGift) {//设置赠品
                                if (position == 0) {
                                    // Needs the gift permission and the first row; the whole gift
                                    // list is sent as JSON with the order-gift label.
                                    startActivityWithAnim(ChangeOrderHangActivity.class, false, "整单赠品", XJsonUtils.obj2String(currentGiftItems));
                                }
                            }
                            break;
                    }
                }
            });
            listview_giftGoods.setAdapter(adapter_giftGoods);
        }
    }

    /**
     * Resets every row and flag that depends on the order type, then turns on what the doc type
     * needs. Pickup is the default mode; only a delivery type of "shsm" on a Booking or CreditSale
     * cart switches to delivery.
     */
    private void showOrderType() {
        if (currentGWCData != null) {
            Bean_DocTypeInfo docTypeInfo = currentGWCData.docTypeInfo;
            if (docTypeInfo != null) {
                docType = docTypeInfo.docType;
                setTextView(R.id.tv_saleType, docTypeInfo.orderTypeName);
                apii.setCurrentShouYinOrderType(docType);
                //配送时间   Retail 零售配送时间不显示
                setVisibility(R.id.ll_deliveryTime, View.GONE);
                setVisibility(R.id.ll_takeExpiryDate, View.GONE);
                setVisibility(R.id.ll_sheqi, View.GONE);
                setVisibility(R.id.ll_takeCard, View.GONE);
                setVisibility(R.id.ll_stockLock, View.GONE);
                isLockStock = currentGWCData.retailStockLockEnable;
                Switch sw_isStockLock = (Switch) getItemView(R.id.sw_isStockLock);
                sw_isStockLock.setChecked(isLockStock);
                isSheZhang = false;
                bookingMemberMust = 0;
                isPeisong = false;
                sw_peisong.setChecked(false);
                setVisibility(R.id.ll_addressInfo, View.GONE);
                isSelectMember = false;
                apii.setCurrentZTPSType(TryShopping_API.ZT_type);//默认购物车是自提类型,其他情况,"预售  赊账",设置为配送...

                if ("Retail".equalsIgnoreCase(docType)) {//零售
                    Bean_TakeCardNoInfo takeCardNoInfo = currentGWCData.takeCardNoInfo;
                    // Retail shows the take-card block when either a card number or a
                    // dine-in/takeaway choice is enabled. takeCardNoInfo and takeTypeInfo must not
                    // be null for Retail.
                    if (takeCardNoInfo.isTakeCardNo == 1 || currentGWCData.takeTypeInfo.isTakeType == 1) {
                        setVisibility(R.id.ll_takeCard, View.VISIBLE);
                        RadioGroup rg_type = (RadioGroup) getItemView(R.id.rg_type);
                        // Any take type other than the dine-in label selects the takeaway button.
                        rg_type.check(currentGWCData.takeTypeInfo.takeType.equals("堂食")
                                ? R.id.rb_tangshi : R.id.rb_waidai);
                        setVisibility(R.id.rg_type, currentGWCData.takeTypeInfo.isTakeType == 1 ? View.VISIBLE : View.GONE);


                        setVisibility(R.id.ll_takeCardNo, takeCardNoInfo.isTakeCardNo == 1 ? View.VISIBLE : View.GONE);
                        // Type 1 shows the number in the tappable view, which opens
                        // ChangeTextActivity; any other type shows it read-only.
                        if (takeCardNoInfo.takeCardNoType == 1) {
                            setTextView(R.id.tv_takeCardNo1, takeCardNoInfo.takeCardNo);
                            setVisibility(R.id.tv_takeCardNo1, View.VISIBLE);
                            setVisibility(R.id.tv_takeCardNo, View.GONE);
                        } else {
                            setTextView(R.id.tv_takeCardNo, takeCardNoInfo.takeCardNo);
                            setVisibility(R.id.tv_takeCardNo, View.VISIBLE);
                            setVisibility(R.id.tv_takeCardNo1, View.GONE);
                        }
                    } else {
                        setVisibility(R.id.ll_takeCard, View.GONE);
                    }

                } else if ("Booking".equalsIgnoreCase(docType)) {//预售
                    bookingMemberMust = docTypeInfo.bookingMemberMust;
                    notChangeTakeExpiryDate = docTypeInfo.notChangeTakeExpiryDate;

                    // Booking shows the stock-lock row, which the global switch checked below may
                    // hide again.
                    setVisibility(R.id.ll_stockLock, View.VISIBLE);
                    Bean_DeliveryTypeInfo info = currentGWCData.deliveryTypeInfo;
                    if (info != null) {
                        setVisibility(R.id.ll_deliveryTime, View.VISIBLE);
                        String deliveryType = info.deliveryType;
                        // Pickup ("xcth") shows the expiry date cut to 10 characters and relabels
                        // the time row. takeDate is used only when it has at least 10 characters,
                        // so the substring cannot go out of range.
                        if ("xcth".equalsIgnoreCase(deliveryType)) {
                            setVisibility(R.id.ll_takeExpiryDate, View.VISIBLE);
                            setTextView(R.id.tv_takeExpiryDate, docTypeInfo.takeExpiryDate != null && docTypeInfo.takeExpiryDate.length() > 10 ? docTypeInfo.takeExpiryDate.substring(0, 10) : docTypeInfo.takeExpiryDate);
                            setTextView(R.id.text_deliveryTime, "提货时间");
                            getTextView(R.id.tv_deliveryTime).setHint("请选择提货时间");
                            if (!TextUtils.isEmpty(info.takeDate) && info.takeDate.length() >= 10) {
                                setTextView(R.id.tv_deliveryTime, info.takeDate.substring(0, 10) + " " + info.takeTimeQuantums);
                            }
                        } else if ("shsm".equalsIgnoreCase(deliveryType)) {//配送
                            // Delivery switches the API to delivery mode, turns the switch on and
                            // shows the address block.
                            apii.setCurrentZTPSType(TryShopping_API.PS_type);
                            isPeisong = true;
                            sw_peisong.setChecked(true);
                            setVisibility(R.id.ll_addressInfo, View.VISIBLE);

                            setTextView(R.id.text_deliveryTime, "预配送时间");
                            getTextView(R.id.tv_deliveryTime).setHint("请选择预配送时间");
                            if (!TextUtils.isEmpty(info.takeDate) && info.takeDate.length() >= 10) {
                                setTextView(R.id.tv_deliveryTime, info.takeDate.substring(0, 10) + " " + info.takeTimeQuantums);
                            }

                            showPeisongAddress();//配送地址
                        }
                    }
                } else if ("CreditSale".equalsIgnoreCase(docType)) {//赊销赊账
                    // For a credit sale, a fixed creditDate shows the repayment month and day;
                    // otherwise the credit period is shown in days.
                    isSheZhang = true;

                    if (!TextUtils.isEmpty(docTypeInfo.creditDate)) {
                        setVisibility(R.id.ll_repayDate, View.VISIBLE);
                        setVisibility(R.id.ll_sheqi, View.GONE);
                        Date date = XDateUtils.getDate(docTypeInfo.creditDate, "yyyy-MM-dd HH:mm:ss");
                        // Date.getMonth is 0-based, hence the +1: a month index of 4 is shown as
                        // 5月.
                        setTextView(R.id.tv_repayDate, (date.getMonth() + 1) + "月" + date.getDate() + "日");
                    } else {
                        setVisibility(R.id.ll_sheqi, View.VISIBLE);
                        setVisibility(R.id.ll_repayDate, View.GONE);
                        setTextView(R.id.tv_sheqi, docTypeInfo.creditPeriod + "天");
                    }
                    // The credit period is saved to preferences under currentSheZhangQi.
                    XSharePreferencesUtils.saveInt("currentSheZhangQi", docTypeInfo.creditPeriod);//保存当前赊账期
                    Bean_DeliveryTypeInfo info = currentGWCData.deliveryTypeInfo;
                    if (info != null) {
                        String deliveryType = info.deliveryType;
                        L.sdk("---deliveryType=" + deliveryType);
                        // For credit sales, pickup hides the time row.
                        if ("xcth".equalsIgnoreCase(deliveryType)) {//自提先不显示配送时间
                            setVisibility(R.id.ll_deliveryTime, View.GONE);
                        } else if ("shsm".equalsIgnoreCase(deliveryType)) {//配送
                            apii.setCurrentZTPSType(TryShopping_API.PS_type);
                            isPeisong = true;
                            sw_peisong.setChecked(true);
                            setVisibility(R.id.ll_addressInfo, View.VISIBLE);
                            setVisibility(R.id.ll_deliveryTime, View.VISIBLE);
                            setVisibility(R.id.ll_stockLock, View.VISIBLE);
                            setTextView(R.id.text_deliveryTime, "预配送时间");
                            if (!TextUtils.isEmpty(info.takeDate) && info.takeDate.length() >= 10) {
                                setTextView(R.id.tv_deliveryTime, info.takeDate.substring(0, 10) + " " + info.takeTimeQuantums);
                            }

                            showPeisongAddress();//配送地址
                        }
                    }
                }

                // Any stock-lock row needs the global stockLock preference to be "1". A row left
                // hidden then forces isLockStock to false, so both checks must stay after the type
                // branches.
                if (!PreferenceUtil.getString("stockLock").equals("1")) {
                    setVisibility(R.id.ll_stockLock, View.GONE);
                }
                if (getItemView(R.id.ll_stockLock).getVisibility() == View.GONE) {
                    isLockStock = false;
                }
            }

        }
    }

    /**
     * Asks for a table or plate number before pending. An empty entry keeps the dialog open, and a
     * valid one goes to checkTakeCardNo. The dialog closes only through its buttons.
     */
    private void showTakeCardNoDlg() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View layout = api.getView(activity, R.layout.d_dlg_input_take_card_no);
        final EditText et = (EditText) layout.findViewById(R.id.et_text);
        layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        layout.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String takeCardNo = et.getText().toString().trim();
                if (!TextUtils.isEmpty(takeCardNo)) {
                    checkTakeCardNo(takeCardNo);
                    dialog.cancel();
                } else {
                    toast("请填写桌号/牌号.");
                }
            }
        });
        dialog.setView(layout);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Freight is shown only when it is not zero. An address without a name counts as missing, and
     * the street and house number are joined without a separator.
     */
    private void showPeisongAddress() {
        if (currentGWCData != null) {
            setTextView(R.id.tv_yunfei, "¥" + XNumberUtils.formatDoubleX(currentGWCData.expressFee));
            if (currentGWCData.expressFee == 0) {
                setVisibility(R.id.layout_yunfei, View.GONE);
            } else {
                setVisibility(R.id.layout_yunfei, View.VISIBLE);
            }
            Bean_Data_address address = currentGWCData.address;
            if (address == null || TextUtils.isEmpty(address.name)) {
                setTextView(R.id.tv_myName, "");
                setTextView(R.id.tv_myPhone, "");
                setTextView(R.id.tv_myAddress, "");
                setVisibility(R.id.tv_noAdress, View.VISIBLE);
                setTextView(R.id.tv_addressEdit, "添加");
            } else {
                setVisibility(R.id.tv_noAdress, View.GONE);
                setTextView(R.id.tv_addressEdit, "修改");
                setTextView(R.id.tv_myName, address.name);
                setTextView(R.id.tv_myPhone, address.phone);
                setTextView(R.id.tv_myAddress, address.address + address.houseNumber);
            }
        }
    }

    private void showGWCMember() {
        if (currentGWCData == null) {
            return;
        }
        // Cleared first, so a member removed since the last load leaves no coupon state behind.
        currentCartCoupon = null;
        exchangeCoupon = null;

        member = currentGWCData.member;
        if (member != null) {
            isSelectMember = true;
            App.memberPhone = member.phone;
            setVisibility(R.id.ll_notMember, View.GONE);
            setVisibility(R.id.ll_memberInfo, View.VISIBLE);
            setMemberInfo(member);//设置会员信息

            setVisibility(R.id.layout_member_youhuiquan, View.VISIBLE);
            exchangeCoupon = currentGWCData.exchangeCoupon;//购物车转换券
            // Coupon total = cart coupon amount + exchange coupon amount + freight coupon amount:
            // 10, 5 and 3 show as -¥ plus the formatted 18. A total of exactly 0 leaves the text
            // empty.
            double couponAmount = currentGWCData.couponAmount;
            if (exchangeCoupon != null) {
                couponAmount = XNumberUtils.add(couponAmount, exchangeCoupon.exchangeAmount);
            }
            couponAmount = XNumberUtils.add(couponAmount, currentGWCData.expressFeeCouponAmount);
            if (couponAmount != 0.0) {
                setTextView(R.id.tv_member_youhuiquan, "-¥" + XNumberUtils.formatDoubleX(couponAmount));
            } else {
                setTextView(R.id.tv_member_youhuiquan, "");
            }
            //---优惠券
            if (currentGWCData.cartOrderCoupon != null) {
                currentCartCoupon = currentGWCData.cartOrderCoupon.selOrderCoupons;
                List<Bean_OverFlow_Coupon> overFlowCoupons = currentGWCData.cartOrderCoupon.overflowCoupons;
                // Overflowing coupons are listed one per line with their SKU count. This dialog
                // appears again on every load while the overflow remains.
                if (overFlowCoupons != null && overFlowCoupons.size() > 0) {
                    StringBuilder sb = new StringBuilder("以下优惠券溢出：\n");
                    for (int i = 0; i < overFlowCoupons.size(); i++) {
                        if (i != 0) sb.append("\n");
                        sb.append(overFlowCoupons.get(i).couponName);
                        sb.append(" x");
                        sb.append(overFlowCoupons.get(i).couponSkus.size());
                    }
                    AlertDialog dialog = api.createAlertDialog(activity, "提示", sb.toString(), "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
            // A MemberItemBean copy is stored under "member" in preferences. The key is cleared to
            // null when the cart has no member, and the member broadcast also writes it.
            MemberItemBean b = new MemberItemBean();
            b.memberId = member.id;
            b.userName = member.userName;
            b.sex = member.sex;
            b.phone = member.phone;
            b.gradeName = member.gradeName;
            b.cardNo = member.cardNo;
            b.shoppingcardCanUse = member.shoppingcardCanUse;
            b.exclusiveCompanyName = member.exclusiveCompanyName;
            PreferenceUtil.setObject("member", b);
            // Refreshes the coupon count and the suggested coupon for this member.
            getMemberYHQCount();
        } else {
            PreferenceUtil.setObject("member", null);
            isSelectMember = false;
            setVisibility(R.id.ll_notMember, View.VISIBLE);
            setVisibility(R.id.ll_memberInfo, View.GONE);
            setVisibility(R.id.layout_member_youhuiquan, View.GONE);
        }

    }

    /**
     * Asks the server which gifts have run out; Booking carts are skipped. Each invalid gift marks
     * the first gift in currentGiftItems with the same specId and adds its name, so A and B
     * running out give "A、B" followed by the continue prompt.
     */
    private void getInvalidGift() {
        if ("Booking".equalsIgnoreCase(docType)) {//预售类型
            return;
        }

        apii.getGwcGiftResult(activity, new XResponseListener2<Response_getGwcGiftResult>() {
            @Override
            public void succeed(Response_getGwcGiftResult response, Map<String, String> resultMap) {
                // With no data nothing is marked, and isGiveAway stays false from the reset in the
                // load.
                if (response == null || response.data == null) return;
                List<Bean_gwc_invalidGift> invalidGifts = response.data.invalidGifts;
                if (invalidGifts != null && invalidGifts.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (Bean_gwc_invalidGift iG : invalidGifts) {
                        for (Bean_DataLine_SearchGood2 good : currentGiftItems) {
                            // good.specId must not be null for this comparison.
                            if (good.specId.equals(iG.specId)) {
                                good.isGiveAway = true;
                                sb.append(iG.itemName);
                                sb.append("、");
                                break;
                            }
                        }
                    }
                    adapter_giftGoods.notifyDataSetChanged();
                    if (sb.length() > 0) {
                        sb.delete(sb.length() - 1, sb.length());
                        giveAwayText = sb.append("已赠完，是否继续提交订单？").toString();
                        isGiveAway = true;
                    }
                }
            }

            @Override
            public void failed(String method, String errMsg) {
                toast(errMsg);
            }
        });
    }

    /**
     * An orderCount other than "0" means pending orders already use this number, so the user is
     * asked, and only confirm goes on; with none, it goes straight on. Either way
     * update_gwc_TakeCardNo runs with isPend true, so the pending order is created next.
     */
    private void checkTakeCardNo(final String takeCardNo) {
        showLoad();
        apii.checkTakeCardNo(activity, takeCardNo, new XResponseListener2<Response_get_gwc_TakeTypes>() {
            @Override
            public void succeed(Response_get_gwc_TakeTypes response, Map<String, String> resultMap) {
                if (!response.orderCount.equals("0")) {
                    hideLoad();
                    api.createAlertDialog(activity, "提示", "当前桌号/牌号已存在未收银的挂单,\n是否继续挂单操作", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            switch (i) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    update_gwc_TakeCardNo(takeCardNo, true);
                                    break;
                            }
                            dialogInterface.dismiss();
                        }
                    }).show();
                } else {
                    update_gwc_TakeCardNo(takeCardNo, true);
                }
            }

            @Override
            public void failed(String method, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    /**
     * When the hang settings have openCard "1", the user is asked for a number first. Otherwise,
     * including a null response, the order is pended directly with the loader still showing.
     */
    private void checkGuaDan() {//挂单
        showLoad();
        apii.getGlueSetInfo(activity, "hang", new XResponseListener2<Response_get_gwc_TakeTypes>() {
            @Override
            public void succeed(Response_get_gwc_TakeTypes response, Map<String, String> resultMap) {
                if (response != null && response.openCard.equals("1")) {
                    hideLoad();
                    showTakeCardNoDlg();
                } else {
                    addOrder_guadan();
                }
            }

            @Override
            public void failed(String method, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    /**
     * isPend true continues straight to addOrder_guadan. false is used after editing the number:
     * it hides the loader and reloads.
     */
    private void update_gwc_TakeCardNo(String takeCardNo, final boolean isPend) {
        showLoad();
        apii.update_gwc_TakeCardNo(activity, takeCardNo, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam entity, Map<String, String> otherResult) {
                if (isPend) {
                    addOrder_guadan();
                } else {
                    hideLoad();
                    gwclist();
                }
            }

            @Override
            public void failed(String method, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    /**
     * Rebuilds the full gift selection and sends it. The tapped gift gets the new unique codes or
     * batches, with quantity = number of codes + sum of chosen batch amounts: three codes give 3,
     * and batches of 1 and 3 give 4. Every other gift is sent with its current values.
     */
    private void changeGift(List<Bean_Items_detail_uniqueCode> wyms, List<BeanPdaPici> piciList) {
        showLoad(false);
        List<Bean_ProductList_zpItem> list_gift = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 good : currentGiftItems) {
            Bean_ProductList_zpItem item = new Bean_ProductList_zpItem();
            item.giftMustQty = good.giftMustQty;
            // currentGiftItem was taken from currentGiftItems in the click handler, so this
            // matches the edited row.
            if (good.equals(currentGiftItem)) {
                item.specId = good.specId;

                int quantity = 0;
                // Unique-code results (request 125) arrive with piciList null, and batch results
                // (833) arrive with wyms null, so only one source adds to the quantity.
                if (wyms != null) {
                    List<String> uniqueCodeSet = new ArrayList<>();
                    for (Bean_Items_detail_uniqueCode walkMarket : wyms) {
                        uniqueCodeSet.add(walkMarket.barcode);
                    }
                    item.uniqueCodeSet = uniqueCodeSet;
                    quantity = uniqueCodeSet.size();
                }
                item.barcodeList = wyms;

                item.batchList = piciList;
                if (item.batchList != null) {
                    for (BeanPdaPici batch : item.batchList) {
                        // The chosen amount is written into batch.quantity, which is the value
                        // sent to the server.
                        batch.quantity = batch.userSelectQuantity;
                        quantity += batch.quantity;
                    }
                }
                item.quantity = quantity;
            } else {
                item.specId = good.specId;
                item.quantity = good.quantity;
                item.uniqueCodeSet = good.uniqueCodeSet;
                item.barcodeList = good.barcodeList;
                item.batchList = good.batchList;
                // Untouched gifts keep their quantity. Their batches keep quantity too, and
                // userSelectQuantity is set to match it in the objects held in currentGiftItems.
                if (item.batchList != null) {
                    for (BeanPdaPici batch : item.batchList) {
                        batch.userSelectQuantity = batch.quantity;
                    }
                }
            }
            list_gift.add(item);
        }
        // On success, gwclist reloads the cart and hides the loader shown above.
        apii.select_GWC_order_zpItem_buyNow(activity, list_gift, shopCartKey, null, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> resultMap) {
                gwclist();
            }

            @Override
            public void failed(String method, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    /**
     * Set by the stock-shortage and stock-lock confirmations before they change the cart. gwclist
     * consumes it to call submit_shouyin again, and the failure handlers of those changes clear
     * it.
     */
    boolean isContinueShouYin = false;//刷新购物车后，是否自动继续下单支付

    /**
     * 检查，如果提交的商品有0库存的 提示,
     */
    private void checkShopCartStock() {
        // First server check of a submission. Only the first non-empty group is reported, in this
        // order: short items, short gifts, short add-price items. With everything in stock it
        // moves on to checkShopCartLimit with the loader still showing.
        showLoad();
        apii.checkShopCartStock(activity, shopCartKey, true, new XResponseListener2<Response_checkShopCartStock>() {
            @Override
            public void succeed(Response_checkShopCartStock result, final Map<String, String> resultMap) {
                // A missing result ends the submission with no message.
                if (result == null || result.data == null) {
                    hideLoad();
                    return;
                }
                isAllowToSubmitOrder = result.data.isAllowToSubmitOrder;
                if (result.data.products != null && result.data.products.size() > 0) {
                    hideLoad();
                    // No confirm label is passed when the server disallows submission. Confirming
                    // cleans invalid gifts, reloads and then resumes.
                    showAlertDialog("以下商品库存不足，请重新修改购物车商品：\n" + getTitleText(result.data.products), !isAllowToSubmitOrder);
                } else if (result.data.giftProducts != null && result.data.giftProducts.size() > 0) {
                    hideLoad();
                    showAlertDialog("购物车存在库存不足的赠品，继续下单将按最大库存数提交，是否确认提交订单？\n" + getTitleText(result.data.giftProducts), !isAllowToSubmitOrder);
                } else if (result.data.additionProducts != null && result.data.additionProducts.size() > 0) {
                    hideLoad();
                    showAlertDialog("购物车存在库存不足的赠品，继续下单将按最大库存数提交，是否确认提交订单？\n" + getTitleText(result.data.additionProducts), !isAllowToSubmitOrder);
                } else {//所有商品都存在库存
                    checkShopCartLimit();
                }
            }

            // One line per product, the name followed by the spec when present and then the
            // shortage text.
            private String getTitleText(List<Bean_checkShopCartStock_info> productList) {
                StringBuilder sb = new StringBuilder();
                for (Bean_checkShopCartStock_info entity : productList) {
                    sb.append(entity.itemName);
                    if (!TextUtils.isEmpty(entity.specName)) {
                        sb.append(" ").append(entity.specName);
                    }
                    sb.append("库存不足\n");
                }
                return sb.toString();
            }

            @Override
            public void failed(String errorCode, final String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    /**
     * 检查限购&赠送优惠数量
     */
    private void checkShopCartLimit() {
        // Runs after the stock check, with its loader still showing. Purchase limits block the
        // order with a close-only dialog, and a failed coupon gift check asks whether to continue;
        // otherwise doShouYin runs.
        apii.checkShopCartLimit(activity, shopCartKey, new XResponseListener2<Response_checkShopCartLimit>() {
            @Override
            public void succeed(Response_checkShopCartLimit result, Map<String, String> resultMap) {
                if (result == null || result.data == null) {
                    hideLoad();
                    return;
                }
                hideLoad();
                if (result.data.nonPassLimitItems != null && result.data.nonPassLimitItems.size() > 0) {
                    showShopCartLimitDlg(result.data.nonPassLimitItems);
                } else if (result.data.cartCouponCheckResp != null && !result.data.cartCouponCheckResp.success) {
                    showCouponLimitDlg(result.data.cartCouponCheckResp.coupons);
                } else {
                    doShouYin();
                }
            }

            @Override
            public void failed(String method, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    /**
     * Coupon names are joined with "、". Confirm sets addOrderWithoutCoupon before doShouYin, so
     * the flag reaches payment or the credit order.
     */
    private void showCouponLimitDlg(List<Bean_cart_coupons_info> coupons) {
        StringBuilder sb = new StringBuilder();
        for (Bean_cart_coupons_info coupon : coupons) {
            sb.append(coupon.couponName);
            sb.append("、");
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        sb.append("赠送数量不足，将按剩余可赠送数量下单，是否继续下单？");
        api.createAlertDialog(activity, "提示", sb.toString(), "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        addOrderWithoutCoupon = true;
                        doShouYin();
                        break;
                }
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Lists the items over their purchase limit; more than five rows fix the list area at 200dp.
     * Only the close button dismisses it, and nothing continues the submission, so the cart has to
     * be changed first.
     */
    private void showShopCartLimitDlg(final List<Bean_checkShopCartLimit> list) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View layout = api.getView(activity, R.layout.d_dlg_shopcart_limit);

        LinearLayout ll_recyclerView = (LinearLayout) layout.findViewById(R.id.ll_recyclerView);
        if (list.size() > 5) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_recyclerView.getLayoutParams();
            params.height = api.dp2px(200.0F);
            ll_recyclerView.setLayoutParams(params);
        }

        XRecyclerViewHelper helper = new XRecyclerViewHelper(activity,
                (RecyclerView) layout.findViewById(R.id.recyclerView),
                new XAdapter_RecyclerView(list, R.layout.d_listview_shopcart_limit,
                        null, new XAdapterListener_RecyclerView_ListView() {
                    @Override
                    public void onItemClick(XViewHolder_RecyclerView_ListView holder, View convertView, int pos) {
                    }

                    @Override
                    public void viewHolder(XViewHolder_RecyclerView_ListView holder, int pos) {
                        Bean_checkShopCartLimit entity = list.get(pos);
                        holder.setTextView(R.id.tv_content, entity.itemName);
                        holder.setTextView(R.id.tv_limit, String.format("限购%s件", XNumberUtils.formatDoubleX(entity.limitQty)));
                        holder.getItemView(R.id.line).setVisibility(pos == list.size() - 1 ? View.GONE : View.VISIBLE);
                    }

                }));
        layout.findViewById(R.id.tv_close).setOnClickListener(v -> dialog.dismiss());
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
        dialog.setView(layout);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Entry point of a submission. isCheckCost is true only when the user has already accepted the
     * zero-amount warning, so that warning is skipped on the second pass.
     */
    private void submit_shouyin(boolean isCheckCost) {
        addOrderWithoutCoupon = false;
        boolean submitCheckOk = submitCheckOk(isCheckCost);
        if (submitCheckOk) {
            checkShopCartStock();
        }
    }

    /**
     * Last step. Credit sales ask for confirmation and order without payment. Otherwise
     * PayTypeListActivity receives the payable amount, the member, whether coupons apply, the
     * deduction amount, the cart key and addOrderWithoutCoupon; nothing opens if the cart data is
     * null.
     */
    private void doShouYin() {
        if (isSheZhang) {// 赊账
            pop_shezhang.show();
        } else {// 正常收银
            // Coupons count toward payment only when the cart has a coupon and a member.
            boolean canUseYHQ = currentGWCData != null && currentGWCData.cartCoupon != null && member != null;//参与计算优惠券金额
            if (currentGWCData != null) {
                double youhuiquanMoney = 0;
                if (currentGWCData.deductInfo != null) {
                    youhuiquanMoney = currentGWCData.deductInfo.availableDeductAmount;
                }
                // The equity-card tag is passed through; every other tag becomes the retail order
                // tag.
                String payTag = tag != null && tag.equals("TAG_Member_quanyi_card") ? tag : "TAG_Add_New_XiaDan_XiaoShou";
                startActivityWithAnim(PayTypeListActivity.class, false, payTag,
                        currentGWCData.amountActuallyPaid, member, canUseYHQ, youhuiquanMoney, shopCartKey, addOrderWithoutCoupon);
            }
        }
    }

    AlertDialog pop_shezhang;//		赊账订单弹框
    AlertDialog pop_noAddress;

    /**
     * Creates a pending order from the cart. It then resets the order type and the cached stock
     * order, opens the main screen, stores the new id and starts the print task.
     */
    private void addOrder_guadan() {
        showLoad();
        apii.addOrder_guadan_buyNow(activity, shopCartKey, new XResponseListener2<Response_addPendOrder>() {
            @Override
            public void succeed(Response_addPendOrder entity, Map<String, String> otherResult) {
                apii.resetDefaultShouYinOrderType();
                StockUtil.clearOrder();
                api.startActivitySerializable(activity, App.getMainClass(), true);//进入首页
                pendOrderId = entity.data;

                //获取挂单详情并打印
                new PendOrderDetailTask().send();
            }

            @Override
            public void failed(String method, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    /**
     * 打印挂单厨房小票
     */
    private void printTicket() {
        // Without a connected socket this call only starts connecting: to the saved device when
        // one is stored, otherwise through the device scanner. The current ticket is not printed
        // in that case.
        if (App.bluetooth_Socket_api.socket == null || !App.bluetooth_Socket_api.socket.isConnected()) {
            toast("正在连接蓝牙打印机...");
            String SPPUUID = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_0", 1);
            if (TextUtils.isEmpty(SPPUUID)) {
                api.startActivitySerializable(activity, ScanBluetoothDevicesListActivity_BluetoothSocket_1.class, false);
            } else {
                App.bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(SPPUUID);
            }
        } else {
            L.sdk("开始打印....");
            showLoad();//请求模板配置

            // Fetches the KitchenPrint template for the company. A null print set returns
            // silently, and an empty template id shows a message instead of printing.
            apii.getPrintInfo(activity, "KitchenPrint", LoginManager.getCompanyId(), new XResponseListener<Response_printInfo>() {
                @Override
                public void succeed(Response_printInfo response) {
                    hideLoad();
                    Bean_PrintSet_printinfo printSet = response.printSet;
                    if (printSet == null) {
                        return;
                    } else if (TextUtils.isEmpty(printSet.templateId)) {//未配置打印模板
                        toast("系统没有配置打印模板.");
                        return;
                    }
                    // A new printer helper is made for each print, and the template id is set on
                    // the shared bean just before printing.
                    printMessageOfPayment = new PrintMessageOfPayment(activity);
                    printMessageBean.receiptTemplate = printSet.templateId;

                    printMessageOfPayment.printByXPrintApi(printMessageBean);
                }

                @Override
                public void failed(int code, String msg) {
                    hideLoad();
                    toast(msg);
                }
            });

        }
    }

    /**
     * Copies the order header into printMessageBean and appends one row per order item with its
     * name, spec, labels and formatted quantity. data.order must not be null.
     */
    private void initPrintMessageBean(PendOrderDetailResponse data) {
        printMessageBean.printType = "Pend";
        printMessageBean.groudName = LoginManager.getGroupName();
        printMessageBean.takeCardNo = data.order.takeCardNo;//桌号/牌号
        printMessageBean.createName = data.order.createName;
        printMessageBean.orderNo = data.order.orderNo;
        printMessageBean.deliveryType = data.order.deliveryTypeName;//配送方式
        printMessageBean.remark = data.order.remark;//订单整单备注
        printMessageBean.service_tel = "-----";// 客服电话

        for (int i = 0; i < data.getOrderItem().size(); i++) {
            PrintMessage_orders_Bean bean = new PrintMessage_orders_Bean();
            Bean_DataLine_SearchGood2 item = data.getOrderItem().get(i);
            bean.name = item.itemName;
            bean.specName = item.specName;//规格名
            bean.labels = item.labels;//商品标签
            bean.quantity = XNumberUtils.formatDoubleX(item.quantity);//商品数量
            printMessageBean.lists.add(bean);
        }
    }

    private void showAlertDialog(String message, boolean isProhitbit) {
        // isProhitbit passes no confirm label. Confirm sets isContinueShouYin and cleans invalid
        // gifts, and the reload that follows resumes the submission.
        api.createAlertDialog(activity, "提示", message, isProhitbit ? null : "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        isContinueShouYin = true;
                        cleanInvalidOrderGift();
                        break;
                }
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Local checks that run before the server checks, in this order: a member for mandatory-member
     * Booking and for CreditSale, zero-amount equityType 1 items (unless already accepted),
     * negative stock while the stock lock is on, and gifts that ran out. Each warning returns
     * false, and its dialog restarts submission on confirm. currentGWCData must not be null.
     */
    private boolean submitCheckOk(boolean isCheckNoCost) {
        if ("Booking".equalsIgnoreCase(docType) //预售单
                && bookingMemberMust == 1) {//并且预售必须要有会员
            if (member == null) {
                toast("预售订单必须选择会员.");
                return false;
            }
        } else if ("CreditSale".equalsIgnoreCase(docType)) {//赊销单判断
            if (member == null) {
                toast("赊销订单必须选择会员.");
                return false;
            }
        }
        // Collects names as "[A]、[B]、"; the dialog drops the last character, which gives
        // "[A]、[B]".
        StringBuilder sb = new StringBuilder();
        boolean needCheckCost = false;//是否有0金额的权益商品
        boolean lessThanZeroStock = false;//是否有库存小于0的商品
        if (currentGWCData.cartItems != null && currentGWCData.cartItems.size() > 0) {
            for (Bean_CartItems gift : currentGWCData.cartItems) {
                for (Bean_DataLine_SearchGood2 gift2 : gift.productSet) {
                    // A zero line amount counts only for equityType 1 items whose
                    // mentityCardUnifiedPrice is false.
                    if (gift.dealPriceAmount == 0.0 && gift2.equityType == 1 && !gift2.mentityCardUnifiedPrice) {
                        needCheckCost = true;
                        sb.append(String.format("[%s]", gift2.itemName));
                        sb.append("、");
                    }
                    if (gift2.invQty < 0.0) {
                        lessThanZeroStock = true;
                    }
                }
            }
        }

        // Confirm calls submit_shouyin(true), so this warning is skipped next time while every
        // later check still runs.
        if (!isCheckNoCost && needCheckCost) {
            api.createAlertDialog(activity, "提示", String.format("%s小计金额为0，是否继续收银？", sb.substring(0, sb.length() - 1)), "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            submit_shouyin(true);
                            break;
                    }
                    dialog.dismiss();
                }
            }).show();
            return false;
        } else if (isLockStock && lessThanZeroStock) {//锁定库存时有商品库存不足，需取消锁定
            // Confirm turns the lock off through doLockStock, whose reload resumes the submission
            // with isLockStock then false.
            api.createAlertDialog(activity, "提示", "您要锁定库存的商品当前库存不足，需要取消库存锁定，是否继续下单？", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            isContinueShouYin = true;
                            doLockStock();
                            break;
                    }
                    dialog.dismiss();
                }
            }).show();
            return false;
        } else {
            // Reached only when the earlier checks pass. Confirming cleans the run-out gifts, and
            // the reload clears isGiveAway before resuming.
            if (isGiveAway) {//赠品已赠完
                showAlertDialog(giveAwayText, false);
                return false;
            }
        }
        return true;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.ll_selectUser, R.id.ll_saleType, R.id.ll_sheqi_select, R.id.ll_takeExpiryDate,
                R.id.view_isPeisong, R.id.tv_submit, R.id.tv_pend, R.id.ll_notMember, R.id.ll_member,//点击
                R.id.ll_selectMember, R.id.ll_selectAddress, R.id.ll_orderDetail, R.id.layout_orderYH, R.id.tv_edit,//点击
                R.id.layout_member_youhuiquan, R.id.ll_dj_gift, R.id.ll_dj_hgGoods, R.id.layout_remark,//点击
                R.id.iv_scanGoods, R.id.iv_selectGoods, R.id.layout_depositOrder, R.id.ll_deliveryTime,//点击
                R.id.layout_stockLock, R.id.tv_takeCardNo1,//点击
                R.id.ll_postingDate,//点击
        };
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_scanGoods://扫描商品
                // Equity-card purchases cannot be mixed with other goods, so scanning, picking
                // goods and opening the cart detail are blocked for that tag.
                if (tag != null && tag.equals("TAG_Member_quanyi_card")) {//直接购买权益卡
                    toast("直接购买权益卡，暂不支持与其他商品一起下单.");
                    return;
                }
                startActivityWithAnim(ScanActivity_xdsy.class, false, "TAG_Add_New_XiaDan_XiaoShou");
                break;
            case R.id.iv_selectGoods://选择商品
                if (tag != null && tag.equals("TAG_Member_quanyi_card")) {//直接购买权益卡
                    toast("直接购买权益卡，暂不支持与其他商品一起下单.");
                    return;
                }
                startActivity(GoodsListsActivity.createIntent(activity, "TAG_Add_New_XiaDan_XiaoShou"));
                break;
            case R.id.layout_depositOrder:
                // Deposit orders need a member. The member id, the PROCESSING and YP filters and
                // the orders already attached are passed.
                if (member == null) {
                    toast("请先选择会员才能选择抵扣的订金单.");
                    return;
                }
                api.startActivityForResultSerializable(activity, DepositOrderListActivity.class, CODE_CHOOSE_DEPOSIT_ORDER, "TAG_Submit_XDSY_Order", member.id, "PROCESSING", "YP", XJsonUtils.obj2String(list_depositOrder));
                break;
            case R.id.layout_member_youhuiquan://顾客优惠券
                startActivityWithAnim(SelectShopCartMemberYHQActivity.class, false, "TAG_Member_choose_youhui_quan", XJsonUtils.obj2String(currentCartCoupon), shopCartKey, XJsonUtils.obj2String(optimalCoupon));
                break;
            case R.id.layout_orderYH:
                if (currentGWCData != null) {
                    // The manual discount opens while something remains to pay or a manual
                    // discount already exists: a cart that pays 0 with a manual discount of 20
                    // still opens it.
                    if (currentGWCData.amountActuallyPaid > 0 || currentGWCData.customDiscountAmount > 0) {
                        orderYouhuiType();
                    } else {
                        toast("商品总额为0，不能进行整单手工折扣.");
                    }
                }
                break;
            case R.id.layout_remark://订单备注
                api.startActivityForResultSerializable(activity, RemarkActivity.class, 7100, "TAG_Add_New_XiaDan_XiaoShou", getStringByTextView(R.id.tv_remark));
                break;
            case R.id.layout_stockLock://库存锁定
                doLockStock();
                break;
            case R.id.ll_deliveryTime://提货时间
                api.startActivityForResultSerializable(activity, DeliveryTimeTypeListActivity.class, CODE_CHOOSE_DELIVERY_TIME, getTextView(R.id.text_deliveryTime).getText().toString(), getTextView(R.id.tv_deliveryTime).getText().toString());
                break;
            case R.id.ll_dj_gift://整单赠品
                // P008 plans use their own selector; other plans, or no plan, use the general gift
                // picker. currentGWCData must not be null.
                if (currentGWCData.cartPromotion != null) {
                    if (currentGWCData.cartPromotion.planType.equals("P008")) {
                        startActivityWithAnim(SelectDieJiaP007P008ForRetailActivity.class, false, "整单赠品", currentGWCData);
                        break;
                    }
                }
                startActivityWithAnim(SelectShopCartGiftOrHGListActivity.class, false, "整单赠品", currentGWCData);
                break;
            case R.id.ll_dj_hgGoods://整单换购

                startActivityWithAnim(SelectShopCartGiftOrHGListActivity.class, false, "整单换购", currentGWCData);
                break;
            case R.id.ll_member://会员信息
            case R.id.ll_selectMember://选择会员
                // Requires member to be non-null.
                api.startActivitySerializable(activity, MemberSearchList_ItemDetailActivity.class, false, member.id, null, "TAG_Add_New_XiaDan_XiaoShou");//零售下单
                break;
            case R.id.ll_notMember://未选会员，去搜索会员
                api.startActivitySerializable(activity, MemberSearchListActivity.class, false, null, "TAG_Add_New_XiaDan_XiaoShou");
                break;
            case R.id.ll_orderDetail://购物车明细
                if (tag != null && tag.equals("TAG_Member_quanyi_card")) {//直接购买权益卡
                    toast("直接购买权益卡，暂不支持与其他商品一起下单.");
                    return;
                }
                api.startActivitySerializable(activity, ShopCart2Activity.class, false);
                break;
            case R.id.tv_edit://编辑
                startActivityWithAnim(SelectShopCartCuXiaoListActivity.class, false, "确认订单");
                break;
            case R.id.view_isPeisong://配送开关
                // Turning delivery off is always allowed; turning it on needs a Booking or
                // CreditSale order and a member. isPeisong is set before changeIsPeisong reads it,
                // and the reload then resets it from the server.
                if (isPeisong) {//改自提
                    isPeisong = false;
                    changeIsPeisong();
                } else {
                    if (!"Booking".equalsIgnoreCase(docType)
                            && !"CreditSale".equalsIgnoreCase(docType)) {//预售/赊销
                        toast("只有预售/赊销订单才支持配送.");
                        return;
                    }
                    if (!isSelectMember) {
                        toast("请选择会员.");
                        return;
                    }
                    isPeisong = true;
                    changeIsPeisong();//改配送
                }
                break;
            case R.id.ll_takeExpiryDate://按钮，提货期限---选择提货期限
                // When a Booking load set notChangeTakeExpiryDate to 1, the tap is ignored.
                if(notChangeTakeExpiryDate==1){
                    return;
                }
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int mYear, int mMonth, int mDay) {
                        int year = datePicker.getYear();
                        int month = datePicker.getMonth() + 1;
                        int day = datePicker.getDayOfMonth();
                        // Builds yyyy-MM-dd from the listener's 0-based month with zero padding:
                        // month 4 and day 7 give -05-07. A fixed 08:00:00 time is appended when
                        // the date is sent.
                        String date = mYear + "-" + (mMonth + 1 < 10 ? ("0" + (mMonth + 1)) : (mMonth + 1)) + "-" + (mDay < 10 ? ("0" + mDay) : mDay);
                        showLoad();
                        apii.updateGWCDeliveryTakeDate_buyNow(activity, date + " 08:00:00", shopCartKey, new XResponseListener2<BaseResponse_Reabam>() {
                            @Override
                            public void succeed(BaseResponse_Reabam response, Map<String, String> resultMap) {
                                hideLoad();
                                gwclist();
                            }

                            @Override
                            public void failed(String method, String errMsg) {
                                hideLoad();
                                toast(errMsg);
                            }
                        });
                    }
                });
                break;
            case R.id.tv_pend://挂单
                // Pending and submitting both require a guide, judged by the guide name shown on
                // screen.
                if (TextUtils.isEmpty(getStringByTextView(R.id.tv_userName))) {
                    toast("请选择服务导购");
                } else {
                    checkGuaDan();
                }
                break;
            case R.id.x_titlebar_right_iv:
                topPopWindow.showAsDropDown(view);
                break;
            case R.id.ll_sheqi_select://赊账
                api.startActivityForResultSerializable(activity, TypeListActivity.class, 500, "TAG_Add_New_XiaDan_XiaoShou", getStringByTextView(R.id.tv_sheqi));
                break;
            case R.id.ll_saleType://订单类型
                startActivityForResult(DocTypeActivity.createIntent(activity, "DorderType", getStringByTextView(R.id.tv_saleType)), 201);
                break;
            case R.id.tv_submit://提交收银
                if (TextUtils.isEmpty(getStringByTextView(R.id.tv_userName))) {
                    toast("请选择服务导购");
                } else {
                    // Delivery needs an address; without one, the user must confirm going on.
                    if (isPeisong) {//配送时需要收货地址
                        Bean_Data_address address = currentGWCData.address;
                        if (address == null || TextUtils.isEmpty(address.name)) {
                            pop_noAddress.show();
                            return;
                        }
                    }
                    submit_shouyin(false);
                }
                break;
            case R.id.tv_takeCardNo1:
                api.startActivityForResultSerializableWithAnim(activity, ChangeTextActivity.class, CODE_CHANCE_TAKE_CARD_NO, android.R.anim.fade_in, android.R.anim.fade_out, tag, getStringByTextView(R.id.tv_takeCardNo1));
                break;
            case R.id.ll_selectAddress://地址信息
                if (member == null) {
                    toast("请先选择会员");
                    return;
                }
                startActivityForResult(AddressManageActivity.createIntent(activity, member.id, "selected"), 300);
                break;
            case R.id.ll_postingDate:
                if (Utils.funs("guide:order:posting:date:modifiable")) {
                    String postingDate = getStringByTextView(R.id.tv_postingDate);
                    // An empty field opens the picker on today; otherwise the shown date is parsed
                    // with yyyy-MM-dd.
                    Date date = TextUtils.isEmpty(postingDate) ? new Date() : XDateUtils.getDate(postingDate, "yyyy-MM-dd");
                    api.showDatePickerDialog(activity, date, 0L, XDateUtils.getCurrentTime_ms(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int mYear, int mMonth, int mDay) {
                            String newDate = mYear + "-" + (mMonth + 1 < 10 ? ("0" + (mMonth + 1)) : (mMonth + 1)) + "-" + (mDay < 10 ? ("0" + mDay) : mDay);
                            updatePostingDate(newDate);
                        }
                    });
                } else {
                    toast("暂无修改权限");
                }
                break;
            case R.id.ll_selectUser://服务导购
                //多导购
                if (isMultipleGuides == 1) {
                    // Multi-guide carts edit the guide list with rates, returning
                    // CODE_MULTIPLE_GUIDE; other carts pick one guide, returning 200.
                    api.startActivityForResultSerializable(activity, SelectMultipleGuideActivity.class, CODE_MULTIPLE_GUIDE, "选择服务导购", XJsonUtils.obj2String(staffInfo));
                } else {
                    api.startActivityForResultSerializable(activity, SelectGuideActivity.class, 200, getStringByTextView(R.id.tv_userName));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same pattern as the other cart edits: show the loader, update the server, then gwclist on
     * success or a toast on failure.
     */
    private void updatePostingDate(String newDate) {
        showLoad();
        apii.setPostingDate(activity, newDate, shopCartKey, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> resultMap) {
                hideLoad();
                gwclist();
            }

            @Override
            public void failed(String method, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    private void selectDeliveryTime(Bean_delivery_time item) {
        showLoad();
        // Sends the chosen time slot; the reload shows it in the time row.
        apii.selectDeliveryTime(activity, shopCartKey, item, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> resultMap) {
                hideLoad();
                gwclist();
            }

            @Override
            public void failed(String method, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    /**
     * 整单优惠
     */
    private void orderYouhuiType() {
        // Needs discount types from the server; with none, the user is told to ask an
        // administrator. The keyboard receives the amount before manual discount (paid plus the
        // current manual discount, so 80 + 20 = 100), the types as JSON and amountPayable, and
        // returns result 400.
        showLoad(false);
        apii.orderYouhuiType_buyNow(activity, PreferenceUtil.getString("CompanyId"), shopCartKey, new XResponseListener2<Response_hangyouhui_type>() {

            @Override
            public void succeed(Response_hangyouhui_type response, Map<String, String> resultMap) {
                hideLoad();
                List<Bean_Data_hangyouhui_type> list = response.data;
                if (list == null || list.size() == 0) {
                    toast("请联系管理员维护优惠类型");
                } else {
                    api.startActivityForResultSerializable(activity, CustomKeyBoard1Activity.class, 400, "整单优惠", currentGWCData.amountActuallyPaid + currentGWCData.customDiscountAmount, XJsonUtils.obj2String(list), currentGWCData.amountPayable);
                }
            }

            @Override
            public void failed(String method, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and missing result data are ignored for every request code.
        if (resultCode != RESULT_OK || data == null) return;
        switch (requestCode) {
            case 7100://订单备注
                doUpdateRemark(data);
                break;
            case 300://收货信息
                doUpdateMemberAddress(data);
                break;
            case CODE_SCAN_COUPON://扫优惠券
                scanCoupon(data.getStringExtra("0"));
                break;
            case CODE_CHOOSE_DEPOSIT_ORDER://订金单
                doChooseDepositOrder(data);
                break;
            case CODE_CHANCE_TAKE_CARD_NO://修改桌号/牌号
                update_gwc_TakeCardNo(data.getStringExtra("0"), false);
                break;
            case 833://赠品批次
                // Batch results and unique-code results both rebuild the gifts through changeGift,
                // each passing null for the other source.
                changeGift(null, XJsonUtils.jsonToListX(data.getStringExtra("0"), BeanPdaPici.class));
                break;
            case 125://唯一码//赠品
                changeGift(XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_Items_detail_uniqueCode.class), null);
                break;
            case 400://整单优惠
                doCustomDiscount(data);
                break;
            case 201://订单类型
                doUpdateType(data);
                break;
            case 500://赊账
                doUpdateCredit(data);
                break;
            case CODE_CLEAR_HYJ_ORDER://清除会员价回调
                gwclist();
                break;
            case CODE_CHOOSE_DELIVERY_TIME://配送时间设置
                Bean_delivery_time item = (Bean_delivery_time) data.getSerializableExtra("0");
                if (item != null) {
                    selectDeliveryTime(item);
                }
                break;
            case 200://服务导购
                String s_id = data.getStringExtra("id");
                String s_name = data.getStringExtra("name");
                // Only the returned id goes to the server; the reload shows the new guide.
                updateGWCDaogouInfo(s_id);
                break;
            case CODE_MULTIPLE_GUIDE:
                String temp = data.getStringExtra("0");
                // An empty result leaves the guides unchanged.
                if (!TextUtils.isEmpty(temp)) {
                    List<Bean_Staff> statffList = XJsonUtils.jsonToListX(temp, Bean_Staff.class);
                    updateGWCStaffInfo(statffList);
                }
                break;
        }
    }

    private void doUpdateRemark(Intent data) {
        String remark = data.getStringExtra("0");
        showLoad();
        // An empty remark is sent as null.
        apii.update_gwc_remark_buyNow(activity, TextUtils.isEmpty(remark) ? null : remark, shopCartKey, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> resultMap) {
                gwclist();
            }

            @Override
            public void failed(String method, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    private void doUpdateCredit(Intent data) {
        BeanType credit = (BeanType) data.getSerializableExtra("0");
        L.sdk("----BeanType=" + XJsonUtils.obj2String(credit));
        if (credit != null) {
            showLoad();
            // The chosen credit type's ckey is sent; a null result sends nothing.
            apii.updateGWCCreditPeriod_buyNow(activity, credit.ckey, shopCartKey, new XResponseListener2<Response_update_gwc_CreditPeriod>() {
                @Override
                public void succeed(Response_update_gwc_CreditPeriod response, Map<String, String> resultMap) {
                    gwclist();
                }

                @Override
                public void failed(String method, String errMsg) {
                    hideLoad();
                    toast(errMsg);
                }
            });
        }
    }

    private void doCustomDiscount(Intent data) {
        if (currentGWCData != null) {
            String value = data.getStringExtra("0");
            // Extras: "0" is the amount text, "1" the money-or-rate flag, "2" the remark, and "3"
            // the type id, with 0 sent as null. A value that is not a number throws in
            // parseDouble.
            int is_money = data.getIntExtra("1", 0);
            String remark = data.getStringExtra("2");
            int selectId = data.getIntExtra("3", 0);
            showLoad();
            apii.setGWCCustomYouhuiquan_buyNow(activity, is_money, Double.parseDouble(value), remark, shopCartKey, selectId == 0 ? null : Integer.valueOf(selectId),
                    new XResponseListener2<BaseResponse_Reabam>() {

                        @Override
                        public void succeed(BaseResponse_Reabam response, Map<String, String> resultMap) {
                            gwclist();
                        }

                        @Override
                        public void failed(String method, String errMsg) {
                            hideLoad();
                            toast(errMsg);
                        }
                    });
        }
    }

    private void doUpdateMemberAddress(Intent data) {/*收货信息*/
        // The "item" extra must be present, since its address id is read directly.
        AddressManageBean address = (AddressManageBean) data.getSerializableExtra("item");
        showLoad();
        apii.change_GWC_shouhuoAddress_buyNow(activity, address.getAddressId(), shopCartKey, new XResponseListener2<BaseResponse_Reabam>() {

            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> resultMap) {
                gwclist();
            }

            @Override
            public void failed(String method, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    private void doUpdateType(Intent data) {
        // The chosen type's code becomes the new doc type, and the reload redraws every row that
        // depends on the type.
        String docType2 = ((CommonTypeBean) data.getSerializableExtra("item")).getCode();
        showLoad();
        apii.updateGWCDocType_buyNow(activity, docType2, shopCartKey, new XResponseListener2<Response_update_gwc_docType>() {
            @Override
            public void succeed(Response_update_gwc_docType response, Map<String, String> resultMap) {
                gwclist();
            }

            @Override
            public void failed(String method, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    /**
     * Keeps only the orders the user ticked, each deducting its full availableMoney: ticking
     * orders with 30 and 50 available sends two deductions, 30 and 50. If none is ticked, nothing
     * is sent and the cart keeps its deductions.
     */
    private void doChooseDepositOrder(Intent data) {
        List<Bean_deduct_depositOrder> list_deduct_depositOrder = null;
        if (data != null) {
            String dataJsonStr = data.getStringExtra("0");
            if (!TextUtils.isEmpty(dataJsonStr)) {
                List<Bean_depositOrder> list = XJsonUtils.jsonToListX(dataJsonStr, Bean_depositOrder.class);
                if (list != null && list.size() > 0) {
                    list_deduct_depositOrder = new ArrayList<>();
                    for (Bean_depositOrder item : list) {
                        if (item.isUserSelect) {
                            Bean_deduct_depositOrder submit = new Bean_deduct_depositOrder();
                            submit.retailDepositOrderId = item.id;
                            submit.retailDepositOrderNo = item.retailDepositOrderNo;
                            submit.deductionMoney = item.availableMoney;
                            submit.shopCartKey = shopCartKey;
                            list_deduct_depositOrder.add(submit);
                        }
                    }
                    if (list_deduct_depositOrder.size() > 0) {//选择的订金单不为空
                        chooseDepositOrder(list_deduct_depositOrder);
                    }
                }
            }
        }
    }

    /*选择订金单*/
    private void chooseDepositOrder(List<Bean_deduct_depositOrder> list) {
        // Sends the deductions; the reload updates the deposit amount and list_depositOrder.
        showLoad();
        apii.chooseDepositOrder(activity, list, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> resultMap) {
                hideLoad();
                gwclist();
            }

            @Override
            public void failed(String method, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        // A credit dialog still showing is dismissed along with the screen, and StockUtil's
        // "proportion" entry is cleared.
        if (pop_shezhang.isShowing()) {
            pop_shezhang.dismiss();
        }
        StockUtil.clearProportion("proportion");
    }

    private void cleanInvalidOrderGift() {
        // Removes gifts that are no longer valid. A failure clears isContinueShouYin, so a later
        // reload does not resume the submission.
        showLoad();
        apii.cleanInvalidOrderGift(activity, true, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> resultMap) {
                hideLoad();
                gwclist();
            }

            @Override
            public void failed(String method, String errMsg) {
                isContinueShouYin = false;
                hideLoad();
                toast(errMsg);
            }
        });
    }

    /**
     * 库存锁定
     */
    public void doLockStock() {
        showLoad();
        // Sends 1 to lock when unlocked and 0 to unlock when locked; the reload then sets
        // isLockStock from the server. A failure clears isContinueShouYin.
        apii.doLockStock(activity, !isLockStock ? 1 : 0, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> resultMap) {
                hideLoad();
                gwclist();
            }

            @Override
            public void failed(String method, String errMsg) {
                isContinueShouYin = false;
                hideLoad();
                toast(errMsg);
            }
        });
    }

    private void scanCoupon(String scanCorde) {
        // Empty codes are rejected before any request is made.
        if (TextUtils.isEmpty(scanCorde)) {
            toast("券号不能为空.");
            return;
        }
        showLoad();
        apii.scanCoupon(activity, scanCorde, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> resultMap) {
                hideLoad();
                gwclist();
            }

            @Override
            public void failed(String method, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    //活动页广播
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        // Handles the three actions registered in registerBroadcastReceiver, each named as app
        // name + version code + constant.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            L.sdk("-----------------------" + action);
            if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_select_Member_xiadan_newApi)) {
                // The picked member is saved to preferences and set on the cart; the extra must
                // hold a MemberItemBean.
                MemberItemBean member = (MemberItemBean) intent.getSerializableExtra("0");
                PreferenceUtil.setObject("member", member);

                String memberId = member.getMemberId();
                showLoad();
                apii.updateGWCmemberInfo_buyNow(activity, memberId, null, shopCartKey, new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam response, Map<String, String> resultMap) {
                        gwclist();
                    }

                    @Override
                    public void failed(String method, String errMsg) {
                        hideLoad();
                        toast(errMsg);
                    }
                });
            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_no_select_Member_xiadan_newApi)) {
                // Clearing the member empties the stored member and removes it from the cart.
                showLoad();
                PreferenceUtil.setObject("member", null);
                apii.removeGWCmemberInfo_buyNow(activity, shopCartKey, new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam response, Map<String, String> resultMap) {
                        gwclist();
                    }

                    @Override
                    public void failed(String method, String errMsg) {
                        hideLoad();
                        toast(errMsg);
                    }
                });
            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi)) {
                L.sdk("--------SubmitXDSYOrderActivity更新gwclist");
                gwclist();
            }
        }
    };

    public void registerBroadcastReceiver() {
        // Listens for member-selected, member-cleared and cart-changed actions; onReceive rebuilds
        // the same names to match them.
        api.registerBroadcastReceiver(myBroadcastReceiver,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_select_Member_xiadan_newApi,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_no_select_Member_xiadan_newApi,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi);

    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * 选择提货方式
     */
    private void changeIsPeisong() {
        // true sends "shsm" (delivery) and false sends "xcth" (pickup), the same codes
        // showOrderType reads back.
        String type = isPeisong ? "shsm" : "xcth";
        showLoad();
        apii.updateGWCDeliveryType_buyNow(activity, type, shopCartKey, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> resultMap) {
                gwclist();
            }

            @Override
            public void failed(String method, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    /**
     * 更新多服务导购信息
     */
    private void updateGWCStaffInfo(List<Bean_Staff> list) {
        // Replaces the whole guide list on the cart, then reloads.
        showLoad();
        apii.updateGWCStaffInfo(activity, list, shopCartKey, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> resultMap) {
                gwclist();
            }

            @Override
            public void failed(String method, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    /**
     * 检查当前登录账号，是否可以自动成为导购
     */
    private void checkCompanyStaff() {
        // When the server allows the logged-in user as a guide, a multi-guide cart gets that user
        // alone at rate 100, and a single-guide cart gets that user as its guide; either path
        // reloads. Otherwise nothing changes.
        showLoad();
        apii.checkCompanyStaff(activity, XSharePreferencesUtils.getString("SP_LoginUserId"), new XResponseListener2<Response_check_companyStaff>() {
            @Override
            public void succeed(Response_check_companyStaff result, Map<String, String> resultMap) {
                hideLoad();

                if (result.data) {
                    if (isMultipleGuides == 1) {//是否多导购  0否 1是
                        List<Bean_Staff> list = new ArrayList<>();
                        Bean_Staff entity = new Bean_Staff();
                        entity.staffId = XSharePreferencesUtils.getString("SP_LoginUserId");
                        entity.rate = 100.0;
                        list.add(entity);
                        updateGWCStaffInfo(list);
                    } else {
                        updateGWCDaogouInfo(XSharePreferencesUtils.getString("SP_LoginUserId"));
                    }
                }
            }

            @Override
            public void failed(String method, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    private void updateGWCDaogouInfo(String imployid) {
        showLoad();
        // Sets the single guide by id, then reloads.
        apii.updateGWCDaogouInfo_buyNow(activity, imployid, shopCartKey, new XResponseListener2<Response_update_gwc_daogouInfo>() {
            @Override
            public void succeed(Response_update_gwc_daogouInfo response, Map<String, String> resultMap) {
                gwclist();
            }

            @Override
            public void failed(String method, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    private void getMemberYHQCount() {//顾客可用优惠券数量

        // The count and the suggestion are reset first, so a failed or empty reply shows zero and
        // no suggestion.
        setTextView(R.id.tv_yhq_count, "0张可用");
        optimalCoupon = null;
        showLoad();
        apii.getMemberYouhuiquan_buyNow(activity, null, shopCartKey, new XResponseListener2<Response_gwc_youhuiquan>() {
            @Override
            public void succeed(Response_gwc_youhuiquan reponse, Map<String, String> resultMap) {
                hideLoad();
                if (reponse.data == null || reponse.data.coupons == null) return;
                List<Bean_Coupons> coupons = reponse.data.coupons;
                setTextView(R.id.tv_yhq_count, coupons.size() + "张可用");
                // With more than ten coupons only the count is shown, and there is no suggestion.
                if (coupons.size() > 10) {
                    return;
                }
                if (coupons.size() > 0) {
                    for (Bean_Coupons coupon : coupons) {
                        // Type 3 coupons are skipped. The first other coupon becomes the
                        // suggestion, but reaching any selected one clears it and stops: for [type
                        // 3, A, B selected], A is picked and then cleared at B.
                        if (coupon.couponType == 3) {
                            continue;
                        }
                        if (optimalCoupon == null) {
                            optimalCoupon = coupon;// 推荐优惠券，取列表中第一张
                        }
                        if (coupon.selectedStatus == 1) {
                            optimalCoupon = null;//已有选中的优惠券，则不推荐
                            return;
                        }
                    }
                }
            }

            @Override
            public void failed(String method, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_submit_xdsy_order;
    }

}
