/*
 * Lets a cashier pick a payment method for an order and carries that payment through to a
 * server-side payment record. initView reads the launch extras, loads the verification flags and
 * then the enabled payment types, and shows or hides one row per method. A row click stores
 * payType and payTypeCode and opens PayConfirmDialogActivity under request 1004. Its result either
 * creates the order first (getPayMethod) or goes straight to swithPayType. Each payment path ends
 * in GatheringDetailTask, which opens PayResultActivity or shrinks payAmount for a further split
 * payment. Shared fields such as orderId, payCode, realPayAmount and isCreatOrder carry state
 * between these steps.
 */
package com.talvonia.tryshopping.x_ui.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.entity.model.pay.MCardPayBean;
import com.talvonia.tryshopping.entity.model.pay.PayTypeBean;
import com.talvonia.tryshopping.entity.model.pay.SCardPayBean;
import com.talvonia.tryshopping.entity.model.place.ProportionBean;
import com.talvonia.tryshopping.entity.model.place.StaffsBean;
import com.talvonia.tryshopping.entity.model.stock.StockUpGoodsIdsBean;
import com.talvonia.tryshopping.entity.request.SerialNumberDetailRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.message.SendMessageRequest;
import com.talvonia.tryshopping.entity.request.pay.AlipayCodeRequest;
import com.talvonia.tryshopping.entity.request.pay.GetMCardPayRequest;
import com.talvonia.tryshopping.entity.request.pay.IBoxBoolRequest;
import com.talvonia.tryshopping.entity.request.pay.MCardPayRequest;
import com.talvonia.tryshopping.entity.request.pay.MarketPayRequest;
import com.talvonia.tryshopping.entity.request.pay.NBoxRequest;
import com.talvonia.tryshopping.entity.request.pay.PayCashCommonRequest;
import com.talvonia.tryshopping.entity.request.pay.PayTypeRequest;
import com.talvonia.tryshopping.entity.request.pay.PayWXCommonRequest;
import com.talvonia.tryshopping.entity.request.pay.SCardPayRequest;
import com.talvonia.tryshopping.entity.request.stock.NewConfirmOrderGoBuyRequest;
import com.talvonia.tryshopping.entity.request.stock.QuickGOrderRequest;
import com.talvonia.tryshopping.entity.response.NBoxResponse;
import com.talvonia.tryshopping.entity.response.SendMessageResponse;
import com.talvonia.tryshopping.entity.response.member.SerialNumberDetailResponse;
import com.talvonia.tryshopping.entity.response.pay.AlipayCodeResponse;
import com.talvonia.tryshopping.entity.response.pay.GetMCardPayResponse;
import com.talvonia.tryshopping.entity.response.pay.IBoxBoolResponse;
import com.talvonia.tryshopping.entity.response.pay.MCardPayResponse;
import com.talvonia.tryshopping.entity.response.pay.MarketPayResponse;
import com.talvonia.tryshopping.entity.response.pay.PayCashCommonResponse;
import com.talvonia.tryshopping.entity.response.pay.PayTypeResponse;
import com.talvonia.tryshopping.entity.response.pay.PayWXCommonResponse;
import com.talvonia.tryshopping.entity.response.pay.SCardPayResponse;
import com.talvonia.tryshopping.entity.response.stock.NewConfirmOrderGoBuyResponse;
import com.talvonia.tryshopping.entity.response.stock.QuickGOrderResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.CashBoxPayActivity;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.ui.manage.pay.ScanPayActivity;
import com.talvonia.tryshopping.util.CountTimerUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.common.ScanFanSaoMiaoPayActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.entity.member.jifen.Response_add_jifen_good;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type.Bean_DataJson_checkType_2;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type.Response_check_type;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.custompay.Response_custom_pay;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.fansaomiao.Response_fansaomiao_pay;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.jifen.Response_jifen_pay;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard.Response_shitika_pay;
import com.talvonia.tryshopping.xsdkoperation.entity.shangmi.Request_shangmi_yinhangka_zhifu;
import com.talvonia.tryshopping.xsdkoperation.entity.shangmi.Response_shangmi_yinhangka_zhifu;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式选择
 */
public class PayTypeActivity extends BaseActivity {

    /**
     * Extras passed by createJinfenIntent; getPayMethod forwards them to apii.addjifenGood when
     * type is "jifenGood".
     */
    String id, sourceTypeCode, couponId, itemId, specId;
    /**
     * Amount already collected before this screen opened. It is non-zero when an earlier split
     * payment happened, and then PayTypeTask hides the daishou row.
     */
    private double paidMoney;

    /**
     * Builds the launch intent for paying an order that already exists, since orderNo, orderId and
     * code are supplied. paidMoney and realPayMoney let initView show how much was already taken
     * and how much remains. The member and the two card beans are Serializable extras that
     * initView casts back.
     */
    public static Intent createIntent(Context context, double payAmount, String orderNo, String orderId, String moneyType, String code, double bPay, MemberItemBean member, String type, String memberId, String entrancePay, MCardPayBean mCardPayBean, SCardPayBean sCardPayBean, double paidMoney, double realPayMoney, double jifenDiKou, double jifenTotal, boolean isJiFenDiKouNeedCheck, double maling, String isVerification) {
        return new Intent(context, PayTypeActivity.class)
                .putExtra("payAmount", payAmount)
                .putExtra("orderNo", orderNo)
                .putExtra("orderId", orderId)
                .putExtra("moneyType", moneyType)
                .putExtra("code", code)
                .putExtra("bPay", bPay)
                .putExtra("member", member)
                .putExtra("type", type)
                .putExtra("memberId", memberId)
                .putExtra("entrancePay", entrancePay)
                .putExtra("mCardPayBean", mCardPayBean)
                .putExtra("sCardPayBean", sCardPayBean)
                .putExtra("paidMoney", paidMoney)
                .putExtra("realPayMoney", realPayMoney)
                .putExtra("jifenDiKou", jifenDiKou)
                .putExtra("jifenTotal", jifenTotal)
                .putExtra("isJiFenUseMSGCheck", isJiFenDiKouNeedCheck)
                .putExtra("maling", maling)
                .putExtra("isVerification", isVerification);
    }

    /**
     * Shorter launch intent for an existing order. It passes no member object, so initView falls
     * back to the "memberId" string extra, and the two card beans stay null unless GetMCardPayTask
     * fills them later.
     */
    public static Intent createCartIntent(Context context, double payAmount, String orderNo, String orderId, String moneyType, String code, double bPay, String type, String memberId, String entrancePay) {
        return new Intent(context, PayTypeActivity.class)
                .putExtra("payAmount", payAmount)
                .putExtra("orderNo", orderNo)
                .putExtra("orderId", orderId)
                .putExtra("moneyType", moneyType)
                .putExtra("code", code)
                .putExtra("bPay", bPay)
                .putExtra("type", type)
                .putExtra("memberId", memberId)
                .putExtra("entrancePay", entrancePay);
    }

    /**
     * Launch intent for the "jifenGood" flow. It stores the member as "xMemberId" and
     * "xMemberPhone", which initView prefers over any other member source. The id, sourceTypeCode,
     * couponId, itemId and specId extras are later sent by getPayMethod to create the order.
     */
    public static Intent createJinfenIntent(Context context, String type, String xMemberId, String memberPhone, double payAmount, double jifenUsed, boolean ISJIFENXUYAOZHIFU, String id, String sourceTypeCode, String couponId, String itemId, String specId) {
        return new Intent(context, PayTypeActivity.class)
                .putExtra("payAmount", payAmount)
                .putExtra("jifen_use", jifenUsed)
                .putExtra("xMemberId", xMemberId)
                .putExtra("xMemberPhone", memberPhone)
                .putExtra("isNeedCheckForYouHui", ISJIFENXUYAOZHIFU)
                .putExtra("id", id)
                .putExtra("sourceTypeCode", sourceTypeCode)
                .putExtra("couponId", couponId)
                .putExtra("itemId", itemId)
                .putExtra("specId", specId)
                .putExtra("type", type);
    }

