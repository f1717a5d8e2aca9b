/*
 * Lets a cashier choose how to pay for an order, then carries that payment through to a result
 * screen. setView reads the caller's mode tag and its positional intent extras into shared fields.
 * update loads member balances, then verification flags, then the list of methods filtered for the
 * mode. A row click fetches moLing or custom amounts and opens PayConfirmDialogActivity, and
 * onActivityResult stores what that dialog returns before getPayMethod creates the order if none
 * exists and switchPayType sends the apii payment call. Every payment outcome is confirmed through
 * GatheringDetailTask, with xWeakHandler timing the polls for scanned-code payments; fully paid
 * orders open PayResultActivity and partly paid ones reload the list for the remainder.
 */
package com.talvonia.tryshopping.x_ui.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.pay.PayTypeBean;
import com.talvonia.tryshopping.entity.request.SerialNumberDetailRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.pay.IBoxBoolRequest;
import com.talvonia.tryshopping.entity.request.stock.QuickGOrderRequest;
import com.talvonia.tryshopping.entity.response.member.SerialNumberDetailResponse;
import com.talvonia.tryshopping.entity.response.pay.IBoxBoolResponse;
import com.talvonia.tryshopping.entity.response.pay.PayTypeResponse;
import com.talvonia.tryshopping.entity.response.stock.QuickGOrderResponse;
import com.talvonia.tryshopping.ui.common.CashBoxPayActivity;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.ui.manage.pay.ScanPayActivity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.ScanFanSaoMiaoPayActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.shexiao_jiesuan.SellOnCreditListActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.base.Bean_huilv;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_AddOrder;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_memberInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_add_order;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_memberInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Member;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Bean_BenefitsPayParameter_pay;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Bean_Data_pay;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Bean_MicroPayParameter_pay;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Bean_OfflinePayParameter_pay;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Bean_ScanPayResult_pay;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Bean_SumiPayParameter_pay;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Bean_payTypeList_info;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Request_pay;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Response_batchPay;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Response_pay;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Bean_sellOnCredit_pay_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Response_getSellOnCreditPayList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.jifen.Bean_GiftInfo_jifengood;
import com.talvonia.tryshopping.xsdkoperation.entity.member.jifen.Response_add_jifen_good;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.Response_refreshPayStatus;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type.Bean_DataJson_checkType_2;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type.Response_check_type;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.custom_group.Bean_card_discount_info;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.custom_group.Bean_combinePay_info;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.custom_group.Response_getCustomAmount;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.custom_group.Response_getCustomPayGroup;
import com.talvonia.tryshopping.xsdkoperation.entity.shangmi.Request_shangmi_yinhangka_zhifu;
import com.talvonia.tryshopping.xsdkoperation.entity.shangmi.Response_shangmi_yinhangka_zhifu;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.controller.support.XWeakHandler;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the whole payment flow in fields rather than in method parameters. Network callbacks,
 * dialog results and handler messages all read and write the same amounts, ids and flags, so the
 * order in which they run decides what a payment request carries. The adapter from
 * getRecyclerViewAdapter shows list, which the standard load, the credit load and the custom-group
 * load each clear and refill.
 */
public class PayTypeListActivity extends XBaseRecyclerViewActivity {

    /**
     * Rows shown by the adapter. Each load replaces the whole list, so a clicked position is only
     * valid until the next reload.
     */
    List<PayTypeBean> list = new ArrayList<>();

    /**
     * Set from the confirm dialog's isBindMemberCard extra. shitikaPay and shitiquanPay send it as
     * 1 or 0 inside the benefits parameter, and only when a verification code was entered.
     */
    boolean isBindMemberCard;
    /**
     * Copied from the clicked WxScanPay or AliQrPay row. A value of 0 makes switchPayType ask the
     * server for a QR code to display; any other value first scans the customer's code through
     * ScanFanSaoMiaoPayActivity (request 3000).
     */
    int defaultWay;
    /**
     * payAmount is the amount still due; order creation, GatheringDetailTask, the amount broadcast
     * and the 1002 result all overwrite it. realPayAmount is the amount every payment request
     * sends, taken from the confirm dialog. orderTotalPrice drives the title and the rule that a
     * zero total allows only cash. The memner values are member balances loaded in update, and
     * guestPayment and changePayment are worked out in onActivityResult.
     */
    double payAmount, memnerShoppingAmount, memnerIntegral, memnerServiceAmount,
            guestPayment, changePayment, realPayAmount, orderTotalPrice, refundAmount,
            availableDeductAmount;
    /**
     * payType is this screen's internal name for the chosen method, and switchPayType and
     * onActivityResult switch on it. orderType goes into every payment request and comes either
     * from the mode in setView or from the order-creation response.
     */
    String payType, orderType;
    /**
     * Empty until an order exists, unless the caller passed them. getPayMethod and QuickGOrderTask
     * fill them from the creation response before paying.
     */
    String orderNo, orderId;
    Bean_GiftInfo_jifengood giftInfo;// 积分礼品信息
    String staffId;// 店员ID
    /**
     * Read only in the card recharge modes. It is forwarded to PayResultActivity and
     * ScanPayActivity.
     */
    String cardId;
    /**
     * Both come back from the confirm dialog on request 1004. bankCarkNO goes into the card
     * payment in GetIBoxTask, and merchantNo goes into every request that takes one.
     */
    String bankCarkNO, merchantNo;

    String id;
    String itemId;
    double jifenDiKouMoney;// 积分抵扣金额
    String remark;
    List<String> couponIds;
    String consignee;
    String etMsgcode;
    /**
     * Customer payment code from ScanFanSaoMiaoPayActivity's result (request 3000). The
     * scanned-code branches of switchPayType send it in the micro-pay parameter.
     */
    String fanSaoMaCode;
    /**
     * zsPayType comes back from the confirm dialog and is sent as payChannelCode by the
     * zhengsaozhifu branch. The other three fields are points-gift extras passed to addjifenGood.
     */
    String sourceTypeCode, couponId, specId, zsPayType;
    /**
     * Id of the clicked group row. update's group load and getCombinePayInfo both use it to fetch
     * that group's members or combined amounts.
     */
    private String payId;
    /**
     * checkType returns from the confirm dialog. "3" turns every verification parameter into
     * QrCode, and any other value, null included, into Captcha. Each non-group row click clears it
     * together with messeageCode, so a code entered for one method is not reused for another.
     */
    String payRemark, checkType;
    String isDeduct;

    /**
     * Id of the latest payment record returned by a payment call. The handler's order-status retry
     * and the cancel button both read this field, so a newer payment replaces the one they would
     * query.
     */
    String gatheringId;
    //快速下单
    String deliveryType, moneyTotal, Sphone;
    String userId, userName;
    double moneyCustom;
    /**
     * A non-empty memberId makes update fetch member balances first. It is also what makes
     * MCardPay and SCardPay rows eligible in getPayTypeList.
     */
    String memberId;
    String memberPhone;
    /**
     * True once an order exists: either the caller's mode passed one in, or getPayMethod's
     * creation call succeeded. It decides whether getPayMethod creates an order and whether the
     * back key asks before leaving.
     */
    boolean isCreatOrder;
    /**
     * Set in setView from the device brand, model and manufacturer.
     */
    boolean isShangMiDevice;
    /**
     * True only in the card and quanyi recharge modes. It is sent as offlineCashierType 1
     * (otherwise 0), passed to getPayTypeList, and makes getCustomAmount skip its server call.
     */
    boolean isChongzhi;

    /**
     * Use count the confirm dialog returns as useCount. Each row click resets it to 0, and
     * customPay and combinePay send it.
     */
    public int customizePayUseQty;

    /**
     * While true, list holds the members of group payId instead of the top-level methods, row
     * clicks go straight to getCustomAmount, and the back key leaves the group.
     */
    private boolean isCustomGroup;// 是否显示自定义支付组
    String cardNo;
    String messeageCode;
    /**
     * Parsed from the dialog's combinePayInfo JSON, and null when that extra is empty. combinePay
     * sends it as payTypeList.
     */
    private List<Bean_payTypeList_info> combinePayTypeList;
    /**
     * Has three states: -1 not yet asked, 0 declined, 1 accepted. Nothing sets it back to -1, so
     * the discount question appears at most once per screen. A value of 1 makes goToPay pass
     * discountAmount and makes GWCardFWCardPay request the stored-value card discount.
     */
    private int isDiscountForMCardPay = -1;
    /**
     * The discounted amount (currentActuallyAmount) from getMoLingAmount's discount result. It is
     * only passed on when the cashier accepts the discount.
     */
    private double discountAmount;

    /**
     * Request code for ScanCouponDialogActivity. The two ids below are handler message codes, and
     * finish removes both so no queued poll fires after the screen closes.
     */
    private static final int CODE_SCAN_COUPON = 10010;// 团购券扫码界面
    private static final int CODE_REFRESH_PAY_STATUS = 10011;// 刷新支付状态
    private static final int CODE_REFRESH_ORDER_STATUS = 10012;// 刷新订单状态

    // 做不同功能的判断（比如支付失败 成功；购物卡可用金额等等）
    String tag;
    /**
     * Used with the coupon check flag to build isCheckInput for the member card, integral, entity
     * card and entity certificate dialogs. A value of 1 requires input there.
     */
    public int entityCardVerification;
    /**
     * Comes from the caller in the sales and quick-order modes. checkTypeForPay combines it with
     * couponVerification.
     */
    boolean isUseMemberYouhuiQuan;
    /**
     * Arrives with the tag_pos extras. Each successful GatheringDetailTask replaces it with the
     * order's own value, and it is passed to every confirm dialog.
     */
    String isVerification;
    /**
     * 扫一扫支付状态查询次数
     */
    int payStatusCount = 0;
    /**
     * Remaining order-status retries for GatheringDetailTask. At 0, a non-Y status ends the query
     * with nothing further. doRefreshOrderStatus sets it to 5 and every row click resets it to 0.
     */
    int orderStatusCount = 0;
    TextView tv_pay_status_title, tv_pay_status_msg, tv_pay_status_cancel;
    /**
     * Full-screen popup shown while a scanned customer code is being charged. It holds the three
     * status views above, and its cancel view is wired to onClick.
     */
    PopupWindow fanSaoMiaoLoading;
    /**
     * Each row click resets these to 0 and to payAmount. A non-zero moLingAmount from the server
     * sets hasMoLing and replaces payAmount_moLing with the server's itemsAmountActuallyPaid; a
     * zero leaves payAmount_moLing equal to payAmount. The confirm dialogs open with
     * payAmount_moLing.
     */
    double moLingAmount, payAmount_moLing;
    public int entityVoucherVerification;
    /**
     * Top bar texts for the paid amount, moLing and remaining amount. They are shown for partly
     * paid orders.
     */
    TextView tv_havePay, tv_moling, tv_notPay;
    /**
     * Set only in the deposit-order and credit modes. getMoLingAmount and getCustomAmount then
     * skip the server amount call.
     */
    boolean isNotMoLing;
    /**
     * Derived in checkTypeForPay. It is passed to the confirm dialogs as the check flag, so true
     * makes them require verification input.
     */
    boolean isNeedCheckForMemberYouhuiQuan;
    Bean_Member member;
    boolean isCangkuEnablePici;
    boolean isCangkuEnableUniqueCode;
    private boolean hasMoLing;
    String whsId;
    public int couponVerification;
    public int integralVerification;
    public int cardVerification;
    public int memberServiceVerification;
    public int manualInput;
    /**
     * Server code of the clicked row, and the first argument of most payment calls. The scanned
     * WxScanPay path overwrites it with BcQrCodePay, and the next row click restores it from the
     * row.
     */
    String payTypeCode;
    PayTypeBean currentItem;
    /**
     * Mode tags compared with the caller's extra "0". Each one selects the positional extras
     * setView reads and the methods getPayTypeList keeps.
     */
    String tag_member_quanyi = "TAG_Member_quanyi_card";
    //快速下单
    String tag_addGOrder = "TAG_Add_New_Quick_Pay";
    String tag_pos = "TAG_Detail_Order_xiaoshou";
    //赊欠结算
    String tag_sellOnCredit = "TAG_Add_Sell_On_Credit";