    /**
     * Launch intent for placing a new order. It carries no orderId, so getPayMethod must first
     * create the order with NewConfirmOrderGoBuyTask or QuickGOrderTask, using the delivery,
     * coupon, consignee and staff details gathered here. couponIds is cast to Serializable, so the
     * caller must pass a list type that really is serializable, such as ArrayList, or putExtra
     * throws at runtime.
     */
    public static Intent createIntent(Context context, MemberItemBean member, String type, String memberId, String placeType, String deliveryType, double moneyCustom, String remark, List<String> couponIds, String etMsgcode, String consignee, String sphone, String moneyTotal, String tvDikou, String planId, String itemId, String specId, String realMoney, String pid, MCardPayBean mCardPayBean, double payAmount, String docType, String takeExpiryDate, SCardPayBean sCardPayBean, String isDeduct, String pendId, String userId, String userName, double jifenDiKou, double jifenTotal, double maling, boolean ISJIFENXUYAOZHIFU) {
        return new Intent(context, PayTypeActivity.class)
                .putExtra("member", member)
                .putExtra("type", type)
                .putExtra("memberId", memberId)
                .putExtra("placeType", placeType)
                .putExtra("deliveryType", deliveryType)
                .putExtra("moneyCustom", moneyCustom)
                .putExtra("remark", remark)
                .putExtra("couponIds", (Serializable) couponIds)
                .putExtra("etMsgcode", etMsgcode)
                .putExtra("consignee", consignee)
                .putExtra("Sphone", sphone)
                .putExtra("moneyTotal", moneyTotal)
                .putExtra("tvDikou", tvDikou)
                .putExtra("planId", planId)
                .putExtra("itemId", itemId)
                .putExtra("specId", specId)
                .putExtra("realMoney", realMoney)
                .putExtra("pid", pid)
                .putExtra("mCardPayBean", mCardPayBean)
                .putExtra("payAmount", payAmount)
                .putExtra("docType", docType)
                .putExtra("takeExpiryDate", takeExpiryDate)
                .putExtra("sCardPayBean", sCardPayBean)
                .putExtra("isDeduct", isDeduct)
                .putExtra("pendId", pendId)
                .putExtra("userId", userId)
                .putExtra("userName", userName)
                .putExtra("jifenDiKou", jifenDiKou)
                .putExtra("jifenTotal", jifenTotal)
                .putExtra("isNeedCheckForYouHui", ISJIFENXUYAOZHIFU)
                .putExtra("maling", maling);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, PayTypeActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.a_activity_pay_type;
    }

    /**
     * Scratch reference reused by the loop in initView. Each pass replaces it with a new
     * StaffsBean before adding it to staffsList.
     */
    private StaffsBean staffsBean;
    /**
     * Staff commission entries built in initView from the stored "proportion" list. Both
     * order-creation requests send this list.
     */
    private List<StaffsBean> staffsList = new ArrayList<StaffsBean>();
    /**
     * Both card beans start as empty objects, but initView overwrites them with the intent extras,
     * which may be null. Later code null-checks them only in some places.
     */
    private MCardPayBean mCardPayBean = new MCardPayBean();
    private SCardPayBean sCardPayBean = new SCardPayBean();

    /**
     * Runs once when the screen is created. It copies every extra into fields, fills the header
     * labels, builds staffsList, and may start a card-balance request. It then chains two network
     * calls: checkTypeForPay, and on success PayTypeTask. The payment rows only become meaningful
     * after the second call returns.
     */
    @Override
    protected void initView() {
        XSharePreferencesUtils.saveBoolean("SP_isSupportMoreMonetary", true);
        Intent intent = getIntent();
        // Every numeric extra defaults to 0, so a launch intent that lacks an extra behaves like a
        // zero amount rather than failing.
        payAmount = intent.getDoubleExtra("payAmount", 0);
        jifenDiKouMoney = intent.getDoubleExtra("jifenDiKou", 0);
        jifen = intent.getDoubleExtra("jifenTotal", 0);
        isNeedCheckForYouHui = intent.getBooleanExtra("isNeedCheckForYouHui", false);
        orderNo = intent.getStringExtra("orderNo");
        orderId = intent.getStringExtra("orderId");
        payCode = intent.getStringExtra("code");
        isVerification = intent.getStringExtra("isVerification");
        moneyType = intent.getStringExtra("moneyType");
        bPay = intent.getDoubleExtra("bPay", 0);
        type = intent.getStringExtra("type");
        member = (MemberItemBean) intent.getSerializableExtra("member");
        // memberId comes first from the member object, else from a non-empty "memberId" extra,
        // else null. memberPhone follows the same order using "xMemberPhone". Both can then be
        // replaced by the x-prefixed extras just below.
        memberId = member != null
                ? member.getMemberId()
                : StringUtil.isNotEmpty(intent.getStringExtra("memberId")) ? intent.getStringExtra("memberId") : null;
        memberPhone = member != null
                ? member.phone
                : StringUtil.isNotEmpty(intent.getStringExtra("xMemberPhone")) ? intent.getStringExtra("xMemberPhone") : null;

        // The x-prefixed extras from createJinfenIntent win over every other source when they are
        // non-empty.
        String xMemberId = intent.getStringExtra("xMemberId");
        if (!TextUtils.isEmpty(xMemberId)) memberId = xMemberId;
        String xMemberPhone = intent.getStringExtra("xMemberPhone");
        if (!TextUtils.isEmpty(xMemberPhone)) memberPhone = xMemberPhone;

        placeType = intent.getStringExtra("placeType");
        deliveryType = intent.getStringExtra("deliveryType");
        moneyCustom = intent.getDoubleExtra("moneyCustom", 0);
        remark = intent.getStringExtra("remark");
        couponIds = (List<String>) intent.getSerializableExtra("couponIds");
        etMsgcode = intent.getStringExtra("etMsgcode");
        consignee = intent.getStringExtra("consignee");
        Sphone = intent.getStringExtra("Sphone");
        moneyTotal = intent.getStringExtra("moneyTotal");
        entrancePay = intent.getStringExtra("entrancePay");
        planId = intent.getStringExtra("planId");
        realMoney = intent.getStringExtra("realMoney");
        realPayMoney = intent.getDoubleExtra("realPayMoney", 0);
        paidMoney = intent.getDoubleExtra("paidMoney", 0);
        pid = intent.getStringExtra("pid");
        docType = intent.getStringExtra("docType");
        isDeduct = intent.getStringExtra("isDeduct");
        takeExpiryDate = intent.getStringExtra("takeExpiryDate");
        pendId = intent.getStringExtra("pendId");
        mCardPayBean = (MCardPayBean) intent.getSerializableExtra("mCardPayBean");
        sCardPayBean = (SCardPayBean) intent.getSerializableExtra("sCardPayBean");
        // orderTotalPrice keeps the amount the screen opened with. payAmount later shrinks to the
        // unpaid remainder after a split payment, but PayResultActivity still receives this
        // starting total.
        tvTotalMoney.setText(String.format("应收款￥%s", Utils.MoneyFormat(payAmount)));
        orderTotalPrice = payAmount;

        userId = intent.getStringExtra("userId");
        userName = intent.getStringExtra("userName");
        cardNo = intent.getStringExtra("cardNo");

        id = intent.getStringExtra("id");
        sourceTypeCode = intent.getStringExtra("sourceTypeCode");
        couponId = intent.getStringExtra("couponId");
        itemId = intent.getStringExtra("itemId");
        specId = intent.getStringExtra("specId");

        type = intent.getStringExtra("type");

        // A non-zero maling reveals the pay-info block and shows that amount. A value of 0 leaves
        // the block in whatever state the layout gives it.
        double maling = intent.getDoubleExtra("maling", 0);
        this.maling = maling;
        if (maling != 0) {
            llPayinfo.setVisibility(View.VISIBLE);
            tv_moling.setText(String.format("￥%s", Utils.MoneyFormat(maling)));
        }
        // A non-zero realPayMoney means the screen is resuming a partly paid order. For example,
        // with realPayMoney 200, paidMoney 80 and payAmount 120, the header shows 200 due, with 80
        // collected and 120 outstanding.
        if (realPayMoney != 0) {
            llPayinfo.setVisibility(View.VISIBLE);
            tvHavePay.setText(String.format("已收款 ￥%s", Utils.MoneyFormat(paidMoney)));
            tvNotPay.setText(String.format("￥%s", Utils.MoneyFormat(payAmount)));
            tvTotalMoney.setText(String.format("应收款￥%s", Utils.MoneyFormat(realPayMoney)));
        }

        // Turns the stored proportion list into StaffsBean entries, copying staffId and proportion
        // for each entry kept by the filter. Each new bean is added before it is filled, so index
        // i in staffsList matches index i in cleanList.
        List<ProportionBean> list = StockUtil.getProList("proportion");
        List<ProportionBean> cleanList = Stream.of(list).filter(item -> item.getProportion() != 0 || item == null).collect(Collectors.toList());
        for (int i = 0, count = cleanList.size(); i < count; i++) {
            staffsBean = new StaffsBean();
            staffsList.add(staffsBean);
            ProportionBean proportionBean = cleanList.get(i);
            if (proportionBean.getProportion() != 0) {
                staffsList.get(i).setStaffId(cleanList.get(i).getStaffId());
                staffsList.get(i).setProportion(cleanList.get(i).getProportion());
            }
        }

        // Only the "Costom" place type with a known member asks the server for stored-value and
        // service-card balances. The other flows rely on the card beans passed in the intent.
        if (placeType != null && placeType.equals("Costom")) {
            if (StringUtil.isNotEmpty(memberId)) {
                new GetMCardPayTask().send();
            }
        }

        // For these types realPayAmount is preset to the full amount. Some of them reach a payment
        // call without passing through the confirm dialog (for example ll_fanshao with "chuzhi"
        // opens the scanner directly), so realPayAmount would otherwise still be 0.
        if ("chuzhi".equals(type) || "ShoppingCard".equals(type) || "ServiceCard".equals(type) || "EntityCard".equals(type) || "quanyi".equals(type) || "jifenGood".equals(type)) {
            realPayAmount = payAmount;
        }

        //判断是否是商米设备
        String brand = api.getDeviceBRAND();
        // isShangMiDevice is true only when the brand equals the exact literal and the model
        // contains "P1". A null brand or null model leaves it false. PayTypeTask uses the flag to
        // choose its request.
        String model = api.getDeviceMODEL();
        String mANUFACTURER = api.getDeviceMANUFACTURER();

        L.sdk("-----------------brand=" + brand);
        L.sdk("-----------------model=" + model);
        L.sdk("-----------------MANUFACTURER=" + mANUFACTURER);

        if ((brand != null && brand.equals("SUNMI")) && (model != null)) {
            if (model.contains("P1")) {
                isShangMiDevice = true;
            } else {
                isShangMiDevice = false;
            }
        } else {
            isShangMiDevice = false;
        }

        // The verification flags must be loaded before any row can decide whether to demand a
        // check. So PayTypeTask is sent only from the success callback, and a failure here leaves
        // the payment rows unconfigured.
        showLoading();
        apii.checkTypeForPay(activity, new XResponseListener<Response_check_type>() {
            @Override
            public void succeed(Response_check_type response) {
                // A null verificationType leaves all six flags at 0, which the row handlers read
                // as "no verification required".
                Bean_DataJson_checkType_2 dataline = response.verificationType;
                if (dataline != null) {
                    couponVerification = dataline.couponVerification;
                    integralVerification = dataline.integralVerification;
                    cardVerification = dataline.cardVerification;
                    memberServiceVerification = dataline.memberServiceVerification;
                    entityCardVerification = dataline.entityCardVerification;
                    entityVoucherVerification = dataline.entityVoucherVerification;
                }
                initCustomPayListView();
                // The full-screen popup is created here, ahead of PayTypeTask. onKeyDown,
                // swithPayType and GatheringDetailTask all read fanSaoMiaoLoading, so it stays
                // null if checkTypeForPay fails.
                View view1 = api.getView(activity, R.layout.c_layout_fansaomiao_pay_loading);
                fanSaoMiaoLoading = api.createPopupWindowFullScreen(view1, false, false);

                new PayTypeTask().send();
            }

            @Override
            public void failed(int errcode, String errdesc) {
                dismissLoading();
                toast(errdesc);
            }
        });
    }