    /**
     * Caller's extra "6" in the sales modes. It is passed unchanged to addOrder_buyNow.
     */
    private boolean addOrderWithoutCoupon;

    /**
     * Currency chosen in the confirm dialog. While it is null, requests send currency null and
     * exchangeRate 1.0. After any 1004 result without a HuilvItem it becomes a new Bean_huilv, so
     * later requests read that bean's own fields instead of the null fallback.
     */
    Bean_huilv currentHuilvItem;
    /**
     * Tag values of the three card recharge modes. Here they are compared only with tag, never
     * with a row's code.
     */
    String ShoppingCard = "ShoppingCard";
    String ServiceCard = "ServiceCard";
    String EntityCard = "EntityCard";
    /**
     * Built in initAlertDialog. The back key shows it once an order exists in any mode other than
     * quanyi.
     */
    AlertDialog notPayAllDialog;

    /**
     * Cart key from extra "5" in the sales modes. The member info, verification check and order
     * creation calls all receive it, so they work on the same cart.
     */
    private String shopCartKey;

    /**
     * Shared success handler for most payment calls. It reads the new gatheringId and queries that
     * record with GatheringDetailTask. Because a row click leaves orderStatusCount at 0, a non-Y
     * answer on this path is not retried. Without data, it only hides the loader.
     */
    private XResponseListener2<Response_pay> payResponseListener=new XResponseListener2<Response_pay>() {
        @Override
        public void succeed(Response_pay response, Map<String,String> header) {
           hideLoad();
            StockUtil.clearDisplay(null);

            Bean_Data_pay data=response.data;
            if (data!=null) {
                gatheringId = data.gatheringId;
                new GatheringDetailTask(gatheringId).send();
            }
        }

        @Override
        public void failed(String errorCode, String errorMsg) {
            hideLoad();
            toast(errorMsg);
        }
    };

    /**
     * Runs once at setup. It registers the amount broadcast, reads the mode tag from extra "0" and
     * that mode's positional extras, then builds the title, the top bar and the status popup and
     * prepares the leave dialog and the handler. update, not this method, loads the data.
     */
    @Override
    public void setView() {
        // Paired with unregisterReceiver in onDestroy. From here on, a changed amount can arrive
        // at any time and reset the due amounts.
        registerBroadcastReceiver();// 注册更新支付金额广播
        setSwipeRefreshLayoutEnable(false);
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        // An unknown or null tag matches no branch below, so amounts stay 0 and the title shows
        // 0.00.
        tag = getIntent().getStringExtra("0");
        L.sdk("---tag=" + tag);
        // Stored as true here. The recharge, quanyi, deposit and credit branches overwrite it with
        // false. The currency symbol is reset to its default too, and a 1004 result replaces it
        // later.
        XSharePreferencesUtils.saveBoolean("SP_isSupportMoreMonetary", true);
        App.huobi_fuhao = "¥";
        // Sales and member-benefit modes have no order yet, so getPayMethod creates one with
        // addOrder_buyNow. orderTotalPrice starts equal to payAmount.
        if ("TAG_Add_New_XiaDan_XiaoShou".equalsIgnoreCase(tag) || tag_member_quanyi.equalsIgnoreCase(tag)) {
            payAmount = getIntent().getDoubleExtra("1", 0);
            member = (Bean_Member) getIntent().getSerializableExtra("2");
            isUseMemberYouhuiQuan = getIntent().getBooleanExtra("3", false);
            if (member != null) {
                memberId = member.id;
                memberPhone = member.phone;

            }
            availableDeductAmount = getIntent().getDoubleExtra("4", 0);
            orderTotalPrice = payAmount;
            shopCartKey = getIntent().getStringExtra("5");
            addOrderWithoutCoupon = getIntent().getBooleanExtra("6",false);
        } else if (tag_addGOrder.equalsIgnoreCase(tag)) {
            member = (Bean_Member) getIntent().getSerializableExtra("1");
            moneyTotal = getIntent().getStringExtra("2");
            deliveryType = getIntent().getStringExtra("3");
            moneyCustom = getIntent().getDoubleExtra("4", 0);
            remark = getIntent().getStringExtra("5");
            String couponIds_json = getIntent().getStringExtra("6");
            if (couponIds_json != null) {
                couponIds = XJsonUtils.jsonToList(couponIds_json);
            }
            etMsgcode = getIntent().getStringExtra("7");
            consignee = getIntent().getStringExtra("8");
            Sphone = getIntent().getStringExtra("9");
            isDeduct = getIntent().getStringExtra("10");
            userId = getIntent().getStringExtra("11");
            userName = getIntent().getStringExtra("12");
            jifenDiKouMoney = getIntent().getDoubleExtra("13", 0);
            payAmount = getIntent().getDoubleExtra("14", 0);
            isUseMemberYouhuiQuan = getIntent().getBooleanExtra("15", false);

            if (member != null) {
                memberId = member.id;
                memberPhone = member.phone;

            }
            availableDeductAmount = jifenDiKouMoney;
            orderTotalPrice = payAmount;
        } else if (tag_pos.equalsIgnoreCase(tag)) {
            isCreatOrder = true;
            orderType = "order";
            payAmount = getIntent().getDoubleExtra("1", 0);
            member = (Bean_Member) getIntent().getSerializableExtra("2");
            if (member != null) {
                memberId = member.id;
                memberPhone = member.phone;
            }
            availableDeductAmount = getIntent().getDoubleExtra("3", 0);
            isVerification = getIntent().getStringExtra("4");
            orderNo = getIntent().getStringExtra("5");
            orderId = getIntent().getStringExtra("6");
            orderTotalPrice = getIntent().getDoubleExtra("7", 0);
            refundAmount = getIntent().getDoubleExtra("8", 0);// 已退款金额
            L.sdk("payAmount=" + payAmount + " orderTotalPrice=" + orderTotalPrice);
        } else if (ShoppingCard.equals(tag) || ServiceCard.equals(tag) || EntityCard.equals(tag)) {//充值的时候进行此判断
            // Recharge modes start with an order already in place (isCreatOrder), so choosing a
            // method pays at once through switchPayType.
            isChongzhi = true;
            XSharePreferencesUtils.saveBoolean("SP_isSupportMoreMonetary", false);
            payAmount = getIntent().getDoubleExtra("1", 0);
            realPayAmount=payAmount;
            orderTotalPrice=payAmount;
            orderNo = getIntent().getStringExtra("2");
            orderId = getIntent().getStringExtra("3");
            memberId = getIntent().getStringExtra("4");
            cardId = getIntent().getStringExtra("5");
            orderType = "card";
            isCreatOrder = true;
        } else if ("quanyi".equals(tag)) {
            isChongzhi = true;
            XSharePreferencesUtils.saveBoolean("SP_isSupportMoreMonetary", false);
            payAmount = getIntent().getDoubleExtra("1", 0);
            realPayAmount=payAmount;
            orderTotalPrice=payAmount;
            orderNo = getIntent().getStringExtra("2");
            orderId = getIntent().getStringExtra("3");
            memberId = getIntent().getStringExtra("4");
            orderType = "memberBenefitBuyOrder";// 购买会员权益订单类型
            isCreatOrder = true;
        } else if ("jifenGood".equals(tag)) {
            payAmount = getIntent().getDoubleExtra("1", 0);
            realPayAmount=payAmount;
            orderTotalPrice=payAmount;
            memberId = getIntent().getStringExtra("2");
            memberPhone = getIntent().getStringExtra("3");
            id = getIntent().getStringExtra("4");
            sourceTypeCode = getIntent().getStringExtra("5");
            couponId = getIntent().getStringExtra("6");
            itemId = getIntent().getStringExtra("7");
            specId = getIntent().getStringExtra("8");
            String giftInfo_json = getIntent().getStringExtra("9");
            giftInfo = XJsonUtils.json2Obj(giftInfo_json, Bean_GiftInfo_jifengood.class);
            staffId = getIntent().getStringExtra("10");
        } else if ("TAG_Member_deposit_order".equals(tag)||tag_sellOnCredit.equals(tag)) {
            XSharePreferencesUtils.saveBoolean("SP_isSupportMoreMonetary", false);
            orderId = getIntent().getStringExtra("1");
            orderType = getIntent().getStringExtra("2");
            payAmount = getIntent().getDoubleExtra("3", 0);
            realPayAmount=payAmount;
            orderTotalPrice=payAmount;
            memberId = getIntent().getStringExtra("4");
            memberPhone = getIntent().getStringExtra("5");
            isCreatOrder = true;
            isNotMoLing=true;//不需要 抹零操作
        }
        // Only the tag_pos branch sets refundAmount, so only that mode can show the refunded
        // suffix in the title.
        if (refundAmount > 0) {
            setXTitleBar_CenterText("应收款 ¥" + XNumberUtils.formatDoubleXX(2, orderTotalPrice) + "(已退" + XNumberUtils.formatDoubleXX(2, refundAmount) + ")");
        } else {
            setXTitleBar_CenterText("应收款 ¥" + XNumberUtils.formatDoubleXX(2, orderTotalPrice));
        }

        View topView = api.getView(activity, R.layout.c_topbar_paytypelist);
        tv_havePay = (TextView) topView.findViewById(R.id.tv_havePay);
        tv_notPay = (TextView) topView.findViewById(R.id.tv_notPay);
        tv_moling = (TextView) topView.findViewById(R.id.tv_moling);
        layout_topbar.addView(topView);

        // Shown only for a partly paid existing order. For example, a total of 200 with 80 still
        // due shows 120.00 paid and 80.00 remaining.
        if (tag_pos.equalsIgnoreCase(tag) && orderTotalPrice > payAmount) {
            layout_topbar.setVisibility(View.VISIBLE);
            tv_havePay.setText("￥" + XNumberUtils.formatDoubleXX(2, orderTotalPrice - payAmount));
            tv_notPay.setText("￥" + XNumberUtils.formatDoubleXX(2, payAmount));
        } else {
            layout_topbar.setVisibility(View.GONE);
        }

        View fansaomiaoView = api.getView(activity, R.layout.c_layout_fansaomiao_pay_loading);
        tv_pay_status_title = (TextView) fansaomiaoView.findViewById(R.id.tv_pay_status_title);
        tv_pay_status_msg = (TextView) fansaomiaoView.findViewById(R.id.tv_pay_status_msg);
        tv_pay_status_cancel = (TextView) fansaomiaoView.findViewById(R.id.tv_pay_status_cancel);
        tv_pay_status_cancel.setOnClickListener(this);
        fanSaoMiaoLoading = api.createPopupWindowFullScreen(fansaomiaoView, false, false);

        // Marks handheld terminals when either of the two brand, model and manufacturer
        // combinations below matches. Null brand or model fails the first check without an
        // exception.
        String brand = api.getDeviceBRAND();
        String model = api.getDeviceMODEL();
        String manufacturer = api.getDeviceMANUFACTURER();
        L.sdk("-----------------brand=" + brand + ",model=" + model + ",MANUFACTURER=" + manufacturer);
        if (
                (brand != null && brand.equals("SUNMI") && model != null && model.contains("P1"))//商米手持收银机
                        ||
                "K9".equalsIgnoreCase(model) && "Centerm".equalsIgnoreCase(manufacturer)
                ) {
            L.sdk("设备是手持收银机!");
            isShangMiDevice = true;
        } else {
            isShangMiDevice = false;
        }
        // Both run before update loads data, so the dialog and handler exist before any callback
        // can use them.
        initAlertDialog();
        initHandler();
    }