    private String pendId;
    boolean isNeedCheckForYouHui;
    private String userName;
    private String userId;
    String isVerification;
    private double bPay;
    private String isDeduct, takeExpiryDate;
    private String docType;
    private String moneyTotal;
    /**
     * Amount actually applied by the chosen method. It is set from the confirm dialog, clamped to
     * payAmount for cash and for the terminal card payment, and sent by most payment requests.
     */
    private double realPayAmount;//实收金额
    /**
     * Amount still to be paid on the order. The order-creation responses, the 1002 result and a
     * partial GatheringDetailTask result all overwrite it.
     */
    private double payAmount;
    private double realPayMoney;
    private String pid;
    private String realMoney;
    private String planId;
    String bankCarkNO;
    private String entrancePay;
    /**
     * Starting total that never changes, so the result screen still shows the whole order total
     * after split payments.
     */
    private double orderTotalPrice;//不管怎么变化真正商品的价格 这个值是不变的
    private String messeageCode;
    /**
     * Deduction amount taken from the "jifenDiKou" extra. The confirm dialog and both
     * order-creation requests use it.
     */
    private double jifenDiKouMoney;   //实际可以抵扣的金额
    private String type;
    private String memberId;
    private double jifen;
    private List<String> couponIds;

    /**
     * Back is swallowed completely while the scan-payment popup is showing, so a running scan
     * payment cannot be left. Otherwise, once an order has been created here, the screen leaves
     * through OkFinish rather than plain finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fanSaoMiaoLoading == null || !fanSaoMiaoLoading.isShowing()) {
                if (isCreatOrder) OkFinish();
                else finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Payment types whose isSystem is 0 and whose status is "Y". PayTypeTask fills the list and
     * the list view reads it by position.
     */
    List<PayTypeBean> listCustomPayType = new ArrayList<>();
    X1Adapter_ListView adapter_customPay;

    /**
     * Binds listCustomPayType to the fixed-height list. Each row shows the type's name and logo,
     * with a default square image both as placeholder and on load failure.
     */
    private void initCustomPayListView() {
        XFixHeightListView xFixHeightListView = (XFixHeightListView) findViewById(R.id.customPayListView);
        xFixHeightListView.setDividerHeight(0);
        xFixHeightListView.setAdapter(adapter_customPay = new X1Adapter_ListView(R.layout.d_listview_item_custom_pay_type, listCustomPayType, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                PayTypeBean payTypeBean = listCustomPayType.get(position);
                String logo = payTypeBean.getLogo();
                holder.setTextView(R.id.tv_pay, payTypeBean.getName());
                XGlideUtils.loadImage(activity, logo, holder.getImageView(R.id.iv_pay), R.mipmap.default_square, R.mipmap.default_square);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View itemView, int position) {
                // Custom types share the "customPay" key in swithPayType. The row's own code goes
                // into payTypeCode, which customPay sends to the server to tell the types apart.
                payType = "customPay";
                payTypeCode = listCustomPayType.get(position).getCode();
                startActivityForResult(PayConfirmDialogActivity.creatIntent(activity, payAmount, payType, isNeedCheckForYouHui, isVerification, memberPhone, memberId, isNeedCheckForYouHui, manualInput, orderId), 1004);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View itemView, int position) {
            }
        }));
    }

    /**
     * Fetches every configured payment type and sets the visibility of each built-in row. It also
     * rebuilds the custom-type list.
     */
    private class PayTypeTask extends AsyncHttpTask<PayTypeResponse> {
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(PayTypeResponse response) {
            // A response that arrives after the screen started finishing is ignored, so no views
            // of a closing activity are touched.
            if (isFinishing()) return;
            listCustomPayType.clear();
            for (PayTypeBean payTypeBean : response.getDataLine()) {
                // isSystem 0 marks a merchant-defined type, which goes into the list. Any other
                // value is matched by code to one fixed row, and a code that matches none of the
                // branches is ignored.
                if (payTypeBean.getIsSystem() == 0) {
                    if ("Y".equals(payTypeBean.getStatus()))//是否可用(Y：可用，N：不可用)
                        listCustomPayType.add(payTypeBean);
                } else {
                    if ("CashPay".equals(payTypeBean.getCode())) {
                        if ("Y".equals(payTypeBean.getStatus()))
                            llXianjing.setVisibility(View.VISIBLE);
                        else
                            llXianjing.setVisibility(View.GONE);
                    } else if ("sumipay".equals(payTypeBean.getCode())) {
                        if ("Y".equals(payTypeBean.getStatus()))
                            ll_shangmi.setVisibility(View.VISIBLE);
                        else
                            ll_shangmi.setVisibility(View.GONE);
                    } else if ("CardPay".equals(payTypeBean.getCode())) {
                        if ("Y".equals(payTypeBean.getStatus()))
                            llShuaka.setVisibility(View.VISIBLE);
                        else
                            llShuaka.setVisibility(View.GONE);
                    } else if ("MCardPay".equals(payTypeBean.getCode())) {
                        // The stored-value row needs the type enabled and a card bean whose own
                        // status is "Y". The balance label is filled only in that case. With a
                        // null mCardPayBean the row stays hidden.
                        if ("Y".equals(payTypeBean.getStatus()) && mCardPayBean != null && "Y".equals(mCardPayBean.getStatus())) {
                            tvMCardBalance.setText(String.format("￥%s可用", Utils.MoneyFormat(mCardPayBean.getAmount())));
                            llChuzhika.setVisibility(View.VISIBLE);
                        } else
                            llChuzhika.setVisibility(View.GONE);
                    } else if ("SCardPay".equals(payTypeBean.getCode())) {
                        if ("Y".equals(payTypeBean.getStatus()) && sCardPayBean != null && "Y".equals(sCardPayBean.getStatus())) {
                            tvSCardBalance.setText(String.format("￥%s可用", Utils.MoneyFormat(sCardPayBean.getAmount())));
                            llFuwuka.setVisibility(View.VISIBLE);
                        } else
                            llFuwuka.setVisibility(View.GONE);
                    } else if ("WxScanPay".equals(payTypeBean.getCode())) {
                        if ("Y".equals(payTypeBean.getStatus()))
                            llWeixin.setVisibility(View.VISIBLE);
                        else
                            llWeixin.setVisibility(View.GONE);
                    } else if ("AliQrPay".equals(payTypeBean.getCode())) {
                        if ("Y".equals(payTypeBean.getStatus()))
                            llZhifubao.setVisibility(View.VISIBLE);
                        else
                            llZhifubao.setVisibility(View.GONE);
                    } else if ("BcQrCodePay".equals(payTypeBean.getCode())) {
                        if ("Y".equals(payTypeBean.getStatus()))
                            ll_fanshao.setVisibility(View.VISIBLE);
                        else
                            ll_fanshao.setVisibility(View.GONE);
                    } else if ("IntegralPay".equals(payTypeBean.getCode())) {
                        if ("Y".equals(payTypeBean.getStatus()))
                            ll_jifen.setVisibility(View.VISIBLE);
                        else
                            ll_jifen.setVisibility(View.GONE);
                    } else if ("MarketPay".equals(payTypeBean.getCode())) {
                        if ("Y".equals(payTypeBean.getStatus()))
                            llDaishou.setVisibility(View.VISIBLE);
                        else
                            llDaishou.setVisibility(View.GONE);
                    } else if ("other".equals(payTypeBean.getCode())) {
                        // The shaohou row is offered only when type is "shouyin". The EntityCard
                        // and EntityCertificate rows also accept "jifenGood".
                        if ("Y".equals(payTypeBean.getStatus()) && "shouyin".equals(type))
                            llShaohou.setVisibility(View.VISIBLE);
                        else
                            llShaohou.setVisibility(View.GONE);
                    } else if ("EntityCard".equals(payTypeBean.getCode())) {//实体卡
                        if ("Y".equals(payTypeBean.getStatus()) && ("shouyin".equals(type) || "jifenGood".equals(type))) {
                            ll_shitika.setVisibility(View.VISIBLE);
                        } else
                            ll_shitika.setVisibility(View.GONE);
                    } else if ("EntityCertificate".equals(payTypeBean.getCode())) {//实体券
                        if ("Y".equals(payTypeBean.getStatus()) && ("shouyin".equals(type) || "jifenGood".equals(type))) {
                            ll_shitiquan.setVisibility(View.VISIBLE);
                        } else
                            ll_shitiquan.setVisibility(View.GONE);
                    }
                }
            }
            // Tells the custom list to redraw after listCustomPayType was cleared and refilled
            // above.
            adapter_customPay.notifyDataSetChanged();

            api.scrollToScreenPosition(scrollView, mHandler, View.FOCUS_UP);
            // These checks run after the loop on purpose, so they override whatever the server
            // status enabled. Card rows need a memberId and are never offered for "chuzhi" or
            // "quanyi". jifen and shaohou are hidden for "jifenGood". daishou is hidden once any
            // money was already paid.
            if (!StringUtil.isNotEmpty(memberId)) {
                llFuwuka.setVisibility(View.GONE);
                llChuzhika.setVisibility(View.GONE);
            }
            if ("chuzhi".equals(type) || "quanyi".equals(type)) {
                llFuwuka.setVisibility(View.GONE);
                llChuzhika.setVisibility(View.GONE);
            }
            if ("jifenGood".equals(type)) {
                ll_jifen.setVisibility(View.GONE);
                llShaohou.setVisibility(View.GONE);
            }
            if (paidMoney > 0) {
                llDaishou.setVisibility(View.GONE);
            }
        }

        @Override
        protected BaseRequest getRequest() {
            // On the detected device the request is built with "sumipay". This is how the server
            // can return the row for the terminal card payment.
            return isShangMiDevice ? new PayTypeRequest("sumipay") : new PayTypeRequest();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Each case sets payType, the internal key that swithPayType and onActivityResult switch on,
     * and payTypeCode, the server code sent with order creation and some payments. Most cases then
     * open the confirm dialog under request 1004, whose result drives the rest of the payment.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                if (isCreatOrder) OkFinish();
                else finish();
                break;
            case R.id.ll_xianjing:
                payType = "xianjin";
                payTypeCode = "CashPay";
                isNeedCheck = isNeedCheckForYouHui;
                // Cash and the terminal card payment use the creatIntent overload that also
                // receives type, with a trailing 0.0. The other rows use the overload that passes
                // manualInput and orderId instead.
                startActivityForResult(PayConfirmDialogActivity.creatIntent(activity, payAmount, payType, type, isNeedCheck, isVerification, memberPhone, memberId, 0.0), 1004);
                break;
            case R.id.ll_shuaka:
                payType = "shuaka";
                payTypeCode = "CardPay";
                isNeedCheck = isNeedCheckForYouHui;
                startActivityForResult(PayConfirmDialogActivity.creatIntent(activity, payAmount, payType, isNeedCheck, isVerification, memberPhone, memberId, isNeedCheckForYouHui, manualInput, orderId), 1004);
                break;
            case R.id.ll_shangmi:
                payType = "shangmi";
                payTypeCode = "sumipay";
                isNeedCheck = isNeedCheckForYouHui;
                startActivityForResult(PayConfirmDialogActivity.creatIntent(activity, payAmount, payType, type, isNeedCheck, isVerification, memberPhone, memberId, 0.0), 1004);
                break;
            case R.id.ll_chuzhika:
                // Uses the field bean from the intent or GetMCardPayTask. A zero balance only
                // shows a toast and leaves payType unchanged.
                if (mCardPayBean.getAmount() > 0) {
                    payType = "chuzhika";
                    payTypeCode = "MCardPay";
                    // Verification is forced when the launch intent demanded it. Otherwise it
                    // follows the server's cardVerification flag, where 1 means a check is needed.
                    // The service-card, jifen, EntityCard and EntityCertificate cases use the same
                    // rule, each with its own flag.
                    if (isNeedCheckForYouHui) {
                        isNeedCheck = true;
                    } else {
                        if (cardVerification == 1) {
                            isNeedCheck = true;
                        } else {
                            isNeedCheck = false;
                        }
                    }
                    startActivityForResult(PayConfirmDialogActivity.creatCartIntent(activity, payAmount, payType, memberPhone, orderId, isNeedCheck, isVerification, memberId), 1004);
                } else {
                    toast("余额不足，请选择其他支付方式");
                }
                break;
            case R.id.ll_fuwuka:
                if (sCardPayBean.getAmount() > 0) {
                    payType = "fuwuka";
                    payTypeCode = "SCardPay";
                    if (isNeedCheckForYouHui) {
                        isNeedCheck = true;
                    } else {
                        if (cardVerification == 1) {
                            isNeedCheck = true;
                        } else {
                            isNeedCheck = false;
                        }
                    }
                    startActivityForResult(PayConfirmDialogActivity.creatCartIntent(activity, payAmount, payType, memberPhone, orderId, isNeedCheck, isVerification, memberId), 1004);
                } else {
                    toast("余额不足，请选择其他支付方式");
                }
                break;
            case R.id.ll_weixin:
                payType = "weixin";
                payTypeCode = "WxScanPay";
                // For "chuzhi" and "quanyi" the confirm dialog is skipped and getPayMethod runs at
                // once. realPayAmount is then the value preset in initView, not one chosen in the
                // dialog.
                if (!"chuzhi".equals(type) && !"quanyi".equals(type)) {
                    isNeedCheck = isNeedCheckForYouHui;
                    startActivityForResult(PayConfirmDialogActivity.creatIntent(activity, payAmount, payType, isNeedCheck, isVerification, memberPhone, memberId, isNeedCheckForYouHui, manualInput, orderId), 1004);
                } else {
                    getPayMethod();
                }
                break;
            case R.id.ll_zhifubao:
                payType = "zhifubao";
                payTypeCode = "AliQrPay";
                if (!"chuzhi".equals(type) && !"quanyi".equals(type)) {
                    isNeedCheck = isNeedCheckForYouHui;
                    startActivityForResult(PayConfirmDialogActivity.creatIntent(activity, payAmount, payType, isNeedCheck, isVerification, memberPhone, memberId, isNeedCheckForYouHui, manualInput, orderId), 1004);
                } else {
                    getPayMethod();
                }
                break;
            case R.id.ll_fanshao:
                payType = "fansaozhifu";
                payTypeCode = "BcQrCodePay";
                L.sdk("!!!!!!type=" + type);
                // For "chuzhi" and "quanyi" the customer code is scanned at once with the preset
                // realPayAmount. Other types confirm the amount first, and the 1004 result then
                // opens the same scanner.
                if ("chuzhi".equals(type) || "quanyi".equals(type)) {
                    api.startActivityForResultSerializable(activity, ScanFanSaoMiaoPayActivity.class, REQUEST_FANSAOMIAOZHIFU, realPayAmount);
                } else {
                    isNeedCheck = isNeedCheckForYouHui;
                    startActivityForResult(PayConfirmDialogActivity.creatIntent(activity, payAmount, payType, isNeedCheck, isVerification, memberPhone, memberId, isNeedCheckForYouHui, manualInput, orderId), 1004);
                }
                break;
            case R.id.ll_jifen:
                // A member with a phone is required. For "chuzhi" and "quanyi" this row then does
                // nothing further. Its payTypeCode is null, so order creation sends no code for
                // it.
                if (member != null && !TextUtils.isEmpty(member.phone)) {
                    L.sdk("---member.phone=" + member.phone);
                    payType = "jifenPay";
                    payTypeCode = null;
                    if (!"chuzhi".equals(type) && !"quanyi".equals(type)) {
                        if (isNeedCheckForYouHui) {
                            isNeedCheck = true;
                        } else {
                            if (integralVerification == 1) {
                                isNeedCheck = true;
                            } else {
                                isNeedCheck = false;
                            }
                        }
                        startActivityForResult(PayConfirmDialogActivity.creatIntent(activity, payAmount, payType, jifen, jifenDiKouMoney, memberPhone, isNeedCheck, isVerification, memberId), 1004);
                    }
                } else {
                    toast("没有选择会员.");
                }
                break;
            case R.id.ll_shaohou:
                payType = "shaohou";
                payTypeCode = "other";
                isNeedCheck = isNeedCheckForYouHui;
                startActivityForResult(PayConfirmDialogActivity.creatIntent(activity, payAmount, payType, isNeedCheck, isVerification, memberPhone, memberId, isNeedCheckForYouHui, manualInput, orderId), 1004);
                break;
            case R.id.ll_daishou:
                payType = "daishou";
                payTypeCode = "MarketPay";
                isNeedCheck = isNeedCheckForYouHui;
                startActivityForResult(PayConfirmDialogActivity.creatIntent(activity, payAmount, payType, isNeedCheck, isVerification, memberPhone, memberId, isNeedCheckForYouHui, manualInput, orderId), 1004);
                break;
            case R.id.ll_shitika:
                payType = "shitika";
                payTypeCode = "EntityCard";
                // For "chuzhi" and "quanyi" this card and the voucher row below leave payType set
                // but start nothing.
                if (!"chuzhi".equals(type) && !"quanyi".equals(type)) {
                    if (isNeedCheckForYouHui) {
                        isNeedCheck = true;
                    } else {
                        if (entityCardVerification == 1) {
                            isNeedCheck = true;
                        } else {
                            isNeedCheck = false;
                        }
                    }
                    startActivityForResult(PayConfirmDialogActivity.creatIntent(activity, payAmount, payType, isNeedCheck, isVerification, memberPhone, memberId, isNeedCheckForYouHui, manualInput, orderId), 1004);
                }
                break;
            case R.id.ll_shitiquan:
                payType = "shitiquan";
                payTypeCode = "EntityCertificate";
                if (!"chuzhi".equals(type) && !"quanyi".equals(type)) {
                    if (isNeedCheckForYouHui) {
                        isNeedCheck = true;
                    } else {
                        if (entityVoucherVerification == 1) {
                            isNeedCheck = true;
                        } else {
                            isNeedCheck = false;
                        }
                    }
                    startActivityForResult(PayConfirmDialogActivity.creatIntent(activity, payAmount, payType, isNeedCheck, isVerification, memberPhone, memberId, isNeedCheckForYouHui, manualInput, orderId), 1004);
                }
                break;
        }
    }

    /**
     * Set once in initView from the device brand and model. PayTypeTask and the visibility of the
     * terminal payment row depend on it.
     */
    boolean isShangMiDevice;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.sdk("------resultCode=" + resultCode + ",requestCode=" + requestCode);
        // The terminal payment result is read before the RESULT_OK check, because the answer
        // arrives as a JSON string under "RESPONSE" whatever resultCode is. A missing or empty
        // string is ignored silently.
        if (requestCode == 3230) {
            String responseData = data == null || data.getExtras() == null ? null : data.getExtras().getString("RESPONSE");
            L.sdk("------responseData=" + responseData);
            if (!TextUtils.isEmpty(responseData)) {
                Response_shangmi_yinhangka_zhifu response_shangmi_yinhangka_zhifu = XJsonUtils.json2Obj(responseData, Response_shangmi_yinhangka_zhifu.class);
                if (response_shangmi_yinhangka_zhifu != null) {
                    // REJCODE "00" is the only value treated as success. The server is then told
                    // about the payment using the terminal's DATE and REF_NO, and the record is
                    // polled through GatheringDetailTask. Any other code is shown using
                    // REJCODE_CN.
                    if (response_shangmi_yinhangka_zhifu.REJCODE.equals("00")) {
                        apii.shangmiPay(activity, orderId, payCode, realPayAmount, payTypeCode, response_shangmi_yinhangka_zhifu.DATE, response_shangmi_yinhangka_zhifu.REF_NO, new XResponseListener<Response_custom_pay>() {
                            @Override
                            public void succeed(Response_custom_pay response) {
                                StockUtil.clearDisplay(null);
                                new GatheringDetailTask(response.gid).send();
                            }

                            @Override
                            public void failed(int errcode, String errdesc) {
                                dismissLoading();
                                toast(errdesc);
                            }
                        });
                    } else {
                        toast(response_shangmi_yinhangka_zhifu.REJCODE_CN);
                    }
                }
            }
            return;
        }
        // Every request below needs RESULT_OK. A cancelled confirm dialog or scanner leaves
        // payType and the amounts as they were, so the cashier can pick again.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 1000:
                OkFinish();
                break;
            case 1001:
                OkFinish();
                break;
            case 1002:
                // Result of ScanPayActivity. A non-zero paidMoney means only part was paid, so
                // both payAmount and realPayAmount become the returned remainder and the screen
                // stays open for another method. A zero paidMoney ends the flow.
                if (data.getDoubleExtra("paidMoney", 0) != 0) {
                    llPayinfo.setVisibility(View.VISIBLE);
                    realPayAmount = data.getDoubleExtra("payAmount", 0);
                    payAmount = data.getDoubleExtra("payAmount", 0);
                    tvHavePay.setText(String.format("已收款 ￥%s", Utils.MoneyFormat(data.getDoubleExtra("paidMoney", 0))));
                    tvNotPay.setText(String.format("￥%s", Utils.MoneyFormat(data.getDoubleExtra("payAmount", 0))));
                    if (data.getDoubleExtra("paidMoney", 0) > 0)
                        llDaishou.setVisibility(View.GONE);
                } else
                    OkFinish();
                break;
            case 1003:
                OkFinish();
                break;
            case 1004://支付确认返回
                // Copies what the confirm dialog collected. checkType selects the verification
                // kind, messeageCode holds its value, and cardNo, bankcardNo and isBindMemberCard
                // are used by the card flows.
                change = data.getDoubleExtra("change", 0);
                realPayAmount = data.getDoubleExtra("payAmount", 0);
                messeageCode = data.getStringExtra("code");
                checkType = data.getStringExtra("checkType");
                cardNo = data.getStringExtra("cardNo");
                bankCarkNO = data.getStringExtra("bankcardNo");
                isBindMemberCard = data.getBooleanExtra("isBindMemberCard", false);
                L.sdk("-----checkType=" + checkType + ",messeageCode=" + messeageCode);

                // Records what the customer handed over and the change due. For example, with
                // payAmount 87.50 and 100 entered, guestPayment is 100 and changePayment is 12.50.
                // With 50 entered, guestPayment is 50 and changePayment is 0.
                if (realPayAmount > payAmount) {
                    guestPayment = realPayAmount;
                    changePayment = realPayAmount - payAmount;
                } else {
                    guestPayment = realPayAmount;
                    changePayment = 0;
                }

                switch (payType) {
                    case "xianjin"://现金
                        // The clamp runs after the change calculation, so a cash overpayment still
                        // reports change while the order is only charged the amount due.
                        // Continuing the example, realPayAmount becomes 87.50.
                        if (realPayAmount > payAmount) {
                            realPayAmount = payAmount;
                        }
                        if (isCreatOrder)
                            swithPayType(payType);
                        else
                            getPayMethod();
                        break;
                    // After confirmation the customer code is scanned first. The payment itself
                    // starts only when the scanner returns under REQUEST_FANSAOMIAOZHIFU.
                    case "fansaozhifu"://扫码支付
                        api.startActivityForResultSerializable(activity, ScanFanSaoMiaoPayActivity.class, REQUEST_FANSAOMIAOZHIFU, realPayAmount);
                        break;
                    case "shangmi"://商米
                        L.sdk("--------------shangmi商米");
                        if (realPayAmount > payAmount) {
                            realPayAmount = payAmount;
                        }
                        if (isCreatOrder)
                            swithPayType(payType);
                        else
                            getPayMethod();
                        break;
                    default:
                        if (isCreatOrder)
                            swithPayType(payType);
                        else
                            getPayMethod();
                        break;
                }
                break;
            case REQUEST_FANSAOMIAOZHIFU://扫码支付
                // The scanner returns the code under the key "0". It is kept in fanSaoMaCode for
                // apii.fansaomiaoPay.
                fanSaoMaCode = data.getStringExtra("0");
                if ("chuzhi".equals(type) || "quanyi".equals(type))
                    getPayMethod();
                else {
                    if (isCreatOrder) {
                        swithPayType(payType);
                    } else
                        getPayMethod();
                }
                break;
        }
    }

    /**
     * Builds the goods lines sent with NewConfirmOrderGoBuyTask. A null placeType reads the order
     * list and any other value reads the stock list. Each GoodsBean becomes one line with item,
     * spec, current price and quantity.
     */
    private List<StockUpGoodsIdsBean> getGoodsIds() {
        List<GoodsBean> goodsBeenList;
        if (placeType == null)
            goodsBeenList = StockUtil.getOrderList();
        else
            goodsBeenList = StockUtil.getStockList();
        List<StockUpGoodsIdsBean> list = new ArrayList<>();
        for (GoodsBean bean : goodsBeenList)
            list.add(new StockUpGoodsIdsBean(
                    bean.getItemId(),
                    bean.getSpecId(),
                    Double.valueOf(bean.getCurrentPrice()),
                    bean.getCurrentTotal()));
        return list;
    }

    /**
     * Makes sure an order exists before paying. If one was passed in through entrancePay, or was
     * already created here, it pays straight away. Otherwise it creates the order through one of
     * three calls, and each of them sets orderId and payCode and then calls swithPayType with the
     * current payType.
     */
    private void getPayMethod() {
        if (StringUtil.isNotEmpty(entrancePay) || isCreatOrder) {
            swithPayType(payType);
            return;
        }
        if ("jifenGood".equals(type)) {
            showLoading();
            // checkType "3" sends "QrCode" as the check kind and any other value sends "Captcha".
            // messeageCode is passed along in either case. On success the returned amount and
            // order identifiers replace the fields before payment starts.
            apii.addjifenGood(activity, null, memberId, id, sourceTypeCode, couponId, itemId, specId, payType, checkType != null && checkType.equals("3") ? "QrCode" : "Captcha", messeageCode, null, null, new XResponseListener<Response_add_jifen_good>() {
                @Override
                public void succeed(Response_add_jifen_good response) {
                    dismissLoading();
                    payAmount = response.payAmount;
                    orderNo = response.orderNo;
                    orderId = response.orderId;
                    payCode = response.orderType;
                    swithPayType(payType);
                    // Once set, later calls such as a retry after a failed payment pay the same
                    // order instead of creating another.
                    isCreatOrder = true;
                }

                @Override
                public void failed(int errcode, String errdesc) {
                    dismissLoading();
                    toast(errdesc);
                }
            });
        } else if (placeType != null && placeType.equals("Costom"))
            new QuickGOrderTask().send();
        else
            new NewConfirmOrderGoBuyTask().send();
    }

    /**
     * Becomes true after this screen creates an order. Later it routes confirmations straight to
     * swithPayType and makes Back use OkFinish.
     */
    private boolean isCreatOrder = false;

    /**
     * Starts the server call for the payment kind in payType. Every branch except "shaohou" ends
     * in a gid that GatheringDetailTask polls, or hands off to another screen. Calling it before
     * orderId and payCode are set sends requests for no order.
     */
    private void swithPayType(String payType) {
        switch (payType) {
            case "xianjin":
                new PayCashTask().send();
                break;
            case "weixin":
                new PayWXTask().send();
                break;
            case "zhifubao":
                new AlipayTask().send();
                break;
            case "shuaka"://刷卡
                new GetIBoxTask().send();
                break;
            case "fansaozhifu"://扫码支付--扫顾客付款码
                // The normal loading dialog is replaced by the full-screen popup for the whole
                // scan payment, and Back is blocked while it shows. On failure only the popup is
                // closed. On success GatheringDetailTask closes it when it finishes.
                dismissLoading();
                api.showAtLocationPopWindow(activity, fanSaoMiaoLoading);
                apii.fansaomiaoPay(activity, orderId, payCode, fanSaoMaCode, realPayAmount, new XResponseListener<Response_fansaomiao_pay>() {
                    @Override
                    public void succeed(Response_fansaomiao_pay response) {
                        new GatheringDetailTask(response.gid).send();
                    }

                    @Override
                    public void failed(int errcode, String errdesc) {
                        fanSaoMiaoLoading.dismiss();
                        toast(errdesc);
                    }
                });
                break;
            case "fuwuka":
                new SCardPayTask().send();
                break;
            case "chuzhika":
                new MCardPayTask().send();
                break;
            case "daishou":
                new MarketPayTask().send();
                break;
            case "customPay":
                customPay();
                break;
            case "jifenPay":
                jifenPay();
                break;
            case "shaohou":
                OkFinish();
                break;
            case "shitika":
                shitikaPay();
                break;
            case "shitiquan":
                shitiquanPay();
                break;
            case "shangmi":
                L.sdk("----实际支付金额realPayAmount=" + realPayAmount);
                //金额以分为单位，左补零至12位
                int intRes = (int) Math.round(realPayAmount * 100.0);
                String shangmiJinE = "" + intRes;
                if (shangmiJinE.length() < 12) {
                    String zeroPadding = "";
                    int zeroCount = 12 - shangmiJinE.length();
                    for (int i = 0; i < zeroCount; i++) {
                        zeroPadding += "0";
                    }
                    shangmiJinE = zeroPadding + shangmiJinE;
                }
                L.sdk("---shangmiJinE=" + shangmiJinE);

                Intent paraIntent_purchase = new Intent();
                // Launches an external payment app by explicit component, with the JSON request in
                // a Bundle under "REQUEST". The answer comes back through onActivityResult as
                // request 3230.
                ComponentName name = new ComponentName("com.allinpay.usdk", "com.allinpay.usdk.MainActivity");
                paraIntent_purchase.setComponent(name);
                Bundle paraBundle_purchase = new Bundle();
                Request_shangmi_yinhangka_zhifu request_shangmi_yinhangka_zhifu = new Request_shangmi_yinhangka_zhifu("100100001", shangmiJinE);
                String paramJson = XJsonUtils.obj2String(request_shangmi_yinhangka_zhifu);
                L.sdk("----paramJson=" + paramJson);
                paraBundle_purchase.putSerializable("REQUEST", paramJson);
                paraIntent_purchase.putExtras(paraBundle_purchase);
                startActivityForResult(paraIntent_purchase, 3230);
                break;
        }
    }

    public void shitikaPay() {
        showLoading();
        // Maps checkType "1" to "Captcha", "2" to "Password" and "3" to "QrCode", and anything
        // else to null. messeageCode is sent only in the argument slot that matches the chosen
        // kind. The voucher and jifen payments and both card tasks use the same mapping.
        final String s = "1".equals(checkType) ? "Captcha" : "2".equals(checkType) ? "Password" : "3".equals(checkType) ? "QrCode" : null;
        // isBindMemberCard, taken from the confirm dialog, is sent as "1" or "0".
        apii.ShiTiCardPay(activity, orderId, payCode, realPayAmount, cardNo, isBindMemberCard ? "1" : "0", s, "Captcha".equals(s) ? messeageCode : null, "QrCode".equals(s) ? messeageCode : null, new XResponseListener<Response_shitika_pay>() {
            @Override
            public void succeed(Response_shitika_pay response) {
                StockUtil.clearDisplay(null);
                new GatheringDetailTask(response.gid).send();
            }

            @Override
            public void failed(int errcode, String errdesc) {
                dismissLoading();
                toast(errdesc);
            }
        });
    }

    /**
     * Same flow as shitikaPay, but calls the voucher endpoint with the same card number and check
     * fields.
     */
    public void shitiquanPay() {
        showLoading();
        final String s = "1".equals(checkType) ? "Captcha" : "2".equals(checkType) ? "Password" : "3".equals(checkType) ? "QrCode" : null;
        apii.ShiTiQuanPay(activity, orderId, payCode, realPayAmount, cardNo, isBindMemberCard ? "1" : "0", s, "Captcha".equals(s) ? messeageCode : null, "QrCode".equals(s) ? messeageCode : null, new XResponseListener<Response_shitika_pay>() {
            @Override
            public void succeed(Response_shitika_pay response) {
                StockUtil.clearDisplay(null);
                new GatheringDetailTask(response.gid).send();
            }

            @Override
            public void failed(int errcode, String errdesc) {
                dismissLoading();
                toast(errdesc);
            }
        });
    }

    /**
     * Pays with the merchant-defined type whose code the list click stored in payTypeCode.
     */
    public void customPay() {
        showLoading();
        apii.customPay(activity, orderId, payCode, realPayAmount, payTypeCode, new XResponseListener<Response_custom_pay>() {
            @Override
            public void succeed(Response_custom_pay response) {
                StockUtil.clearDisplay(null);
                new GatheringDetailTask(response.gid).send();
            }

            @Override
            public void failed(int errcode, String errdesc) {
                dismissLoading();
                toast(errdesc);
            }
        });
    }

    /**
     * Unlike the two card-style payments, messeageCode is sent whatever check kind was chosen.
     */
    public void jifenPay() {
        showLoading();
        final String s = "1".equals(checkType) ? "Captcha" : "2".equals(checkType) ? "Password" : "3".equals(checkType) ? "QrCode" : null;
        apii.jifenPay(activity, orderId, payCode, realPayAmount, s, messeageCode, new XResponseListener<Response_jifen_pay>() {
            @Override
            public void succeed(Response_jifen_pay response) {
                StockUtil.clearDisplay(null);
                new GatheringDetailTask(response.gid).send();
            }

            @Override
            public void failed(int errcode, String errdesc) {
                dismissLoading();
                toast(errdesc);
            }
        });
    }

    /**
     * Must differ from the 1000–1004 confirm and result codes and from 3230, because
     * onActivityResult tells the flows apart by request code alone.
     */
    private static final int REQUEST_FANSAOMIAOZHIFU = 3000;

    boolean isNeedCheck;
    /**
     * Verification kind from the confirm dialog, one of the strings "1", "2" or "3" or null. It is
     * mapped to Captcha, Password or QrCode when requests are built.
     */
    String checkType;
    private String orderNo;
    private String placeType;
    private String deliveryType;
    private double moneyCustom;
    private String remark;
    private String etMsgcode;
    private String cardNo;
    private String consignee;
    private String Sphone;
    /**
     * Internal key for the chosen method, such as "xianjin" or "fansaozhifu". onActivityResult and
     * swithPayType switch on it, so both would throw on a null value if it were never set.
     */
    private String payType;
    private double change;
    /**
     * Set on each 1004 result. PayCashTask sends them, and the result screen receives them.
     */
    double guestPayment;
    double changePayment;
    /**
     * Server-side code of the chosen method. Order creation sends it, and so do customPay and the
     * terminal payment.
     */
    private String payTypeCode;
    boolean isBindMemberCard;
    String fanSaoMaCode;

    public class SendMessageTask extends AsyncHttpTask<SendMessageResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(SendMessageResponse response) {
            timerUtil.start();
            toast(response.getResultString());
        }

        @Override
        protected BaseRequest getRequest() {
            return new SendMessageRequest(member.getPhone(), "V", orderId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private View.OnClickListener sendCode = v -> new SendMessageTask().send();

    private class SerialNumberDetailTask extends AsyncHttpTask<SerialNumberDetailResponse> {

        private String gid;

        public SerialNumberDetailTask(String gid) {
            this.gid = gid;
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(SerialNumberDetailResponse response) {
            super.onNormal(response);
            if (isFinishing()) return;
            if (response.getStatus().toUpperCase().equals("Y")) {
                payStatus = response.getStatus();
                if (payStatus.equals("Y")) {
                    startActivityForResult(PayResultActivity.createIntent(activity, payStatus, payAmount, orderId, payType, type, memberId, guestPayment, changePayment, orderTotalPrice, response, null), 1000);
                }
            }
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
     * 选择支付方式查询支付状态
     */
    private class GatheringDetailTask extends AsyncHttpTask<SerialNumberDetailResponse> {

        /**
         * gid identifies one payment record. GatheringDetailTask fetches it after any payment call
         * and decides whether the order is fully paid or still needs another method.
         */
        private String gid;

        public GatheringDetailTask(String gid) {
            super();
            this.gid = gid;
        }

        @Override
        public void onStart() {
            // The plain loading dialog appears only when the scan-payment popup is not already
            // covering the screen, so the two never overlap.
            if (!fanSaoMiaoLoading.isShowing())
                showLoading("订单支付中...");
        }

        @Override
        public void onError(int errcode, String errdesc) {
            super.onError(errcode, errdesc);
            dismissLoading();
            if (fanSaoMiaoLoading.isShowing())
                fanSaoMiaoLoading.dismiss();
        }

        /**
         * Closes whichever indicator the payment task left open. Most payment tasks keep their
         * loading dialog on success for this handoff.
         */
        @Override
        public void onFinish() {
            dismissLoading();
            if (fanSaoMiaoLoading.isShowing())
                fanSaoMiaoLoading.dismiss();
        }

        @Override
        public void onNormal(SerialNumberDetailResponse response) {
            if (isFinishing()) return;
            payStatus = response.getStatus();
            L.sdk("-------payStatus=" + payStatus);
            // A status other than "Y" leaves the screen unchanged with no message, so the cashier
            // may try again.
            if (payStatus.equalsIgnoreCase("Y")) {
                L.sdk("-------type=" + type);
                // "chuzhi" and "quanyi" payments go straight to the result screen. Other types
                // look at the order's own status, because a payment may cover only part of the
                // amount.
                if ("chuzhi".equals(type) || "quanyi".equals(type)) {
                    startActivityForResult(PayResultActivity.createIntent(activity, payStatus, payAmount, orderId, payType, type, memberId, guestPayment, changePayment, orderTotalPrice, response, null), 1000);
                } else {
                    tvHavePay.setText(String.format("已收款 ￥%s", Utils.MoneyFormat(response.getOrderInfo().getPaidMoney())));
                    tvNotPay.setText(String.format("￥%s", Utils.MoneyFormat(response.getOrderInfo().getPayAmount())));
                    llPayinfo.setVisibility(View.VISIBLE);
                    // "YP" is the order status that ends the flow. Any other status keeps the
                    // screen for another payment: payAmount becomes the returned remainder,
                    // daishou disappears once anything was paid, and the card balances and
                    // isVerification are refreshed from the response.
                    if (response.getOrderInfo().getPayStatus().equals("YP")) {
                        startActivityForResult(PayResultActivity.createIntent(activity, payStatus, payAmount, orderId, payType, type, memberId, guestPayment, changePayment, orderTotalPrice, response, null), 1000);
                    } else {
                        payAmount = response.getOrderInfo().getPayAmount();
                        if (response.getOrderInfo().getPaidMoney() > 0)
                            llDaishou.setVisibility(View.GONE);

                        mCardPayBean = response.getMcardPay();
                        sCardPayBean = response.getScardPay();
                        if (mCardPayBean != null)
                            tvMCardBalance.setText(String.format("￥%s可用", Utils.MoneyFormat(mCardPayBean.getAmount())));
                        if (sCardPayBean != null)
                            tvSCardBalance.setText(String.format("￥%s可用", Utils.MoneyFormat(sCardPayBean.getAmount())));

                        isVerification = response.orderInfo.isVerification;
                    }
                }
            }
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
     * Status text from the last GatheringDetailTask response. It is compared with "Y" without
     * regard to case.
     */
    private String payStatus;//支付状态
    private final int PAY_C = 1000, PAY_B = 1001, PAY_A = 1002, PAY_W = 1003;
    LinearLayout llShaohou, llXianjing, llShuaka, llZhifubao, llWeixin, llChuzhika, llDaishou, llFuwuka, llPayinfo, ll_fanshao, ll_jifen, ll_shangmi, ll_shitika, ll_shitiquan;
    ScrollView scrollView;
    TextView tvTotalMoney, tvMCardBalance, tvSCardBalance, tvHavePay, tvNotPay, tv_moling;
    private CountTimerUtil timerUtil;
    private TextView tvsend;
    /**
     * Flags from checkTypeForPay, each 0 unless the server sets it. A value of 1 makes the
     * matching row require verification.
     */
    public int couponVerification;
    public int integralVerification;
    public int cardVerification;
    public int memberServiceVerification;
    public int entityCardVerification;
    public int entityVoucherVerification;
    String memberPhone;
    /**
     * Full-screen popup shown during scan payment. initView creates it after checkTypeForPay
     * succeeds.
     */
    PopupWindow fanSaoMiaoLoading;
    double maling;
    int manualInput;
    private MemberItemBean member;
    private String moneyType;
    private String orderId;
    /**
     * Order type code sent with every payment call. It comes from the launch intent or from the
     * order-creation response.
     */
    private String payCode;
    /**
     * Passed to api.scrollToScreenPosition so the scroll view can be moved back to the top after
     * the rows change.
     */
    Handler mHandler = new Handler();

    /**
     * 创建订单
     */
    public class NewConfirmOrderGoBuyTask extends AsyncHttpTask<NewConfirmOrderGoBuyResponse> {
        @Override
        public void onStart() {
            showLoading("订单数据生成中...");
        }

        /**
         * Once the order exists, the customer display is cleared and MINE_CENTER_RECEIVER is
         * broadcast. The new amount and identifiers are stored, payment starts, and isCreatOrder
         * is set so the order is not created twice.
         */
        @Override
        public void onNormal(NewConfirmOrderGoBuyResponse response) {
            super.onNormal(response);
            if (isFinishing()) return;
            dismissLoading();
            StockUtil.clearDisplay(null);
            AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MINE_CENTER_RECEIVER));
            payAmount = response.getPayAmount();
            orderNo = response.getOrderNo();
            orderId = response.getOrderId();
            payCode = response.getOrderType();
            moneyType = response.getGatheringType();
            bPay = response.getPayAmount();
            swithPayType(payType);
            isCreatOrder = true;
        }

        /**
         * Without a member, every member, address and consignee field is sent as null. With a
         * member, checkType "3" fills the last three arguments with "QrCode", "QrCode" and
         * messeageCode, and any other checkType sends nulls there.
         */
        @Override
        protected BaseRequest getRequest() {
            L.sdk("--pendId=" + pendId);
            return member == null ?
                    new NewConfirmOrderGoBuyRequest(null, null, deliveryType, 0.0, moneyCustom, null, remark, couponIds, etMsgcode, null, null, getGoodsIds(), staffsList, planId, payAmount, pid, docType, takeExpiryDate, isDeduct, pendId, userId, userName, jifenDiKouMoney, payTypeCode, messeageCode, cardNo, 0, null, null, null) :
                    new NewConfirmOrderGoBuyRequest(member.getMemberId(), member.getUserName(), deliveryType, 0.0, moneyCustom, member.getAddress(), remark, couponIds, etMsgcode, consignee, Sphone, getGoodsIds(), staffsList, planId, payAmount, pid, docType, takeExpiryDate, isDeduct, pendId, userId, userName, jifenDiKouMoney, payTypeCode, messeageCode, cardNo, 0, checkType != null && checkType.equals("3") ? "QrCode" : null, checkType != null && checkType.equals("3") ? "QrCode" : null, checkType != null && checkType.equals("3") ? messeageCode : null);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        /**
         * Left empty so the loading dialog stays up while swithPayType starts the payment.
         * onNormal closes it explicitly before that, and onError closes it on failure.
         */
        @Override
        public void onFinish() {
        }

        @Override
        public void onError(int errcode, String errdesc) {
            super.onError(errcode, errdesc);
            dismissLoading();
        }
    }

    /**
     * 创建订单
     */
    public class QuickGOrderTask extends AsyncHttpTask<QuickGOrderResponse> {
        @Override
        public void onStart() {
            showLoading("订单数据生成中...");
        }

        /**
         * Same sequence as NewConfirmOrderGoBuyTask, for the "Costom" place type. The order is
         * built from moneyTotal and staffsList rather than from goods lines.
         */
        @Override
        public void onNormal(QuickGOrderResponse response) {
            super.onNormal(response);
            if (isFinishing()) return;
            StockUtil.clearDisplay(null);
            AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MINE_CENTER_RECEIVER));
            payAmount = response.getPayAmount();
            orderNo = response.getOrderNo();
            orderId = response.getOrderId();
            payCode = response.getOrderType();
            moneyType = response.getGatheringType();
            bPay = response.getPayAmount();
            dismissLoading();
            swithPayType(payType);
            isCreatOrder = true;
        }

        @Override
        protected BaseRequest getRequest() {
            // moneyTotal is the string extra, converted by Utils.Format2Money. Without a member,
            // the member, address and consignee fields are sent as null.
            return member == null ?
                    new QuickGOrderRequest(null, null, Utils.Format2Money(moneyTotal), deliveryType, 0.0, moneyCustom, null, remark, couponIds, etMsgcode, null, null, staffsList, isDeduct, userId, userName, jifenDiKouMoney, payTypeCode, messeageCode, cardNo) :
                    new QuickGOrderRequest(member.getMemberId(), member.getMemberName(), Utils.Format2Money(moneyTotal), deliveryType, 0.0, moneyCustom, member.getAddress(), remark, couponIds, etMsgcode, consignee, Sphone, staffsList, isDeduct, userId, userName, jifenDiKouMoney, payTypeCode, messeageCode, cardNo);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onError(int errcode, String errdesc) {
            super.onError(errcode, errdesc);
            dismissLoading();
        }
    }

    /**
     * 会员卡支付
     */
    private class MCardPayTask extends AsyncHttpTask<MCardPayResponse> {

        @Override
        public void onStart() {
            showLoading("订单支付中...");
        }

        /**
         * Empty so the loading dialog stays up through the following GatheringDetailTask, which
         * closes it when it finishes. Failures close it in onError. The other payment tasks follow
         * the same pattern.
         */
        @Override
        public void onFinish() {
        }

        @Override
        public void onError(int errcode, String errdesc) {
            super.onError(errcode, errdesc);
            dismissLoading();
        }

        @Override
        public void onNormal(MCardPayResponse data) {
            if (isFinishing()) return;
            new GatheringDetailTask(data.getGid()).send();
        }

        @Override
        protected BaseRequest getRequest() {
            // Sends realPayAmount from the confirm dialog, not the full payAmount.
            final String s = "1".equals(checkType) ? "Captcha" : "2".equals(checkType) ? "Password" : "3".equals(checkType) ? "QrCode" : null;
            return new MCardPayRequest(orderId, payCode, realPayAmount, messeageCode, s);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * 获取会员卡余额
     */
    private class GetMCardPayTask extends AsyncHttpTask<GetMCardPayResponse> {

        /**
         * The loading dialog shown here is not closed by this task, since onFinish is empty.
         */
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        protected BaseRequest getRequest() {
            return new GetMCardPayRequest(memberId, payAmount);
        }

        @Override
        public void onFinish() {
        }

        /**
         * A row is made visible only when its card status is "Y", ignoring case. It is never
         * hidden here, so visibility set earlier by PayTypeTask remains otherwise.
         */
        @Override
        public void onNormal(GetMCardPayResponse response) {
            if (isFinishing()) return;
            mCardPayBean = response.getMcardPay();
            sCardPayBean = response.getScardPay();
            if (mCardPayBean != null) {
                if ("Y".equalsIgnoreCase(mCardPayBean.getStatus())) {
                    llChuzhika.setVisibility(View.VISIBLE);
                    tvMCardBalance.setText(String.format("￥%s可用", Utils.MoneyFormat(mCardPayBean.getAmount())));
                }
            }
            if (sCardPayBean != null)
                if ("Y".equalsIgnoreCase(sCardPayBean.getStatus())) {
                    llFuwuka.setVisibility(View.VISIBLE);
                    tvSCardBalance.setText(String.format("￥%s可用", Utils.MoneyFormat(sCardPayBean.getAmount())));
                }
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Service-card payment. It mirrors MCardPayTask and sends the same order, amount and check
     * fields.
     */
    private class SCardPayTask extends AsyncHttpTask<SCardPayResponse> {

        @Override
        public void onStart() {
            showLoading("订单支付中...");
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onError(int errcode, String errdesc) {
            super.onError(errcode, errdesc);
            dismissLoading();
        }

        @Override
        protected BaseRequest getRequest() {
            final String s = "1".equals(checkType) ? "Captcha" : "2".equals(checkType) ? "Password" : "3".equals(checkType) ? "QrCode" : null;
            return new SCardPayRequest(orderId, payCode, realPayAmount, messeageCode, s);
        }

        @Override
        public void onNormal(SCardPayResponse data) {
            if (isFinishing()) return;
            new GatheringDetailTask(data.getGid()).send();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Asks whether a cash box is linked. With getHasTordeRel() equal to 1, payment moves to
     * CashBoxPayActivity, started without a result, so this screen gets no callback. Any other
     * value pays through NBoxTask.
     */
    private class GetIBoxTask extends AsyncHttpTask<IBoxBoolResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onError(int errcode, String errdesc) {
            super.onError(errcode, errdesc);
            dismissLoading();
        }

        @Override
        protected BaseRequest getRequest() {
            return new IBoxBoolRequest();
        }

        @Override
        public void onNormal(IBoxBoolResponse data) {
            super.onNormal(data);
            if (isFinishing()) return;
            if (data.getHasTordeRel() == 1) {
                dismissLoading();
                startActivity(CashBoxPayActivity.createIntent(activity, orderId, payCode, realPayAmount));
            } else
                new NBoxTask().send();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private class NBoxTask extends AsyncHttpTask<NBoxResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onError(int errcode, String errdesc) {
            super.onError(errcode, errdesc);
            dismissLoading();
        }

        /**
         * Sends the bank card number from the confirm dialog together with the member id and user
         * name, or nulls when there is no member.
         */
        @Override
        protected BaseRequest getRequest() {
            return new NBoxRequest(orderId, payCode, realPayAmount, member == null ? null : member.getMemberId(), member == null ? null : member.getUserName(), bankCarkNO);
        }

        @Override
        public void onNormal(NBoxResponse data) {
            super.onNormal(data);
            if (isFinishing()) return;
            new GatheringDetailTask(data.getGid()).send();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * daishou payment. It sends payAmount, the full outstanding amount, rather than realPayAmount.
     */
    private class MarketPayTask extends AsyncHttpTask<MarketPayResponse> {

        @Override
        public void onStart() {
            showLoading("订单支付中...");
        }

        @Override
        public void onFinish() {
        }

        @Override
        protected BaseRequest getRequest() {
            return new MarketPayRequest(orderId, payCode, payAmount);
        }

        @Override
        public void onNormal(MarketPayResponse data) {
            if (isFinishing()) return;
            StockUtil.clearDisplay(null);
            new GatheringDetailTask(data.getGid()).send();
        }

        @Override
        public void onError(int errcode, String errdesc) {
            super.onError(errcode, errdesc);
            dismissLoading();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private class PayCashTask extends AsyncHttpTask<PayCashCommonResponse> {

        @Override
        public void onStart() {
            showLoading("订单支付中...");
        }

        @Override
        public void onFinish() {
        }

        /**
         * guestPayment and changePayment travel with the clamped realPayAmount, so the server can
         * record the cash tendered and the change.
         */
        @Override
        protected BaseRequest getRequest() {
            return new PayCashCommonRequest(orderId, payCode, realPayAmount, guestPayment, changePayment);
        }

        @Override
        public void onNormal(PayCashCommonResponse data) {
            if (isFinishing()) return;
            StockUtil.clearDisplay(null);
            new GatheringDetailTask(data.getGid()).send();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onError(int errcode, String errdesc) {
            super.onError(errcode, errdesc);
            dismissLoading();
        }
    }

    private class AlipayTask extends AsyncHttpTask<AlipayCodeResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        protected BaseRequest getRequest() {
            return new AlipayCodeRequest(orderId, payCode, realPayAmount, member == null ? null : member.getMemberId(), member == null ? null : member.getMemberName());
        }

        /**
         * Always opens ScanPayActivity with the returned gid and QR image under request 1002.
         * onActivityResult then handles a partial or complete result.
         */
        @Override
        public void onNormal(AlipayCodeResponse data) {
            super.onNormal(data);
            startActivityForResult(ScanPayActivity.creaeIntent(activity, orderId, payCode, realPayAmount, "zhifubao", member, type, memberId, data.gid, data.qrCodeBase64), 1002);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private class PayWXTask extends AsyncHttpTask<PayWXCommonResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        protected BaseRequest getRequest() {
            return new PayWXCommonRequest(orderId, payCode, realPayAmount, member == null ? null : member.getMemberId(), member == null ? null : member.getUserName());
        }

        @Override
        public void onNormal(PayWXCommonResponse data) {
            if (isFinishing()) return;
            String outPayNo = data.getGid();
            // A non-empty QR code means the customer still has to scan it, so ScanPayActivity
            // opens under request 1002. Without one, the payment record is polled at once.
            if (StringUtil.isNotEmpty(data.getQrCode()))
                startActivityForResult(ScanPayActivity.creaeIntent(activity, orderId, payCode, realPayAmount, "weixin", member, type, memberId, outPayNo, data.getQrCodeBase64()), 1002);
            else
                new GatheringDetailTask(outPayNo).send();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