    /**
     * The leave dialog. "Yes" asks the order list to refresh and moves on; "no" only closes the
     * dialog.
     */
    private void initAlertDialog() {
        notPayAllDialog = api.createAlertDialog(activity,
                "当前单未支付完成,是否离开?", "是", "否",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case DialogInterface.BUTTON_POSITIVE:// 是 离开并刷新订单列表
                                notPayAllDialog.dismiss();
                                // The broadcast action is built from app name, version code and
                                // the order-list constant. Receivers must build the same string to
                                // see it.
                                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderList);
                                if (tag_sellOnCredit.equals(tag)) {
                                    startActivityWithAnim(SellOnCreditListActivity.class, true);
                                }else
                                startActivityWithAnim(OrderListActivity.class, true);
                                break;
                            default:
                                notPayAllDialog.dismiss();
                                break;
                        }
                    }
                });
    }

    /**
     * Entry point for loading data. It is also called after a partial payment and when leaving a
     * group. Outside group mode it first fetches member balances when memberId is set, so the card
     * rows show current values, then calls checkTypeForPay. In group mode it reloads the members
     * of group payId.
     */
    @Override
    public void update() {
        if (!isCustomGroup) {
            if (TextUtils.isEmpty(memberId)) {
                checkTypeForPay();
            } else {
                showLoad();
                apii.getGWCmemberInfo(activity, memberId,shopCartKey,
                        new XResponseListener2<Response_get_gwc_memberInfo>() {
                            @Override
                            public void succeed(Response_get_gwc_memberInfo response, Map<String,String> header) {
                                Bean_Data_memberInfo data = response.data;
                                if (data != null) {
                                    memnerIntegral = data.integral;// 会员余积分
                                    memnerShoppingAmount = data.shoppingAmount;// 会员余额
                                    memnerServiceAmount = data.serviceAmount;// 会员余额（单次卡)
                                } else {
                                    memnerIntegral = 0;
                                    memnerShoppingAmount = 0;// 会员余额
                                    memnerServiceAmount = 0;// 会员余额（单次卡)
                                }
                                checkTypeForPay();
                            }

                            @Override
                            public void failed(String errorCode, String errorMsg) {
                                hideLoad();
                                toast(errorMsg);
                            }
                        });
            }
        } else {
            apii.getCustomPayGroup(activity, payId, new XResponseListener2<Response_getCustomPayGroup>() {
                @Override
                public void succeed(Response_getCustomPayGroup response,Map<String,String> map) {
                    hideLoad();
                    // The list is replaced only when the group returns data; otherwise the
                    // previous rows stay on screen.
                    if (response!=null&&response.data!=null&&response.data.dataList!=null) {
                        list.clear();
                        list.addAll(response.data.dataList);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void failed(String errorCode, String errorMsg) {
                    hideLoad();
                    toast(errorMsg);
                }
            });
        }
    }

    /**
     * Fetches the cart's verification settings, derives isNeedCheckForMemberYouhuiQuan, then loads
     * the method list for the mode. When verificationType is missing, the flags keep their earlier
     * values, which start at 0.
     */
    private void checkTypeForPay() {
        showLoad();
        apii.checkTypeForPay_buyNow(activity,shopCartKey, new XResponseListener<Response_check_type>() {
            @Override
            public void succeed(Response_check_type response) {
                Bean_DataJson_checkType_2 bean_DataJson_CheckJson = response.verificationType;
                if (bean_DataJson_CheckJson != null) {
                    couponVerification = bean_DataJson_CheckJson.couponVerification;
                    integralVerification = bean_DataJson_CheckJson.integralVerification;
                    cardVerification = bean_DataJson_CheckJson.cardVerification;
                    memberServiceVerification = bean_DataJson_CheckJson.memberServiceVerification;// 服务卡
                    entityCardVerification = bean_DataJson_CheckJson.entityCardVerification;// 实物卡
                    entityVoucherVerification = bean_DataJson_CheckJson.entityVoucherVerification; //实物券
                }
                // For example, couponVerification 1 with member coupons in use gives true. In
                // points-gift mode the next check overrides this, and only a non-zero
                // integralVerification decides.
                if (couponVerification == 1 && isUseMemberYouhuiQuan) {
                    isNeedCheckForMemberYouhuiQuan = true;
                } else {
                    isNeedCheckForMemberYouhuiQuan = false;
                }
                if ("jifenGood".equals(tag)) {
                    isNeedCheckForMemberYouhuiQuan = integralVerification == 0 ? false : true;
                }
                // Credit mode loads its own cashier list; every other mode loads the standard
                // filtered list.
                if (tag_sellOnCredit.equals(tag)) {
                    getSellOnCreditPayList();
                }else
                getPayTypeList();
            }

            @Override
            public void failed(int code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    //赊账结算列表
    private void getSellOnCreditPayList() {
        // Builds rows for credit mode from the company's credit cashier entries instead of the
        // standard list. Every row is marked isNew, so a clicked row with isSystem 0 goes to
        // getCustomAmount.
        showLoad();
        apii.getSellOnCreditPayList(activity, LoginManager.getCompanyId(), new XResponseListener2<Response_getSellOnCreditPayList>() {
            @Override
            public void succeed(Response_getSellOnCreditPayList tb, Map<String,String> header) {
                hideLoad();
                if (tb != null && tb.data != null) {
                    list.clear();
                    if (tb.data.content != null) {
                        for (Bean_sellOnCredit_pay_info b : tb.data.content) {
                            PayTypeBean bt = new PayTypeBean();
                            bt.logo = b.imgUrl;
                            bt.code = b.cashierCode;
                            bt.name = b.cashierName;
                            // The boolean isSystem becomes 1 or 0 because the adapter and
                            // clickPayType test it as an int.
                            bt.isSystem = b.isSystem ? 1 : 0;
                            bt.isNew = true;
                            list.add(bt);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_pay_type,
                null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View view, final int position) {
                // Resets per-selection state first, so amounts, counts and moLing values from a
                // previously chosen method do not carry over to this one.
                currentItem = list.get(position);
                payTypeCode = currentItem.code;
                hasMoLing = false;
                moLingAmount = 0;
                orderStatusCount = 0;
                customizePayUseQty = 0;
                payAmount_moLing = payAmount;
                // Inside a group, every member row takes the custom amount path without further
                // checks.
                if (isCustomGroup) {
                    getCustomAmount();
                } else {
                    manualInput=currentItem.manualInput;
                    L.sdk("-----payTypeCode=" + payTypeCode);
                    checkType = null;
                    messeageCode = null;
                    // Group rows either combine several methods (combinePay 1) or open their own
                    // list. isCustomGroup must be set before update() so that update switches to
                    // the group load.
                    if (currentItem.isNew && currentItem.isGroup == 1) {
                        payId = currentItem.id;
                        if (currentItem.combinePay == 1) {
                            payType = "combinePay";
                            getCombinePayInfo();
                        } else {
                            isCustomGroup = true;
                            payType = "customPay";
                            update();
                        }
                    } else {
                        PayTypeListActivity.this.clickPayType();
                    }
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, final int position) {
                // Hides both optional texts first because rows are recycled. Each branch below
                // shows again only what its own row needs.
                PayTypeBean bean = list.get(position);
                viewHolder.setVisibility(R.id.tv_member_value, View.GONE);
                viewHolder.setVisibility(R.id.tv_info, View.GONE);
                viewHolder.setTextView(R.id.tv_pay, bean.name);
                // Rows with isSystem 0 load the server logo with a default placeholder and show
                // the group badge only for new group rows. System rows use the local icon for
                // their code.
                if (bean.isSystem == 0) {
                    XGlideUtils.loadImage(activity, bean.logo, viewHolder.getImageView(R.id.iv_pay), R.mipmap.default_square, R.mipmap.default_square);
                    viewHolder.setVisibility(R.id.tv_group, bean.isNew && bean.isGroup == 1 ? View.VISIBLE : View.GONE);
                } else {
                    String code = bean.code;
                    viewHolder.setImageView(R.id.iv_pay, getPayResForCode(code));
                    // Explains why cash is the only row left when the total is 0, matching the
                    // filter in getPayTypeList.
                    if ("CashPay".equalsIgnoreCase(code) && orderTotalPrice == 0) {
                        viewHolder.setVisibility(R.id.tv_info, View.VISIBLE);
                        viewHolder.setTextView(R.id.tv_info, "当应付金额为0时,只能使用现金支付");
                    } else if ("MCardPay".equalsIgnoreCase(code)) {
                        viewHolder.setVisibility(R.id.tv_member_value, View.VISIBLE);
                        viewHolder.setTextView(R.id.tv_member_value, "¥" +
                                XNumberUtils.formatDoubleXX(2, memnerShoppingAmount) + "可用");
                    } else if ("SCardPay".equalsIgnoreCase(code)) {
                        viewHolder.setVisibility(R.id.tv_member_value, View.VISIBLE);
                        viewHolder.setTextView(R.id.tv_member_value, "¥" +
                                XNumberUtils.formatDoubleXX(2, memnerServiceAmount) + "可用");
                    }
                }
            }
        });
    }

    /**
     * Maps a system method code to its local icon; any code not listed returns 0. The code must be
     * non-null, because a switch on a String throws NullPointerException for null.
     */
    private int getPayResForCode(String code) {
        switch (code) {
            case "CashPay":
                return R.mipmap.xianjinzhifu;
            case "MCardPay":
                return R.mipmap.gouwukazhifu;
            case "SCardPay":
                return R.mipmap.fuwukazhifu;
            case "WxScanPay":
                return R.mipmap.weixinzhifu;
            case "MeituanCouponPay":
            case "DouyinGrouponPay":
                return R.mipmap.meituanquanzhifu;
            case "BcQrCodePay":
            case "ZsQrCodePay":
                return R.mipmap.fansaozhifu;
            case "CardPay":
            case "sumipay":
                return R.mipmap.shuakazhifu;//刷卡支付
            case "SomeoneToPay":
                return R.mipmap.zhaorendaifu;
            case "IntegralPay":
                return R.mipmap.jifenzhifu;
            case "EntityCard":
                return R.mipmap.shitikazhifu;
            case "EntityCertificate":
                return R.mipmap.shitiquanzhifu;
            case "MarketPay":
                return R.mipmap.shangchangdaishou;
            case "AliQrPay":
                return R.mipmap.zhifubaozhifu;
            case "other":
                return R.mipmap.shaohouzhifu;
        }
        return 0;
    }

    /**
     * Routes a non-group row. Methods with isSystem 0 go to the custom amount dialog when isNew,
     * and straight to the confirm dialog otherwise. System methods first check the member card
     * limit; then "other" goes to getPayMethod and every other code to getMoLingAmount, which ends
     * in goToPay.
     */
    private void clickPayType() {
        if (currentItem.isSystem == 0) {
            payType = "customPay";
            if (currentItem.isNew) {
                getCustomAmount();
            } else {
                showConfirmDialog();
            }
        } else {
            // A member whose shopping card is restricted is stopped only when an exclusive company
            // name is present. With no name, the flow continues to payment.
            if ("MCardPay".equalsIgnoreCase(payTypeCode) && member != null && member.shoppingcardCanUse != 1) {
                if (!TextUtils.isEmpty(member.exclusiveCompanyName)) {
                    toast(String.format("该会员只能在%s使用购物卡", member.exclusiveCompanyName));
                    return;
                }
            }
            if ("other".equalsIgnoreCase(payTypeCode)) {
                // Pay-later still creates the order first through getPayMethod. switchPayType's
                // shaohou branch then leaves for the main screen.
                payType = "shaohou";
                getPayMethod();
            } else {
                getMoLingAmount();
            }
        }
    }

    /**
     * Maps payTypeCode to the internal payType and opens the matching confirm dialog with request
     * 1004. Coupon and SomeoneToPay codes skip the dialog and call getPayMethod directly. Codes
     * not listed do nothing.
     */
    private void goToPay() {
        if ("CashPay".equalsIgnoreCase(payTypeCode)) {// 现金页面
            payType = "xianjin";
            showConfirmDialog2();

        } else if ("sumipay".equalsIgnoreCase(payTypeCode)) {// 商米
            payType = "shangmi";
            showConfirmDialog2();

        } else if ("CardPay".equalsIgnoreCase(payTypeCode)) {// 刷卡
            payType = "shuaka";
            showConfirmDialog();

        } else if ("MCardPay".equalsIgnoreCase(payTypeCode)) {// 购物卡支付页面
            // A balance of 0 or less stops here with a message rather than opening the dialog. The
            // dialog receives the balance so it can limit the amount.
            if (memnerShoppingAmount > 0) {
                payType = "chuzhika";
                // Input is required when coupons need checking or when entity cards need
                // verification.
                boolean isCheckInput = isNeedCheckForMemberYouhuiQuan
                        || entityCardVerification == 1;
                Intent intent = PayConfirmDialogActivity.createMemberMoneyIntent(activity,
                        payAmount_moLing, memnerShoppingAmount, payType,
                        memberPhone, orderId, isCheckInput, isVerification, memberId);
                intent.putExtra("moLingAmount", moLingAmount);/**抹零金额*/
                // The discounted amount is passed only after the cashier accepted it. With 0 or -1
                // the dialog works from payAmount_moLing alone.
                if (isDiscountForMCardPay == 1) {
                    intent.putExtra("discountAmount", discountAmount);
                }
                startActivityForResult(intent, 1004);
            } else {
                toast("余额不足，请选择其他支付方式");
            }
        } else if ("SCardPay".equalsIgnoreCase(payTypeCode)) {// 服务卡支付页面
            if (memnerServiceAmount > 0) {
                payType = "fuwuka";
                boolean isCheckInput = isNeedCheckForMemberYouhuiQuan
                        || entityCardVerification == 1;

                Intent intent = PayConfirmDialogActivity.createMemberMoneyIntent(activity,
                        payAmount_moLing, memnerServiceAmount, payType,
                        memberPhone, orderId, isCheckInput, isVerification, memberId);
                intent.putExtra("moLingAmount", moLingAmount);
                startActivityForResult(intent, 1004);
            } else {
                toast("余额不足，请选择其他支付方式");
            }
        } else if ("WxScanPay".equalsIgnoreCase(payTypeCode)) {// 微信扫一扫
            payType = "weixin";
            defaultWay = currentItem.defaultWay;
            showConfirmDialog();

        } else if ("AliQrPay".equalsIgnoreCase(payTypeCode)) {// 支付宝扫码
            payType = "zhifubao";
            defaultWay = currentItem.defaultWay;
            showConfirmDialog();

        } else if ("ZsQrCodePay".equalsIgnoreCase(payTypeCode)) {// 正扫支付
            payType = "zhengsaozhifu";
            showConfirmDialog();

        } else if ("BcQrCodePay".equalsIgnoreCase(payTypeCode)) {// 反扫支付
            payType = "fansaozhifu";
            showConfirmDialog();

        } else if ("IntegralPay".equalsIgnoreCase(payTypeCode)) {// 积分支付页面
            // Integral payment needs a member with a phone number and positive integral. Each
            // failed condition gives its own message.
            if (member != null && !TextUtils.isEmpty(member.phone)) {
                if (memnerIntegral > 0) {
                    payType = "jifenPay";
                    boolean isCheckInput = isNeedCheckForMemberYouhuiQuan
                            || entityCardVerification == 1;
                    Intent intent = PayConfirmDialogActivity.creatIntent(activity, payAmount_moLing,
                            payType, memnerIntegral, availableDeductAmount,
                            memberPhone, isCheckInput, isVerification, memberId);
                    intent.putExtra("moLingAmount", moLingAmount);/**抹零金额*/
                    startActivityForResult(intent, 1004);
                } else {
                    toast("积分不足，请选择其他支付方式");
                }
            } else {
                toast("没有选择会员.");
            }

        } else if ("MarketPay".equalsIgnoreCase(payTypeCode)) {// 商场代收
            payType = "daishou";
            showConfirmDialog();

        } else if ("EntityCard".equalsIgnoreCase(payTypeCode)) {// 实体卡
            payType = "shitika";
            boolean isCheckInput = isNeedCheckForMemberYouhuiQuan || entityCardVerification == 1;
            Intent intent = PayConfirmDialogActivity.creatIntent(activity, payAmount_moLing,
                    payType, isCheckInput, isVerification, memberPhone, memberId, isNeedCheckForMemberYouhuiQuan,manualInput,orderId);
            intent.putExtra("moLingAmount", moLingAmount);/**抹零金额*/
            // Entity card and entity certificate dialogs also receive specId and the mode tag,
            // which the generic showConfirmDialog does not pass.
            intent.putExtra("specId", specId);
            intent.putExtra("tag", tag);
            startActivityForResult(intent, 1004);

        } else if ("EntityCertificate".equalsIgnoreCase(payTypeCode)) {// 实体券
            payType = "shitiquan";
            boolean isCheckInput = isNeedCheckForMemberYouhuiQuan || entityCardVerification == 1;
            Intent intent = PayConfirmDialogActivity.creatIntent(activity, payAmount_moLing,
                    payType, isCheckInput, isVerification, memberPhone, memberId, isNeedCheckForMemberYouhuiQuan,manualInput,orderId);
            intent.putExtra("moLingAmount", moLingAmount);/**抹零金额*/
            intent.putExtra("specId", specId);
            intent.putExtra("tag", tag);
            startActivityForResult(intent, 1004);

        } else if ("MeituanCouponPay".equalsIgnoreCase(payTypeCode)) {// 美团券
            // No dialog result sets realPayAmount on the coupon paths. With moLing it is set here
            // to payAmount_moLing; otherwise it keeps its earlier value.
            if (hasMoLing) {
                realPayAmount = payAmount_moLing;
            }
            payType = "meituanquan";
            getPayMethod();

        } else if ("DouyinGrouponPay".equalsIgnoreCase(payTypeCode)) {// 抖音券
            if (hasMoLing) {
                realPayAmount = payAmount_moLing;
            }
            payType = "douyinquan";
            getPayMethod();

        } else if ("SomeoneToPay".equalsIgnoreCase(payTypeCode)) {// 找人代付
            // SomeoneToPay needs an order id, so getPayMethod creates the order before
            // switchPayType opens the helper screen.
            payType = "SomeoneToPay";
            getPayMethod();
        }

    }

    // 显示支付确认弹框
    private void showConfirmDialog() {
        // Generic confirm dialog for card, scan, QR and mall collection methods.
        // isNeedCheckForMemberYouhuiQuan fills both check arguments, and the row's merchantNos go
        // along as JSON.
        Intent intent = PayConfirmDialogActivity.creatIntent(activity, payAmount_moLing, payType,
                isNeedCheckForMemberYouhuiQuan, isVerification, memberPhone,
                memberId, isNeedCheckForMemberYouhuiQuan, manualInput, orderId);
        intent.putExtra("moLingAmount", moLingAmount);/**抹零金额*/
        intent.putExtra("merchantNos", XJsonUtils.obj2String(currentItem.merchantNos));/**付款编码*/
        startActivityForResult(intent, 1004);
    }

    private void showConfirmDialog2() {
        // Confirm dialog for cash and card-terminal payment. It receives the mode tag and
        // moLingAmount as arguments instead of extras.
        startActivityForResult(PayConfirmDialogActivity.creatIntent(activity, payAmount_moLing,
                payType, tag, isNeedCheckForMemberYouhuiQuan, isVerification, memberPhone, memberId, moLingAmount),
                1004);
    }

    /**
     * Loads every configured method and keeps only those with status "Y" that suit the mode. This
     * chain is the only place that decides which methods the cashier sees.
     */
    private void getPayTypeList() {
        /**目的在于动态处理支付方式 可用还是不可用*/
        showLoad();
        apii.getPayTypeList(activity, "sumipay", isChongzhi ? 1 : 0, new XResponseListener2<PayTypeResponse>() {
            @Override
            public void succeed(PayTypeResponse response, Map<String,String> map) {
                hideLoad();
                list.clear();
                List<PayTypeBean> payList = response.DataLine;
                String code;
                if (payList != null) {
                    for (int i = 0; i < payList.size(); i++) {
                        PayTypeBean typeBean = payList.get(i);
                        code = typeBean.code;
                        if ("Y".equalsIgnoreCase(typeBean.status)) {// 正常
                            // With a zero total, cash is the only row kept, whatever the mode.
                            if (orderTotalPrice == 0) {// 当应付金额为0时,只能使用现金支付
                                if ("CashPay".equalsIgnoreCase(code)) {
                                    list.add(typeBean);
                                }
                            } else {
                                // Integral, pay-later, entity card and entity certificate rows are
                                // hidden in the recharge, deposit, credit and member-benefit
                                // modes. Integral and pay-later are also hidden in points-gift
                                // mode.
                                if ("IntegralPay".equalsIgnoreCase(code)//积分支付
                                        || "other".equalsIgnoreCase(code)//稍后支付
                                        || "EntityCard".equalsIgnoreCase(code)
                                        || "EntityCertificate".equalsIgnoreCase(code)//实体券付款
                                ) {
                                    if (!(("jifenGood".equals(tag) && ("IntegralPay".equalsIgnoreCase(code)
                                            || "other".equalsIgnoreCase(code)))//积分商品不可用积分支付与稍后支付
                                            || "chuzhi".equals(tag)//购物卡充值
                                            || ShoppingCard.equals(tag) || ServiceCard.equals(tag) || "quanyi".equals(tag)
                                            || tag_member_quanyi.equals(tag)
                                            || "TAG_Member_deposit_order".equals(tag)
                                        ||tag_sellOnCredit.equals(tag)
                                            )) {
                                        list.add(typeBean);
                                    }
                                } else if ("XuanLifePay".equalsIgnoreCase(code)) {
                                    // 不显示
                                } else if ("CardPay".equalsIgnoreCase(code)
                                        || "MarketPay".equalsIgnoreCase(code)) {// 商场代收
                                    // Card and mall collection rows are hidden only in credit
                                    // mode.
                                    if (!tag_sellOnCredit.equals(tag)) {
                                        list.add(typeBean);
                                    }
                                } else if ("MeituanCouponPay".equalsIgnoreCase(code)
                                        || "DouyinGrouponPay".equalsIgnoreCase(code)) {// 美团券支付页面
                                    // Coupon rows are hidden in points-gift and deposit modes and
                                    // kept in every other mode.
                                    if ("jifenGood".equals(tag) || "TAG_Member_deposit_order".equals(tag)) {// 积分商品、预存金不显示
                                    } else {
                                        list.add(typeBean);
                                    }
                                } else if ("MCardPay".equalsIgnoreCase(code)
                                        || "SCardPay".equalsIgnoreCase(code)) {
                                    // Member card rows need a memberId and are hidden in the
                                    // recharge and deposit modes.
                                    if (!("chuzhi".equals(tag)//购物卡充值
                                            || ShoppingCard.equals(tag)//购物卡充值
                                            || ServiceCard.equals(tag)//服务卡充值
                                            || "quanyi".equals(tag)//会员权益充值
                                            || "TAG_Member_deposit_order".equals(tag)//预存金充值
                                    || TextUtils.isEmpty(memberId))) {

                                        list.add(typeBean);
                                    }
                                } else if ("SomeoneToPay".equalsIgnoreCase(code)) {//找人代付
                                    // SomeoneToPay is offered only in credit mode.
                                    if (tag_sellOnCredit.equalsIgnoreCase(tag)) {
                                        list.add(typeBean);
                                    }
                                } else {
                                    // Any code not named above is kept as long as its status is
                                    // "Y".
                                    list.add(typeBean);
                                }
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
                // These two error codes also close the screen after the message is shown.
                if (code.equals("8801") || code.equals("8802")) {// 返回8801或8802时,关闭页面
                    finish();
                }
            }
        });
    }

    /**
     * Handler that times the two polls. CODE_REFRESH_PAY_STATUS counts ticks and queries
     * refreshPayStatus again with the id in msg.obj. CODE_REFRESH_ORDER_STATUS reruns
     * GatheringDetailTask using the gatheringId field, not msg.obj.
     */
    private void initHandler() {
        xWeakHandler = new XWeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == CODE_REFRESH_PAY_STATUS) {
                    payStatusCount++;
                    tv_pay_status_title.setText(String.format("（%s）等待支付结果…", payStatusCount));
                    // At the tenth tick, roughly ten seconds in at one query per second, the hint
                    // appears and cancel is enabled. The visibility check makes this happen only
                    // once per wait.
                    if (payStatusCount >= 10 && tv_pay_status_msg.getVisibility() == View.INVISIBLE) {
                        tv_pay_status_msg.setVisibility(View.VISIBLE);
                        tv_pay_status_cancel.setEnabled(true);
                    }
                    refreshPayStatus((String) msg.obj);
                } else if (msg.what == CODE_REFRESH_ORDER_STATUS) {
                    new GatheringDetailTask(gatheringId).send();
                }
                return true;
            }

        });
    }

    /**
     * Starts a fresh wait: counter at 0, hint hidden, and cancel disabled so the cashier cannot
     * stop before ten polls. Then it runs the first query immediately.
     */
    private void doRefreshPayStatus(String gatheringId) {
        payStatusCount = 0;
        tv_pay_status_title.setText(String.format("（%s）等待支付结果…", 0));
        tv_pay_status_msg.setVisibility(View.INVISIBLE);
        tv_pay_status_cancel.setEnabled(false);
        refreshPayStatus(gatheringId);
    }

    /**
     * With five retries, a non-Y record right after a confirmed payment is queried again up to
     * five times, 500 ms apart, before giving up.
     */
    private void doRefreshOrderStatus(String gatheringId) {
        orderStatusCount = 5;
        new GatheringDetailTask(gatheringId).send();
    }

    private void disMissFanSaoMiaoLoading() {
        // Guarded so the several paths that close the popup can call this without checking first.
        if (fanSaoMiaoLoading.isShowing()) {
            fanSaoMiaoLoading.dismiss();
        }
    }

    //根据收款单ID获取对应的订单支付信息
    private class GatheringDetailTask extends AsyncHttpTask<SerialNumberDetailResponse> {

        /**
         * Payment record id sent by getRequest. Retries put it in msg.obj, but the handler creates
         * the next task from the gatheringId field.
         */
        private String gid;

        public GatheringDetailTask(String gid) {
            this.gid = gid;
        }

        @Override
        public void onStart() {
            showLoad("订单支付中...", true);
        }

        @Override
        public void onFinish() {
            hideLoad();//关闭数据加载loading
        }

        @Override
        public void onNormal(SerialNumberDetailResponse response) {
            // Skips all UI work when the screen is already closing.
            if (isFinishing()) {
                return;
            }
            String status = response.getStatus();
            // "Y" means the record query succeeded. The payment state itself is read from the
            // order info below.
            if (status.equalsIgnoreCase("Y")) {
                disMissFanSaoMiaoLoading();
                isVerification = response.orderInfo.isVerification;
                payAmount = response.getOrderInfo().getPayAmount();
                // With moLing, the total passed to the result screen becomes payAmount_moLing, so
                // it reports the reduced amount.
                if (hasMoLing) {
                    tv_moling.setText("￥" + XNumberUtils.formatDoubleXX(2, moLingAmount));
                    orderTotalPrice = payAmount_moLing;
                }

                // Recharge, deposit and credit modes always go to the result screen (request
                // 1000). Other modes go there only when payStatus is "YP"; anything else is
                // treated as partly paid.
                if (ShoppingCard.equals(tag) || ServiceCard.equals(tag) || EntityCard.equals(tag) || "quanyi".equals(tag)
                        || "TAG_Member_deposit_order".equals(tag) ||tag_sellOnCredit.equals(tag)
                        ) {
                    startActivityForResult(PayResultActivity.createIntent(activity,
                            status, payAmount, orderId,
                            payType, tag, memberId,
                            guestPayment, changePayment,
                            orderTotalPrice, response, cardId),
                            1000);
                } else {
                    if (response.getOrderInfo().getPayStatus().equals("YP")) {
                        startActivityForResult(PayResultActivity.createIntent(activity,
                                status, payAmount, orderId,
                                payType, tag, memberId,
                                guestPayment, changePayment,
                                orderTotalPrice, response, cardId),
                                1000);
                    } else {
                        // For a partly paid order, shows paid and remaining amounts and reloads
                        // methods and balances so the cashier can pay the rest.
                        layout_topbar.setVisibility(View.VISIBLE);
                        tv_havePay.setText("￥" + XNumberUtils.formatDoubleXX(2, response.getOrderInfo().getPaidMoney()));
                        tv_notPay.setText("￥" + XNumberUtils.formatDoubleXX(2, response.getOrderInfo().payAmount));
                        update();
                    }
                }
            } else {
                // A retry needs a count above 0, so only the doRefreshOrderStatus path ever
                // retries. Each retry uses one count.
                if (orderStatusCount > 0) {
                    orderStatusCount--;
                    Message msg = new Message();
                    msg.obj = gid;
                    msg.what = CODE_REFRESH_ORDER_STATUS;
                    xWeakHandler.sendMessageDelayed(msg, 500);
                }
            }
        }

        @Override
        public void onError(int code, String msg) {
            // An error also closes the scan popup, so a scanned payment never leaves the cashier
            // stuck behind it.
            super.onError(code, msg);
            hideLoad();
            disMissFanSaoMiaoLoading();
        }

        @Override
        protected BaseRequest getRequest() {
            return new SerialNumberDetailRequest(gid);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Makes one server query about a scanned-code payment. Status 0 queues the next query in 1000
     * ms and keeps the popup. Status 1 stops polling and hands over to the order-status retries,
     * leaving the popup for GatheringDetailTask to close. Status 2 shows the server message, stops
     * polling and queries the record once. Any other status, missing data or a failure closes the
     * popup and ends polling.
     */
    private void refreshPayStatus(final String gatheringId) {
        apii.refreshPayStatus(activity, gatheringId, PreferenceUtil.getString("groupId"), new XResponseListener2<Response_refreshPayStatus>() {
            @Override
            public void succeed(Response_refreshPayStatus response_refreshPayStatus,Map<String,String> header) {
                if (response_refreshPayStatus != null && response_refreshPayStatus.data != null) {
                    if (response_refreshPayStatus.data.payStatus == 0) { // 支付中
                        Message msg = new Message();
                        msg.what = CODE_REFRESH_PAY_STATUS;
                        msg.obj = gatheringId;
                        xWeakHandler.sendMessageDelayed(msg, 1000);
                        return;
                    }
                    if (response_refreshPayStatus.data.payStatus == 1) { // 支付成功
                        toast("支付成功！");
                        // Removes any queued tick so no further status query follows the final
                        // answer.
                        xWeakHandler.removeMessages(CODE_REFRESH_PAY_STATUS);
                        doRefreshOrderStatus(gatheringId);
                        return;
                    }
                    if (response_refreshPayStatus.data.payStatus == 2) { // 支付失败
                        toast(response_refreshPayStatus.data.payMsg);
                        xWeakHandler.removeMessages(CODE_REFRESH_PAY_STATUS);
                        new GatheringDetailTask(gatheringId).send();
                    }
                }
                // Reached for status 2, unknown statuses and missing data. Statuses 0 and 1 return
                // earlier and keep the popup open.
                disMissFanSaoMiaoLoading();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                toast(errorMsg);
                disMissFanSaoMiaoLoading();
            }
        });
    }

    //快速下单
    public class QuickGOrderTask extends AsyncHttpTask<QuickGOrderResponse> {

        @Override
        public void onStart() {
            showLoad();
        }

        /**
         * Order created: stores the returned amount and ids, then pays with the payType chosen in
         * the dialog. isCreatOrder is set after switchPayType starts the payment.
         */
        @Override
        public void onNormal(QuickGOrderResponse response) {
            super.onNormal(response);
            if (isFinishing()) {
                return;
            }
            hideLoad();
            StockUtil.clearDisplay(null);
            AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MINE_CENTER_RECEIVER));
            payAmount = response.getPayAmount();
            orderNo = response.getOrderNo();
            orderId = response.getOrderId();
            orderType = response.getOrderType();
            switchPayType(payType);
            isCreatOrder = true;
        }

        @Override
        protected BaseRequest getRequest() {
            // Without a member, the request leaves member id, name, address, consignee and phone
            // null. With one, it takes them from member and the caller's extras.
            if (member == null) {
                return new QuickGOrderRequest(null, null,
                        Utils.Format2Money(moneyTotal),
                        deliveryType, 0.0, moneyCustom, null,
                        remark, couponIds, etMsgcode, null, null, null,
                        isDeduct, userId, userName, jifenDiKouMoney,
                        payTypeCode, messeageCode, cardNo);
            } else {
                return new QuickGOrderRequest(member.id, member.userName,
                        Utils.Format2Money(moneyTotal),
                        deliveryType, 0.0, moneyCustom, member.address,
                        remark, couponIds, etMsgcode, consignee, Sphone,
                        null, isDeduct, userId, userName, jifenDiKouMoney,
                        payTypeCode, messeageCode, cardNo);

            }
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onError(int code, String msg) {
            super.onError(code, msg);
            hideLoad();
        }

    }

    // 未下单时先下单，已下单则直接支付
    private void getPayMethod() {
        // With an order in place, pays at once. Otherwise it first creates the order for the mode,
        // and only the creation success callback goes on to switchPayType. On failure isCreatOrder
        // stays false, so choosing a method again repeats the creation. Modes not listed here do
        // nothing.
        if (isCreatOrder) {
            switchPayType(payType);
        } else if ("TAG_Add_New_XiaDan_XiaoShou".equalsIgnoreCase(tag) || tag_member_quanyi.equalsIgnoreCase(tag)) {
            showLoad();
            if ("1".equalsIgnoreCase(checkType) || "2".equalsIgnoreCase(checkType)) {

            } else if ("3".equalsIgnoreCase(checkType)) {

            }
                // The verification type is QrCode for checkType "3" and Captcha otherwise.
                // hasMoLing and the coupon flag are passed so the order is created with the same
                // amount choices the dialog showed.
                apii.addOrder_buyNow(activity, payTypeCode, null,
                                checkType != null && checkType.equals("3") ? "QrCode" : "Captcha",
                        messeageCode, null,shopCartKey, hasMoLing,addOrderWithoutCoupon, new XResponseListener2<Response_add_order>() {
                                        @Override
                                        public void succeed(Response_add_order response,Map<String,String> header) {
                                            hideLoad();
                            Bean_Data_AddOrder data = response.data;
                            if (data != null) {
                                StockUtil.clearDisplay(null);
                                AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MINE_CENTER_RECEIVER));
                                orderNo = data.orderNo;
                                orderId = data.orderId;
                                // Orders created here always use orderType "order", unlike the
                                // quick-order and points-gift responses, which supply their own.
                                orderType = "order";
                                switchPayType(payType);
                                isCreatOrder = true;
                            }
                        }

                                    @Override
                                    public void failed(String errorCode, String errorMsg) {
                                        hideLoad();
                                        toast(errorMsg);
                                    }
                                });
        } else if (tag_addGOrder.equalsIgnoreCase(tag)) {//快速下单
            new QuickGOrderTask().send();
        }else if ("jifenGood".equals(tag)) {//积分商品兑换下单
            showLoad();
            List<BeanPdaPici> batchList = null;
            List<Bean_Items_detail_uniqueCode> uniqueCodeList = null;
            // Batch goods: each selected batch carries its chosen quantity and the gift's spec.
            // batchInfo refers to the same object as batch, so these writes change giftInfo's own
            // list items.
            if (giftInfo.isBatch == 1 && giftInfo.batchList != null && giftInfo.batchList.size() != 0) {
                batchList = new ArrayList<BeanPdaPici>();

                BeanPdaPici batchInfo;
                for (BeanPdaPici batch : giftInfo.batchList) {
                    batchInfo = batch;
                    batchInfo.quantity = batch.userSelectQuantity;
                    batchInfo.specId = giftInfo.specId;
                    batchList.add(batchInfo);
                }


            } else if (giftInfo.isUniqueCode == 1 &&
                    giftInfo.barcodeList != null && giftInfo.barcodeList.size() != 0) {
                // Unique-code goods: each scanned code is tagged with the gift's spec. The same
                // shared-object rule as the batch loop applies.
                uniqueCodeList = new ArrayList<>();
                Bean_Items_detail_uniqueCode unicedeInfo;
                for (Bean_Items_detail_uniqueCode unicode : giftInfo.barcodeList) {
                    unicedeInfo = unicode;
                    unicedeInfo.specId = giftInfo.specId;
                    uniqueCodeList.add(unicedeInfo);
                }
            } else if (giftInfo.bomType == 2 && giftInfo.userBomItemList != null && giftInfo.userBomItemList.size() != 0) {
                // 套餐子件 = 批次 + 唯一码
                batchList = new ArrayList<BeanPdaPici>();
                uniqueCodeList = new ArrayList<>();

                BeanPdaPici batchInfo;
                Bean_Items_detail_uniqueCode unicedeInfo;
                for (Bean_DataLine_SearchGood2 bList : giftInfo.userBomItemList) {
                    // Each bundle item adds batches or unique codes according to apii.isPici or
                    // isWeiyima for this mode. An item that matches neither adds nothing.
                    if (apii.isPici(tag, bList)) {
                        if (bList.batchList != null) {
                            for (BeanPdaPici batch : bList.batchList) {
                                batchInfo = batch;
                                batchInfo.quantity = batch.userSelectQuantity;
                                batchInfo.specId = bList.specId;
                                batchList.add(batchInfo);
                            }
                        }
                    } else if (apii.isWeiyima(tag, bList)) {
                        if (bList.barcodeList != null) {
                            for (Bean_Items_detail_uniqueCode unicode : bList.barcodeList) {
                                unicedeInfo = unicode;
                                unicedeInfo.specId = bList.specId;
                                uniqueCodeList.add(unicedeInfo);
                            }
                        }
                    }
                }
                // Empty lists are sent as null, the same as in the branches where nothing was
                // collected.
                if (batchList.size() == 0) {
                    batchList = null;
                }
                if (uniqueCodeList.size() == 0) {
                    uniqueCodeList = null;
                }
            }

            // The exchange order receives the chosen payType and the dialog's verification code.
            // Its response supplies the amount and order ids used for payment.
            apii.addjifenGood(activity, staffId, memberId, id, sourceTypeCode, couponId, itemId, specId, payType,
                    checkType != null && checkType.equals("3") ? "QrCode" : "Captcha", messeageCode, uniqueCodeList, batchList,
                    new XResponseListener<Response_add_jifen_good>() {
                        @Override
                        public void succeed(Response_add_jifen_good response) {
                            hideLoad();
                            payAmount = response.payAmount;
                            orderNo = response.orderNo;
                            orderId = response.orderId;
                            orderType=response.orderType;
                            switchPayType(payType);
                            isCreatOrder = true;
                        }

                        @Override
                        public void failed(int code, String message) {
                            hideLoad();
                            toast(message);
                        }
                    });
        }

    }

    // 根据支付类型发起支付
    private void switchPayType(final String payType) {
        // Sends the payment for the internal payType. The parameter shadows the field, but every
        // caller passes the field itself. Unknown values do nothing.
        switch (payType) {
            // Coupon methods first scan the coupon. The CODE_SCAN_COUPON result then pays through
            // meituanCouponPay with the coupon's own amount.
            case "meituanquan":
            case "douyinquan":
                api.startActivityForResultSerializable(activity, ScanCouponDialogActivity.class, CODE_SCAN_COUPON,
                        orderId, payType);
                break;
            case "xianjin":
                showLoad();
                // Cash sends the received amount and the change computed in onActivityResult
                // alongside the capped realPayAmount.
                apii.pay(activity, payTypeCode, orderType, orderId, realPayAmount,
                        new Bean_OfflinePayParameter_pay(guestPayment, changePayment), null,
                        currentHuilvItem == null ? null : currentHuilvItem.currencyId,
                        currentHuilvItem == null ? 1.0 : currentHuilvItem.exchangeRate,
                        payRemark, merchantNo, isChongzhi ? 1 : 0, payResponseListener);
                break;
            case "zhengsaozhifu": {
                // The channel code chosen in the dialog and the full amount go into the offline
                // parameter; the exchange rate is fixed at 1.0.
                Bean_OfflinePayParameter_pay parameter_pay = new Bean_OfflinePayParameter_pay();
                parameter_pay.payChannelCode = zsPayType;
                parameter_pay.guestPayment = realPayAmount;
                showLoad();
                apii.zsPay(activity, orderType, orderId, realPayAmount, parameter_pay,
                        null, 1.0, new XResponseListener2<Response_pay>() {
                            @Override
                            public void succeed(Response_pay response, Map<String, String> header) {
                                hideLoad();
                                StockUtil.clearDisplay(null);
                                Bean_Data_pay data = response.data;
                                hideLoad();
                                StockUtil.clearDisplay(null);
                                if (data != null) {
                                    Bean_ScanPayResult_pay scanPayResult = data.scanPayResult;
                                    gatheringId = data.gatheringId;
                                    if (scanPayResult != null) {
                                        if (StringUtil.isNotEmpty(scanPayResult.qrCodeBase64)) {
                                            // A QR image opens ScanPayActivity, whose result
                                            // returns as 1002. Without an image, the record is
                                            // queried directly.
                                            startActivityForResult(ScanPayActivity.creaeIntent(activity,
                                                    orderId, orderType, realPayAmount, payType,
                                                    member, tag, memberId, gatheringId,
                                                    scanPayResult.qrCodeBase64, cardId), 1002);
                                        } else {
                                            new GatheringDetailTask(gatheringId).send();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void failed(String errorCode, String errorMsg) {
                                hideLoad();
                                toast(errorMsg);
                            }
                        });
                break;
            }
            case "fuwuka":
            case "chuzhika":
                GWCardFWCardPay();
                break;
            case "zhifubao":
            case "weixin": {
                // Default way 0 asks the server for a QR code to show; any other way falls through
                // to charging the scanned customer code below.
                if (defaultWay == 0) {
                    showLoad();
                    apii.pay(activity, payTypeCode, orderType, orderId, realPayAmount, null, null,
                            currentHuilvItem == null ? null : currentHuilvItem.currencyId,
                            currentHuilvItem == null ? 1.0 : currentHuilvItem.exchangeRate,
                            payRemark, merchantNo, isChongzhi ? 1 : 0, new XResponseListener2<Response_pay>() {
                                @Override
                                public void succeed(Response_pay response, Map<String, String> header) {
                                    hideLoad();
                                    StockUtil.clearDisplay(null);
                                    Bean_Data_pay data = response.data;
                                    if (data != null) {
                                        Bean_ScanPayResult_pay scanPayResult = data.scanPayResult;
                                        gatheringId = data.gatheringId;
                                        if (scanPayResult != null) {
                                            if (StringUtil.isNotEmpty(scanPayResult.qrCodeBase64)) {
                                                startActivityForResult(ScanPayActivity.creaeIntent(activity,
                                                        orderId, orderType, realPayAmount, payType,
                                                        member, tag, memberId, gatheringId,
                                                        scanPayResult.qrCodeBase64, cardId), 1002);
                                            } else {
                                                new GatheringDetailTask(gatheringId).send();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void failed(String errorCode, String errorMsg) {
                                    hideLoad();
                                    toast(errorMsg);
                                }
                            });
                    break;
                }
                // Scanned customer code path: WxScanPay is sent as BcQrCodePay with channel WXPAY,
                // and AliQrPay keeps its own code with no channel.
                String payChannelCode;
                if (payType.equals("weixin")) {
                    payTypeCode = "BcQrCodePay";
                    payChannelCode = "WXPAY";
                } else {
                    payChannelCode = null;
                }
                // The popup appears before the request, so the cashier waits on it. Success starts
                // polling, and failure closes it.
                hideLoad();
                api.showAtLocationPopWindow(activity, fanSaoMiaoLoading);
                Request_pay request_order = new Request_pay();
                request_order.orderType = orderType;
                request_order.orderId = orderId;
                request_order.payAmount = realPayAmount;
                request_order.offlinePayParameter = new Bean_OfflinePayParameter_pay(
                        new Bean_MicroPayParameter_pay(fanSaoMaCode, payChannelCode), 2);
                request_order.currencyId = currentHuilvItem == null ? null : currentHuilvItem.currencyId;
                request_order.exchangeRate = currentHuilvItem == null ? 1.0 : currentHuilvItem.exchangeRate;
                request_order.remark = payRemark;
                request_order.merchantNo = merchantNo;
                request_order.offlineCashierType = isChongzhi ? 1 : 0;
                apii.pay(activity, payTypeCode, request_order, new XResponseListener2<Response_pay>() {
                    @Override
                    public void succeed(Response_pay response, Map<String, String> header) {
                        StockUtil.clearDisplay(null);
                        Bean_Data_pay data = response.data;
                        if (data != null) {
                            gatheringId = data.gatheringId;
                            // Each new payment restarts the poll counter through
                            // doRefreshPayStatus rather than continuing an older count.
                            doRefreshPayStatus(gatheringId);
                        }
                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        disMissFanSaoMiaoLoading();
                        toast(errorMsg);
                    }
                });
                break;
            }
            case "shuaka":
                // Card payment first asks GetIBoxTask how the card is to be taken.
                new GetIBoxTask().send();
                break;
            case "combinePay":
                combinePay();
                break;
            case "SomeoneToPay":
                // Opens the helper screen with the order id; no result is expected back.
                api.startActivitySerializable(activity, ZhaorendaifuActivity.class, false, orderId);
                break;
            // Same as the scanned path above, but with no channel code and payTypeCode unchanged.
            case "fansaozhifu": {
                hideLoad();
                api.showAtLocationPopWindow(activity, fanSaoMiaoLoading);
                Request_pay request_order = new Request_pay();
                request_order.orderType = orderType;
                request_order.orderId = orderId;
                request_order.payAmount = realPayAmount;
                request_order.offlinePayParameter = new Bean_OfflinePayParameter_pay(
                        new Bean_MicroPayParameter_pay(fanSaoMaCode, null), 2);
                request_order.currencyId = currentHuilvItem == null ? null : currentHuilvItem.currencyId;
                request_order.exchangeRate = currentHuilvItem == null ? 1.0 : currentHuilvItem.exchangeRate;
                request_order.remark = payRemark;
                request_order.merchantNo = merchantNo;
                request_order.offlineCashierType = isChongzhi ? 1 : 0;
                apii.pay(activity, payTypeCode, request_order, new XResponseListener2<Response_pay>() {
                    @Override
                    public void succeed(Response_pay response, Map<String, String> header) {
                        StockUtil.clearDisplay(null);
                        Bean_Data_pay data = response.data;
                        if (data != null) {
                            gatheringId = data.gatheringId;
                            doRefreshPayStatus(gatheringId);
                        }
                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        disMissFanSaoMiaoLoading();
                        toast(errorMsg);
                    }
                });
                break;
            }
            case "shitiquan":
                shitiquanPay();
                break;
            case "daishou":
                apii.pay(activity, payTypeCode, orderType, orderId, realPayAmount, null, null,
                        currentHuilvItem == null ? null : currentHuilvItem.currencyId,
                        currentHuilvItem == null ? 1.0 : currentHuilvItem.exchangeRate,
                        payRemark, merchantNo, isChongzhi ? 1 : 0, payResponseListener);
                break;
            case "customPay":
                customPay();
                break;
            case "jifenPay":
                jifenPay();
                break;
            case "shangmi": {
                L.sdk("----实际支付金额realPayAmount=" + realPayAmount);
                // 金额以分为单位，左补0到12位
                int amountInCents = (int) Math.round(realPayAmount * 100.0);
                String zeros = "";
                String amountText = "" + amountInCents;
                // Amounts of 12 or more digits are sent without padding.
                if (amountText.length() < 12) {
                    int padCount = 12 - amountText.length();
                    for (int i = 0; i < padCount; i++) {
                        zeros = zeros + "0";
                    }
                    amountText = zeros + amountText;
                }
                L.sdk("---shangmiJinE=" + amountText);
                Intent intent = new Intent();
                // Hands the amount to an external card-payment app component. Its answer returns
                // to onActivityResult as request 3230.
                intent.setComponent(new ComponentName("com.allinpay.usdk", "com.allinpay.usdk.MainActivity"));
                Bundle bundle = new Bundle();
                String paramJson = XJsonUtils.obj2String(new Request_shangmi_yinhangka_zhifu("100100001", amountText));
                L.sdk("----paramJson=" + paramJson);
                bundle.putSerializable("REQUEST", paramJson);
                intent.putExtras(bundle);
                startActivityForResult(intent, 3230);
                break;
            }
            case "shaohou":
                // Pay-later returns to the main screen with the order left unpaid.
                startActivityWithAnim(App.getMainClass(), true);
                break;
            case "shitika":
                shitikaPay();
                break;
            default:
                break;
        }
    }

    /**
     * Pays for the MCardPay and SCardPay rows (payType chuzhika or fuwuka) with one request
     * object. A verification code, when given, goes in the benefits parameter.
     */
    public void GWCardFWCardPay() {
        showLoad();
        if ("1".equals(checkType) || "2".equals(checkType)) {

        } else if ("3".equals(checkType)) {
        }
        // The benefits parameter exists only when a code was entered; its last value is always 0
        // here.
        Bean_BenefitsPayParameter_pay benefitsPayParameter = null;
        if (!TextUtils.isEmpty(messeageCode)) {
            benefitsPayParameter = new Bean_BenefitsPayParameter_pay(checkType != null && checkType.equals("3") ? "QrCode" : "Captcha",
                    messeageCode, 0);
        }
        Request_pay request_order=new Request_pay();
        request_order.orderType=orderType;
        request_order.orderId=orderId;
        request_order.payAmount=realPayAmount;
        request_order.benefitsPayParameter=benefitsPayParameter;
        // Member card payments always use exchange rate 1.0 with no currency, whatever was chosen
        // in the dialog.
        request_order.exchangeRate=1.0;
        request_order.remark=payRemark;
        request_order.merchantNo=merchantNo;
        // Asks for the stored-value card discount only when the cashier accepted it in
        // showIsDiscountDlg.
        request_order.useStoredValueCardDiscount = isDiscountForMCardPay == 1;
        request_order.offlineCashierType=isChongzhi ? 1 : 0;
        apii.pay(activity,payTypeCode, request_order, payResponseListener);
    }

    /**
     * Integral payment sends the dialog's realPayAmount with no currency and rate 1.0, plus a
     * benefits parameter when a code was entered.
     */
    public void jifenPay() {
        showLoad();
        if ("1".equals(checkType) || "2".equals(checkType)) {

        } else if ("3".equals(checkType)) {
        }

        Bean_BenefitsPayParameter_pay benefitsPayParameter = null;
        if (!TextUtils.isEmpty(messeageCode)) {
            benefitsPayParameter = new Bean_BenefitsPayParameter_pay(checkType != null && checkType.equals("3") ? "QrCode" : "Captcha",
                    messeageCode, 0);
        }
        apii.pay(activity,payTypeCode, orderType, orderId, realPayAmount,
                null, benefitsPayParameter, null, 1.0,
                payRemark, merchantNo, isChongzhi ? 1 : 0, payResponseListener);
    }

    /**
     * Custom method payment. It carries the dialog's use count and the chosen currency.
     */
    public void customPay() {
        showLoad();
        Request_pay request_order=new Request_pay();
        request_order.orderType=orderType;
        request_order.orderId=orderId;
        request_order.payAmount=realPayAmount;
        request_order.currencyId=currentHuilvItem == null ? null : currentHuilvItem.currencyId;
        request_order.exchangeRate=currentHuilvItem == null ? 1.0 : currentHuilvItem.exchangeRate;
        request_order.remark=payRemark;
        request_order.merchantNo=merchantNo;
        request_order.customizePayUseQty=customizePayUseQty;
        request_order.offlineCashierType=isChongzhi ? 1 : 0;
        apii.pay(activity,payTypeCode,request_order,payResponseListener);
    }

    /**
     * Pays several methods in one batch request using the list returned by the dialog.
     */
    public void combinePay() {
        showLoad();
        Request_pay request_order=new Request_pay();
        request_order.orderType=orderType;
        request_order.orderId=orderId;
        request_order.payAmount=realPayAmount;
        request_order.currencyId=currentHuilvItem == null ? null : currentHuilvItem.currencyId;
        request_order.exchangeRate=currentHuilvItem == null ? 1.0 : currentHuilvItem.exchangeRate;
        request_order.remark=payRemark;
        request_order.merchantNo=merchantNo;
        request_order.customizePayUseQty=customizePayUseQty;
        request_order.offlineCashierType=isChongzhi ? 1 : 0;
        request_order.payTypeList=combinePayTypeList;
        apii.batchPay(activity, request_order, new XResponseListener2<Response_batchPay>() {
            @Override
            public void succeed(Response_batchPay response,Map<String,String> header) {
                hideLoad();
                StockUtil.clearDisplay(null);
                if (response.data != null && response.data.size() > 0) {
                    // Only the first returned payment record is checked, even if the batch created
                    // several.
                    gatheringId = response.data.get(0).gatheringId;
                    new GatheringDetailTask(gatheringId).send();
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    /**
     * Entity certificate payment sends the dialog's cardNo. When a code was entered, the bind flag
     * goes as 1 or 0.
     */
    public void shitiquanPay() {
        showLoad();
        if ("1".equals(checkType) || "2".equals(checkType)) {

        } else if ("3".equals(checkType)) {
        }
        Bean_BenefitsPayParameter_pay benefitsPayParameter = null;
        if (!TextUtils.isEmpty(messeageCode)) {
            benefitsPayParameter = new Bean_BenefitsPayParameter_pay(checkType != null && checkType.equals("3") ? "QrCode" : "Captcha",
                    messeageCode, isBindMemberCard ? 1 : 0);
        }
        apii.pay(activity,payTypeCode, orderType, orderId, realPayAmount,
                new Bean_OfflinePayParameter_pay(null, cardNo), benefitsPayParameter, null, 1.0,
                payRemark, merchantNo, isChongzhi ? 1 : 0, payResponseListener);
    }

    /**
     * Entity card payment builds the same request shape as shitiquanPay, with the row's own
     * payTypeCode.
     */
    public void shitikaPay() {
        showLoad();
        if ("1".equals(checkType) || "2".equals(checkType)) {

        } else if ("3".equals(checkType)) {
        }
        Bean_BenefitsPayParameter_pay benefitsPayParameter = null;
        if (!TextUtils.isEmpty(messeageCode)) {
            benefitsPayParameter = new Bean_BenefitsPayParameter_pay(checkType != null && checkType.equals("3") ? "QrCode" : "Captcha",
                    messeageCode, isBindMemberCard ? 1 : 0);
        }
        apii.pay(activity,payTypeCode, orderType, orderId, realPayAmount,
                new Bean_OfflinePayParameter_pay(null, cardNo), benefitsPayParameter, null, 1.0,
                payRemark, merchantNo, isChongzhi ? 1 : 0, payResponseListener);
    }

    //******************************************************************************************************************

    //杂物区域

    //******************************************************************************************************************

    private void meituanCouponPay(String groupCouponCode, double amount) {
        // Pays with the coupon code and the amount returned by the coupon dialog, not with
        // realPayAmount.
        showLoad();
        Bean_OfflinePayParameter_pay parameter_pay = new Bean_OfflinePayParameter_pay();
        parameter_pay.groupCouponCode = groupCouponCode;
        apii.pay(activity,payTypeCode, orderType, orderId, amount,
                parameter_pay, null, null, 1.0,
                payRemark, merchantNo, isChongzhi ? 1 : 0, payResponseListener);
    }

    /**
     * Opens the amount dialog for a custom method. With a null response, amounts and counts stay 0
     * and canChangeValue stays null. In group mode one intent carries everything; otherwise the
     * standard intent gets them as extras, plus the combined-method list as JSON when present.
     */
    private void doCustomPay(Response_getCustomAmount response) {
        Intent gotoSMActivity;
        double canPayAmount = 0.0;
        Boolean canChangeValue = null;
        boolean isSupportMoreCurrency = true;
        int canUseQuantity = 0;
        List<Bean_combinePay_info> dataList = null;
        if (response != null && response.data != null) {
            canPayAmount = response.data.canPayValue;
            canChangeValue = response.data.canChangeValue;
            canUseQuantity = response.data.canUseQuantity;
            dataList = response.data.dataList;
        }

        if (isCustomGroup) {
            gotoSMActivity = PayConfirmDialogActivity.createCustomGroupIntent(activity, payAmount_moLing, "customGroup", canPayAmount, canChangeValue, isSupportMoreCurrency, moLingAmount, canUseQuantity);
        } else {
            gotoSMActivity = PayConfirmDialogActivity.creatIntent(activity, payAmount_moLing,
                    payType, isNeedCheckForMemberYouhuiQuan, isVerification, memberPhone, memberId,
                    isNeedCheckForMemberYouhuiQuan, manualInput, orderId);
            gotoSMActivity.putExtra("canPayAmount", canPayAmount);/** 可支付金额*/
            gotoSMActivity.putExtra("canChangeValue", canChangeValue);/**代金券是否可抹零*/
            gotoSMActivity.putExtra("moLingAmount", moLingAmount);/**抹零金额*/
            gotoSMActivity.putExtra("isNewCustom", isSupportMoreCurrency);
            gotoSMActivity.putExtra("canUseQuantity", canUseQuantity);
            if (dataList != null) {
                gotoSMActivity.putExtra("combineDataList", XJsonUtils.obj2String(dataList));
            }
        }
        startActivityForResult(gotoSMActivity, 1004);
    }

    /**
     * Recharge and no-moLing modes skip the server call and open the dialog with zero limits.
     */
    private void getCustomAmount() {
        if (isChongzhi || isNotMoLing) {//充值 赊账等 不需要显示 抹零
            doCustomPay(null);
            return;
        }
        showLoad();
        apii.getCustomAmount(activity, LoginManager.getCompanyId(), currentItem.code, orderId, new XResponseListener2<Response_getCustomAmount>() {
            @Override
            public void succeed(Response_getCustomAmount response,Map<String,String> map) {
                hideLoad();
                if (response != null && response.data != null) {
                    moLingAmount = response.data.itemsAmountActuallyPaidRoundingAmount;
                    // For example, a rounding amount of 0.35 with an actually-paid amount of 99.65
                    // marks hasMoLing and opens the dialog at 99.65. A rounding amount of 0 keeps
                    // payAmount_moLing at payAmount.
                    if (moLingAmount != 0) {
                        hasMoLing = true;
                        payAmount_moLing = response.data.itemsAmountActuallyPaid;
                    }
                }
                doCustomPay(response);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    /**
     * Same as getCustomAmount but keyed by group payId, without the recharge skip, and with a
     * different loader call.
     */
    private void getCombinePayInfo() {
        showLoad(false);
        apii.getCombinePayInfo(activity, payId, LoginManager.getCompanyId(),
                currentItem.code, orderId, new XResponseListener2<Response_getCustomAmount>() {
                    @Override
                    public void succeed(Response_getCustomAmount response,Map<String,String> map) {
                        hideLoad();
                        if (response != null && response.data != null) {
                            moLingAmount = response.data.itemsAmountActuallyPaidRoundingAmount;
                            if (moLingAmount != 0) {
                                hasMoLing = true;
                                payAmount_moLing = response.data.itemsAmountActuallyPaid;
                            }
                        }
                        doCustomPay(response);
                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        hideLoad();
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Fetches moLing and the stored-value card discount offer for the chosen system method before
     * goToPay. Only isNotMoLing skips the call; recharge modes still query. When the response has
     * no data, goToPay is not reached.
     */
    private void getMoLingAmount() {
        /**充值 赊账等 不需要显示 抹零*/
        if (isNotMoLing) {
            goToPay();
            return;
        }
        showLoad();
        apii.getMoLingAmount(activity, LoginManager.getCompanyId(), currentItem.code, orderId, new XResponseListener2<Response_getCustomAmount>() {
            @Override
            public void succeed(Response_getCustomAmount response,Map<String,String> map) {
                hideLoad();
                if (response != null && response.data != null) {
                    moLingAmount = response.data.itemsAmountActuallyPaidRoundingAmount;
                    if (moLingAmount != 0) {
                        hasMoLing = true;
                        payAmount_moLing = response.data.itemsAmountActuallyPaid;
                    }

                    Bean_card_discount_info discountInfo = response.data.storedValueCardDiscountCalculateResult;
                    // The discount question is asked only for MCardPay, only while
                    // isDiscountForMCardPay is -1, and only when the discount is enabled and the
                    // member can pay.
                    if ("MCardPay".equals(currentItem.code) && isDiscountForMCardPay == -1
                            && discountInfo != null
                            && discountInfo.enableCardDiscount//会员卡折扣需开启
                            && discountInfo.canPay) {//用此判断不满足条件的会员
                        discountAmount = discountInfo.currentActuallyAmount;
                        showIsDiscountDlg();
                    } else {
                        goToPay();
                    }
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    /**
     * Both buttons record the choice and continue to goToPay. Tapping outside does not close the
     * dialog, so that cannot skip the choice.
     */
    private void showIsDiscountDlg() {
        View dialogView = api.getView(activity, R.layout.d_dlg_is_discount);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .create();
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            isDiscountForMCardPay = 0;
            goToPay();
        });
        dialogView.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            dialog.dismiss();
            isDiscountForMCardPay = 1;
            goToPay();
        });
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
    }

    /**
     * Asks the server, through IBoxBoolRequest, whether the card payment goes to
     * CashBoxPayActivity or straight to a server payment.
     */
    private class GetIBoxTask extends AsyncHttpTask<IBoxBoolResponse> {
        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        public void onNormal(IBoxBoolResponse response) {
            super.onNormal(response);
            if (isFinishing()) {
                return;
            }
            // A hasTordeRel of 1 hands payment to CashBoxPayActivity without waiting for a result.
            // Otherwise the bank card number from the dialog is sent as a card payment.
            if (response.getHasTordeRel() == 1) {
                hideLoad();
                startActivity(CashBoxPayActivity.createIntent(activity, orderId, orderType, realPayAmount));
            } else {
                // The loader is shown again because the payment call that follows is what hides
                // it, through payResponseListener.
                showLoad();
                apii.pay(activity,payTypeCode, orderType, orderId, realPayAmount,
                        new Bean_OfflinePayParameter_pay(bankCarkNO, null), null,
                        currentHuilvItem == null ? null : currentHuilvItem.currencyId,
                        currentHuilvItem == null ? 1.0 : currentHuilvItem.exchangeRate,
                        payRemark, merchantNo, isChongzhi ? 1 : 0, payResponseListener);
            }
        }

        @Override
        public void onError(int code, String msg) {
            super.onError(code, msg);
            hideLoad();
        }

        @Override
        protected BaseRequest getRequest() {
            return new IBoxBoolRequest();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        /**
         * Left empty, unlike GatheringDetailTask, so the loader from onStart stays up into the
         * payment that onNormal starts.
         */
        @Override
        public void onFinish() {
        }
    }
    //***************************************************************************************************************

    //重写函数具体实现 ↓

    //***************************************************************************************************************

    @Override
    public void finish() {
        // Drops both pending poll messages before closing, so no query runs after the screen is
        // gone.
        xWeakHandler.removeMessages(CODE_REFRESH_PAY_STATUS);
        xWeakHandler.removeMessages(CODE_REFRESH_ORDER_STATUS);
        super.finish();
    }

    /**
     * Back first leaves a group and reloads the top-level methods. With an order in place it asks
     * before leaving, except in quanyi mode; with no order it just closes.
     */
    @Override
    public void onBackPressed() {
        if (isCustomGroup) {
            isCustomGroup = false;
            update();
        } else {
            if (isCreatOrder) {
                if ("quanyi".equals(tag)) {
                    finish();
                } else
                    notPayAllDialog.show();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel stops the status polling and closes the popup, then queries the record once
            // so a payment that did succeed is still reported.
            case R.id.tv_pay_status_cancel:
                disMissFanSaoMiaoLoading();
                xWeakHandler.removeMessages(CODE_REFRESH_PAY_STATUS);
                new GatheringDetailTask(gatheringId).send();
                break;
            case R.id.x_titlebar_left_iv: {
                onBackPressed();
            }
            break;

        }
    }

    /**
     * Handles results from the dialogs, scanners and external screens this one opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled before the resultCode check, so it runs for any result code; missing data or
        // extras are treated as no response. Only a REJCODE of "00" goes on to the server pay call, with
        // the card DATE and REF_NO. Any other code shows REJCODE_CN and stops there.
        if (requestCode == 3230) {// 商米刷卡结果
            String responseData = (data == null || data.getExtras() == null) ? null : data.getExtras().getString("RESPONSE");
            L.sdk("------responseData=" + responseData);
            if (!TextUtils.isEmpty(responseData)) {
                Response_shangmi_yinhangka_zhifu response = XJsonUtils.json2Obj(responseData, Response_shangmi_yinhangka_zhifu.class);
                if (response != null) {
                    if (response.REJCODE.equals("00")) {
                        showLoad();
                        apii.pay(activity,payTypeCode, orderType, orderId, realPayAmount,
                                new Bean_OfflinePayParameter_pay(
                                        new Bean_SumiPayParameter_pay(
                                                response.DATE, response.REF_NO))
                                , null, currentHuilvItem == null ? null : currentHuilvItem.currencyId,
                                currentHuilvItem == null ? 1.0 : currentHuilvItem.exchangeRate,
                                payRemark, merchantNo, isChongzhi ? 1 : 0, payResponseListener);
                    } else {
                        toast(response.REJCODE_CN);
                    }
                }
            }
        } else if (resultCode == RESULT_OK) {
            // Confirm dialog result. It stores everything the payment needs, works out received
            // amount and change, then pays or creates the order according to payType.
            if (requestCode == 1004) {
                zsPayType = data.getStringExtra("zsPayType");
                realPayAmount = data.getDoubleExtra("payAmount", 0);// 修改的金额（刷卡有用）
                messeageCode = data.getStringExtra("code");// 服务卡、美容卡、购物卡 验证用
                checkType = data.getStringExtra("checkType");// 服务卡、美容卡、购物卡、代金券 验证用
                cardNo = data.getStringExtra("cardNo");// 实物卡支付用
                bankCarkNO = data.getStringExtra("bankcardNo");// 银行卡支付用

                payRemark = data.getStringExtra("remark");
                merchantNo = data.getStringExtra("merchantNo");// 付款编码
                isBindMemberCard = data.getBooleanExtra("isBindMemberCard", false);
                // A missing useCount extra resets the count to 0.
                customizePayUseQty = data.getIntExtra("useCount", 0);
                String combinePayInfo = data.getStringExtra("combinePayInfo");
                if (!TextUtils.isEmpty(combinePayInfo)) {
                    combinePayTypeList = XJsonUtils.jsonToListX(combinePayInfo, Bean_payTypeList_info.class);
                } else {
                    combinePayTypeList = null;
                }
                currentHuilvItem = (Bean_huilv) data.getSerializableExtra("HuilvItem");
                L.sdk("---currentHuilvItem=" + XJsonUtils.obj2String(currentHuilvItem));
                double payAmount_huilv = 0;
                if (currentHuilvItem != null) {
                    // Without rounding, the due amount is converted into the chosen currency and
                    // kept to two decimals. For example, 100.00 at exchangeRate 6.5 gives 15.38.
                    // With rounding, payAmount_moLing is converted as the due amount.
                    payAmount_huilv = XNumberUtils.d2d(2, (hasMoLing ?
                            payAmount_moLing : payAmount) / currentHuilvItem.exchangeRate);
                } else
                {
                    // No currency chosen: a fresh Bean_huilv is used and the due amount is
                    // compared unconverted.
                    currentHuilvItem = new Bean_huilv();
                    payAmount_huilv = hasMoLing ? payAmount_moLing : payAmount;
                }
                // The chosen currency symbol is stored globally for other screens.
                App.huobi_fuhao = currentHuilvItem.currencySymbol;

                L.sdk("-----checkType=" + checkType + ",messeageCode=" + messeageCode);
                L.sdk("-----payAmount_huilv=" + payAmount_huilv);

                // For example, 50 received against 45.50 due gives guestPayment 50 and
                // changePayment 4.50. Receiving 40 gives change 0.
                if (realPayAmount > payAmount_huilv) {
                    guestPayment = realPayAmount;
                    changePayment = realPayAmount - payAmount_huilv;
                } else {
                    guestPayment = realPayAmount;
                    changePayment = 0.0;
                }
                switch (payType) {
                    case "weixin":// 微信扫码支付
                    case "zhifubao":// 支付宝扫码支付
                        // With the server QR (default way 0) it pays directly; any other way scans
                        // the customer's code first, and that result returns as 3000.
                        if (defaultWay == 0) {
                            if (isCreatOrder) {
                                switchPayType(payType);
                            } else {
                                getPayMethod();
                            }
                        } else {
                            api.startActivityForResultSerializable(activity, ScanFanSaoMiaoPayActivity.class, 3000, realPayAmount);
                        }
                        break;
                    case "fansaozhifu":// 反扫支付
                        api.startActivityForResultSerializable(activity, ScanFanSaoMiaoPayActivity.class, 3000, realPayAmount);
                        break;
                    case "xianjin":// 现金支付
                    case "shangmi":// 商米刷卡支付
                        // After the change is recorded, the amount actually sent is capped at the
                        // due amount. In the example above, 45.50 is sent with change 4.50.
                        if (realPayAmount > payAmount_huilv) {
                            realPayAmount = payAmount_huilv;
                        }
                        if (isCreatOrder) {
                            switchPayType(payType);
                        } else {
                            getPayMethod();
                        }
                        break;
                    default:
                        if (isCreatOrder) {
                            switchPayType(payType);
                        } else {
                            getPayMethod();
                        }
                        break;
                }
            } else if (requestCode == 3000) {// 扫一扫结果
                // The scanned customer code. These two tags always go through getPayMethod, which
                // pays directly once an order exists.
                fanSaoMaCode = data.getStringExtra("0");
                if ("chuzhi".equals(tag) || "quanyi".equals(tag)) {
                    getPayMethod();
                } else {
                    if (isCreatOrder) {
                        switchPayType(payType);
                    } else {
                        getPayMethod();
                    }
                }
            } else if (requestCode == 1002) {
                // ScanPayActivity result. A non-zero paid amount means partial payment, so the
                // remaining amount becomes the new due and sent amount. For example, paid 30 of
                // 100 with 70 returned shows 30.00 paid and 70.00 remaining.
                double haveRealPayAmount = data.getDoubleExtra("paidMoney", 0);
                if (haveRealPayAmount != 0) {
                    realPayAmount = data.getDoubleExtra("payAmount", 0);// 修改的金额（刷卡有用）
                    payAmount = data.getDoubleExtra("payAmount", 0);// 修改的金额（刷卡有用）
                    layout_topbar.setVisibility(View.VISIBLE);
                    tv_havePay.setText("￥" + XNumberUtils.formatDoubleXX(2, haveRealPayAmount));
                    tv_notPay.setText("￥" + XNumberUtils.formatDoubleXX(2, payAmount));
                } else {
                    startActivityWithAnim(App.getMainClass(), true);
                }
            } else if (requestCode == CODE_SCAN_COUPON) {
                // The coupon dialog returns the code, the coupon's amount and a remark, in extras
                // "0" to "2".
                if (data != null) {
                    String qrcode = data.getStringExtra("0");
                    double shouldPayAmount = data.getDoubleExtra("1", 0);// 券支付金额
                    payRemark = data.getStringExtra("2");
                    meituanCouponPay(qrcode, shouldPayAmount);
                }
            } else {
                // Any other successful result, such as from PayResultActivity (1000), returns to
                // the main screen.
                startActivityWithAnim(App.getMainClass(), true);
            }
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    //Broadcast Receiver_Begin

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action must match the one registered below: app name, version name and the same
            // constant. A changed amount resets the due, sent and total amounts and the title,
            // which then drops any refund suffix.
            String action = intent.getAction();
            String myAction = api.getAppName() + api.getAppVersionName()
                    + App.BroadcastReceiver_Action_update_payTypeList_payMoney;
            if (action.equals(myAction)) {
                payAmount = intent.getDoubleExtra("0", 0);// 修改的金额
                realPayAmount = payAmount;
                orderTotalPrice = payAmount;
                setXTitleBar_CenterText("应收款 ¥" + XNumberUtils.formatDoubleXX(2, orderTotalPrice));
            }
        }
    };

    @Override
    public void onDestroy() {
        // Unregisters after the base teardown so no amount update reaches a destroyed screen.
        super.onDestroy();
        unregisterReceiver();
    }

    public void registerBroadcastReceiver() {
        // Must build the action exactly as onReceive does, or updates are received but ignored.
        api.registerBroadcastReceiver(myBroadcastReceiver,
                api.getAppName() + api.getAppVersionName()
                        + App.BroadcastReceiver_Action_update_payTypeList_payMoney);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    //Broadcast Receiver_End

}
