/*
 * Shows a payment confirmation screen for one pay type and returns what it collects to the caller
 * through setResult: the amount, card or coupon number, verification code, remark and currency.
 * The static factories pack the extras that initView reads. initLayout then switches on payType to
 * choose which rows are visible, and it may load exchange rates and convert the amount due. Input
 * goes through a custom keypad whose callbacks write into whichever field intputType selects. Card
 * lookups, rate lists and check types arrive through asynchronous callbacks that rewrite the
 * shared fields payAmount, yue, checkType and currentHuilvItem, and submit validates the entered
 * amount against those fields before finishing with RESULT_OK.
 */
package com.talvonia.tryshopping.x_ui.pay;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.pay.Bean_merchantNos_info;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.message.SendMessageRequest;
import com.talvonia.tryshopping.entity.response.SendMessageResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.CountTimerUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.DoubleUtil;
import com.talvonia.tryshopping.util.KeyBoardUtils;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.common.ScanXActivity;
import com.talvonia.tryshopping.x_ui.member.cardbag.MemberSelectCardbagActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.base.Bean_data_huilv;
import com.talvonia.tryshopping.xsdkoperation.bean.base.Bean_huilv;
import com.talvonia.tryshopping.xsdkoperation.bean.base.Response_huilvlist;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Response_getGWCDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Bean_payTypeList_info;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Bean_DataJson_member_cardbag;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type.Bean_DataJson_checkType;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type.Response_check_type;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.custom_group.Bean_combinePay_info;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard.Bean_Data_check_shitika;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard.Bean_Data_shitika_yujisuan;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard.Response_check_shitika;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard.Response_shitika;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard.Response_shitika_yujisuan;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 支付弹出框
 */
public class PayConfirmDialogActivity extends BaseActivity {
    /**
     * Packs no payAmount extra, so initView falls back to 0 for the amount due. Only payType, the
     * check flag, phone and memberId are passed.
     */
    public static Intent creatjifenGoodIntent(Context mContext, String payType, boolean isNeedCheck, String phone, String memberId) {
        Bundle bundle = new Bundle();
        bundle.putString("payType", payType);  //"shitiquan" 实体券 "shitika"  实体卡
        bundle.putBoolean("isNeedCheck", isNeedCheck);
        bundle.putString("phone", phone);
        bundle.putString("memberId", memberId);
        return new Intent(mContext, PayConfirmDialogActivity.class).putExtras(bundle);
    }

    /**
     * manualInput 0 keeps et_shitika_no disabled for the shitika pay type in initLayout, and any
     * other value enables it. A non-empty orderId sends card lookups in getShiTiKaInfo to the
     * order-based query instead of the pre-check path.
     */
    public static Intent creatIntent(Context mContext, Double payAmount, String payType,
                                     boolean isNeedCheck, String isVerification, String phone, String memberId,
                                     boolean isNeedCheckForYouHui, int manualInput, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putDouble("payAmount", payAmount);
        bundle.putString("payType", payType);  //"shitiquan" 实体券 "shitika"  实体卡
        bundle.putBoolean("isNeedCheck", isNeedCheck);
        bundle.putString("isVerification", isVerification);
        bundle.putString("phone", phone);
        bundle.putString("memberId", memberId);
        bundle.putString("orderId", orderId);
        bundle.putBoolean("isNeedCheckForYouHui", isNeedCheckForYouHui);
        bundle.putInt("manualInput", manualInput);//0-不可编辑，1-可编辑
        return new Intent(mContext, PayConfirmDialogActivity.class).putExtras(bundle);
    }

    /**
     * Variant for jifenPay. jifenTotal and availableDeductAmount fill the info row, and the
     * prefilled deduction is the smaller of availableDeductAmount and payAmount, e.g. 30 available
     * against 45 due prefills 30.
     */
    public static Intent creatIntent(Context mContext, Double payAmount, String payType, double jifenTotal, double availableDeductAmount, String phone,
                                     boolean isNeedCheck, String isVerification, String memberId) {
        Bundle bundle = new Bundle();
        bundle.putDouble("payAmount", payAmount);
        bundle.putString("payType", payType);  //"shitiquan" 实体券 "shitika"  实体卡
        bundle.putDouble("jifenTotal", jifenTotal);
        bundle.putString("phone", phone);
        bundle.putBoolean("isNeedCheck", isNeedCheck);
        bundle.putString("isVerification", isVerification);
        bundle.putString("memberId", memberId);
        bundle.putDouble("availableDeductAmount", availableDeductAmount);
        return new Intent(mContext, PayConfirmDialogActivity.class).putExtras(bundle);
    }

    /**
     * type "chuzhi" makes submit refuse an entered amount below payAmount. A non-zero moLingAmount
     * makes the ll_moling row visible.
     */
    public static Intent creatIntent(Context mContext, Double payAmount, String payType, String type, boolean isNeedCheck,
                                     String isVerification, String phone, String memberId, double moLingAmount) {
        Bundle bundle = new Bundle();
        bundle.putDouble("payAmount", payAmount);
        bundle.putString("payType", payType);  //"shitiquan" 实体券 "shitika"  实体卡
        bundle.putString("type", type);
        bundle.putBoolean("isNeedCheck", isNeedCheck);
        bundle.putString("isVerification", isVerification);
        bundle.putString("phone", phone);
        bundle.putString("memberId", memberId);
        bundle.putDouble("moLingAmount", moLingAmount);
        return new Intent(mContext, PayConfirmDialogActivity.class).putExtras(bundle);
    }

    /**
     * The orderId passed here makes getShiTiKaInfo use the order-based card query.
     */
    public static Intent creatCartIntent(Context mContext, Double payAmount, String payType, String phone, String orderId,
                                         boolean isNeedCheck, String isVerification, String memberId) {
        Bundle bundle = new Bundle();
        bundle.putDouble("payAmount", payAmount);
        bundle.putString("payType", payType);  //"shitiquan" 实体券 "shitika"  实体卡
        bundle.putString("phone", phone);
        bundle.putString("orderId", orderId);
        bundle.putBoolean("isNeedCheck", isNeedCheck);
        bundle.putString("isVerification", isVerification);
        bundle.putString("memberId", memberId);

        return new Intent(mContext, PayConfirmDialogActivity.class).putExtras(bundle);
    }

    /**
     * memberMoney caps the prefilled amount for chuzhika and fuwuka, which show min(memberMoney,
     * payAmount), e.g. a balance of 80 against 100 due prefills 80.
     */
    public static Intent createMemberMoneyIntent(Context context, Double payAmount, double memberMoney, String payType, String phone, String orderId,
                                                 boolean isNeedCheck, String isVerification, String memberId) {
        Bundle bundle = new Bundle();
        bundle.putDouble("payAmount", payAmount);
        bundle.putDouble("memberMoney", memberMoney);
        bundle.putString("payType", payType);
        bundle.putString("phone", phone);
        bundle.putString("orderId", orderId);
        bundle.putBoolean("isNeedCheck", isNeedCheck);
        bundle.putString("isVerification", isVerification);
        bundle.putString("memberId", memberId);

        return new Intent(context, PayConfirmDialogActivity.class).putExtras(bundle);
    }

    /**
     * With isNewCustom the amount is capped at canPayAmount. canChangeValue false locks the amount
     * field and shows the count stepper, which is bounded by canUseQuantity.
     */
    public static Intent createCustomGroupIntent(Context context, Double payAmount, String payType, double canPayAmount, boolean canChangeValue, boolean isNewCustom, double moLingAmount, int canUseQuantity) {
        Bundle bundle = new Bundle();
        bundle.putDouble("payAmount", payAmount);
        bundle.putString("payType", payType);
        bundle.putDouble("canPayAmount", canPayAmount);
        bundle.putBoolean("canChangeValue", canChangeValue);
        bundle.putBoolean("isNewCustom", isNewCustom);
        bundle.putDouble("moLingAmount", moLingAmount);
        bundle.putInt("canUseQuantity", canUseQuantity);
        return new Intent(context, PayConfirmDialogActivity.class).putExtras(bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.a_activity_pay_confrim_dialog;
    }

    View layout_sjCheckCode, layout_memberQrCode, iv_scan;
    EditText et_payAmount, et_remark, et_shitika_no, etMessage, et_bankCark, et_jifendikou, et_count;
    ImageView iv_sjCheckCode, iv_memberQrCode, iv_scanMemberQrCode, iv_select_card;
    TextView tv_change_fuhao, tv_payAmount_fuhao, tv_change_renminbi, tv_zhehoujine, tv_kedikoujine, tv_moling,
            tv_jinfeninfo_totaljifen, tv_jinfeninfo_money;
    View layout_kedikoujine, layout_zhehoujia;
    LinearLayout ll_jifendikou, layout_jifeninfo;
    TextView tvSend, tvPayAmount, tvChange, tv_duohuobi, tv_merchantNo, tv_shitika, tv_yue;
    LinearLayout ll_kfk, llChange, ll_yhkh, ll_sendCode, ll_shitika_no, ll_weishoukuan, llTotallayout, ll_yue;
    View ll_duohuobi, ll_merchantNo;
    LinearLayout llSubmit, llCancel;
    View ll_checkType;
    RadioGroup rg_payType;
    PopupWindow popMerchantNos, popHuilv;
    /**
     * Holds "1" or "3", taken from the server's check list or from the user's taps. A null value
     * hides the code row in uiCheckType.
     */
    String checkType;
    /**
     * Number of units for the count stepper. It starts at 1 and only changes after checkCount
     * accepts a new value.
     */
    private int useCount = 1;
    private double moLingAmount;
    int manualInput;//0-不可编辑，1-可编辑

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These two extras are read before super.onCreate, so they already hold values while the
        // base class's onCreate runs. initView reads isNeedCheck again.
        this.isNeedCheck = getIntent().getBooleanExtra("isNeedCheck", false);
        this.memberId = getIntent().getStringExtra("memberId");

        super.onCreate(savedInstanceState);
    }

    private List<Bean_merchantNos_info> merchantNos;
    private boolean isNeedCheck, isNeedCheckForYouHui, isNewCustom;
    /**
     * payAmount is the amount due in the chosen currency, and rate changes and cart reloads
     * rewrite it. payAmount_src keeps the unconverted amount, so every conversion starts from it
     * and repeated currency switches do not compound.
     */
    private double payAmount, memberMoney, payAmount_src, jifen, availableDeductAmount, canPayAmount;
    /**
     * Balance from the last card lookup. The keypad compares typed amounts against it for shitika.
     */
    double yue;
    //0 客付款金额  1 验证码  2 实体卡/券号  3 银行卡号
    private int intputType;
    /**
     * Decimal places for the chosen currency. A rate item with scale 0 leaves it at 2.
     */
    int scale = 2;
    private String payType, isVerification;
    private String phone;
    /**
     * tag "jifenGood" locks the amount field and, together with specId, selects the second preview
     * endpoint in shitika_yujisuan.
     */
    private String merchantNo, memberId, tag, specId, type;
    private String orderId;
    private List<Bean_combinePay_info> combineDataList;
    private int canUseQuantity;
    private double discountAmount;
    /**
     * Stays null until a rate is applied. The exception is when multi-currency is off in
     * preferences: getHuilvList then sets a bare item named 人民币 that carries no rate.
     */
    Bean_huilv currentHuilvItem;
    boolean isBindMemberCard, isSupportMoreMonetary;
    /**
     * Drives the 60-second countdown shown on tvSend after a code is sent.
     */
    private CountTimerUtil timerUtil;
    LinearLayout ll_moling, ll_combineDetail;
    TextView tv_combineDetail;

    @Override
    protected void initView() {
        super.initView();
        api.setTopStatusBarBackgroundColor(this, "#000000");
        isSupportMoreMonetary = XSharePreferencesUtils.getBoolean("SP_isSupportMoreMonetary");
        // Both amounts start equal. payAmount diverges once a rate converts it.
        payAmount = payAmount_src = getIntent().getDoubleExtra("payAmount", 0);
        memberMoney = getIntent().getDoubleExtra("memberMoney", 0);
        jifen = getIntent().getDoubleExtra("jifenTotal", 0);
        availableDeductAmount = getIntent().getDoubleExtra("availableDeductAmount", 0);
        isNeedCheck = getIntent().getBooleanExtra("isNeedCheck", false);
        isNeedCheckForYouHui = getIntent().getBooleanExtra("isNeedCheckForYouHui", false);
        isVerification = getIntent().getStringExtra("isVerification");
        payType = getIntent().getStringExtra("payType");//"shitiquan" 实体券 "shitika"  实体卡
        phone = getIntent().getStringExtra("phone");
        orderId = getIntent().getStringExtra("orderId");
        tag = getIntent().getStringExtra("tag");
        specId = getIntent().getStringExtra("specId");
        type = getIntent().getStringExtra("type");
        manualInput = getIntent().getIntExtra("manualInput", 0);//0-不可编辑，1-可编辑
        moLingAmount = getIntent().getDoubleExtra("moLingAmount", 0.00);
        canPayAmount = getIntent().getDoubleExtra("canPayAmount", 0);
        isNewCustom = getIntent().getBooleanExtra("isNewCustom", false);
        // The merchant row and its popup are set up only when this extra yields a non-empty list.
        // The first entry is preselected: its stCode goes back in the result and its merchantNo is
        // displayed.
        merchantNos = XJsonUtils.jsonToListX(getIntent().getStringExtra("merchantNos"), Bean_merchantNos_info.class);
        canUseQuantity = getIntent().getIntExtra("canUseQuantity", 0);
        if (null != merchantNos && merchantNos.size() > 0) {
            ll_merchantNo.setVisibility(View.VISIBLE);
            merchantNo = merchantNos.get(0).stCode;
            tv_merchantNo.setText(merchantNos.get(0).merchantNo);
            initMerchantNosListPop();
        }
        // -1 marks "no discount"; every later test uses discountAmount > 0.
        discountAmount = getIntent().getDoubleExtra("discountAmount", -1);

        tvPayAmount.setText(Utils.MoneyFormat(payAmount));
        et_payAmount.setText(XNumberUtils.formatDoubleX(payAmount));
        // Puts the cursor at the end so keypad digits append after the prefilled amount.
        et_payAmount.setSelection(et_payAmount.getText().toString().length());
        tvChange.setText("0.00");

        //发送验证码的倒计时
        timerUtil = new CountTimerUtil(60000, 1000, tvSend);
        //汇率列表弹窗
        initHuilvListPop();
        // Order matters. The rate popup is built just above, before initLayout may call
        // getHuilvList, whose callback notifies adapterHuilv. initEditText runs before initLayout
        // so that the chuzhika/fuwuka discount case can remove the amount click listener installed
        // here.
        initEditText();

        if (moLingAmount != 0) {
            ll_moling.setVisibility(View.VISIBLE);
            tv_moling.setText("￥" + Utils.MoneyFormat(moLingAmount));
        } else ll_moling.setVisibility(View.GONE);

        initLayout();
        // Runs after initLayout, so for tag jifenGood the lock overrides any enabling done there.
        if ("jifenGood".equals(tag))
            et_payAmount.setEnabled(false);

        // The check-type request is made only when verification is still pending (isVerification
        // null or "0") and the caller asked for a check.
        if ((isVerification == null || isVerification.equals("0")) && isNeedCheck) {
            showLoading();
            apii.checkTypeForPay(activity, new XResponseListener<Response_check_type>() {
                @Override
                public void succeed(Response_check_type response) {
                    dismissLoading();
                    List<Bean_DataJson_checkType> list = response.DataJson;
                    // A null or empty list hides the whole check row.
                    if (null != list && 0 != list.size()) {
                        ll_checkType.setVisibility(View.VISIBLE);
                        // Only codes "1" and "3" reveal an option row. Any other code leaves both
                        // rows hidden, although it can still become checkType as the first entry.
                        for (Bean_DataJson_checkType bean : list) {
                            String code = bean.code;
                            if (code.equals("1")) {//1
                                layout_sjCheckCode.setVisibility(View.VISIBLE);
                            } else if (code.equals("3")) {//3
                                layout_memberQrCode.setVisibility(View.VISIBLE);
                            }
                        }

                        // The server default wins. Without one, the first listed code is used,
                        // e.g. a list of 3 then 1 with no default picks "3".
                        checkType = response.payDefault;//默认值
                        if (TextUtils.isEmpty(checkType)) {
                            checkType = list.get(0).code;//没有默认值，取第一个
                        }
                        L.sdk("----默认值checkType=" + checkType);
                        uiCheckType();

                        // For shitika and shitiquan the check row shows only when
                        // isNeedCheckForYouHui is set, which overrides the visibility set above.
                        if ("shitika".equals(payType) || "shitiquan".equals(payType)) {
                            if (isNeedCheckForYouHui) {
                                ll_checkType.setVisibility(View.VISIBLE);
                            } else ll_checkType.setVisibility(View.GONE);
                        }

                    } else {
                        ll_checkType.setVisibility(View.GONE);
                    }
                }

                @Override
                public void failed(int code, String info) {
                    dismissLoading();
                    toast(info);
                }
            });
        }


        /**
         * 实体券
         */
        if (payType.equals("shitiquan")) {
            // Tapping the card field clears it and points the keypad at it (intputType 2). It
            // hides the amount and balance rows until a new lookup and lifts the layout by 260dp
            // so the keypad does not cover it.
            et_shitika_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    et_shitika_no.setText("");
                    intputType = 2;
                    ll_kfk.setVisibility(View.GONE);
                    ll_yue.setVisibility(View.GONE);
                    ll_shitika_no.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llTotallayout.getLayoutParams();
                    params.bottomMargin = DisplayUtil.dip2px(260);
                    llTotallayout.setLayoutParams(params);
                    et_shitika_no.setFocusableInTouchMode(true);
                    if (!Utils.isSoftShowing(activity)) {//显示输入法
                        Utils.hideSoftInputMethod(et_shitika_no, activity);
                        KeyBoardUtils.showKeyboard(tvPayAmount);
                    }
                    et_shitika_no.requestFocus();
                }
            });
        }
    }

    private void initLayout() {
        // Defaults to true, so only createCustomGroupIntent can lock the amount of a new custom
        // payment.
        boolean canChangeValue = getIntent().getBooleanExtra("canChangeValue", true);
        switch (payType) {
            case "xianjin":
                getHuilvList();
                ll_kfk.setVisibility(View.VISIBLE);//default=true
                llChange.setVisibility(View.VISIBLE);
                break;
            case "shuaka":
                getHuilvList();
                ll_kfk.setVisibility(View.VISIBLE);
                ll_yhkh.setVisibility(View.VISIBLE);
                llChange.setVisibility(View.GONE);
                break;
            case "weixin":
            case "zhifubao":
            case "fansaozhifu":
            case "shangmi":
                getHuilvList();
                ll_kfk.setVisibility(View.VISIBLE);
                llChange.setVisibility(View.GONE);
                break;
            case "zhengsaozhifu":
                rg_payType.setVisibility(View.VISIBLE);//default=false
                llChange.setVisibility(View.GONE);
                ll_kfk.setVisibility(View.VISIBLE);//default=true
                break;
            case "daishou":
                getHuilvList();
                llChange.setVisibility(View.GONE);
                ll_kfk.setVisibility(View.VISIBLE);//default=true
                et_payAmount.setEnabled(false);
                break;
            case "shaohou":
                getHuilvList();
                llChange.setVisibility(View.GONE);
                ll_kfk.setVisibility(View.VISIBLE);//default=true
                et_payAmount.setEnabled(false);
                break;
            // The stored-value types never offer a currency choice. With a discount, the amount is
            // fixed at min(memberMoney, discountAmount), and the click listener is removed so the
            // keypad cannot reopen the field.
            case "chuzhika":
            case "fuwuka":
                ll_kfk.setVisibility(View.VISIBLE);
                llChange.setVisibility(View.GONE);
                ll_duohuobi.setVisibility(View.GONE);
                if (discountAmount > 0) {
                    layout_zhehoujia.setVisibility(View.VISIBLE);
                    tv_zhehoujine.setText("¥" + XNumberUtils.formatDouble(2, discountAmount));
                    et_payAmount.setText(XNumberUtils.formatDoubleX(Math.min(memberMoney, discountAmount)));
                    et_payAmount.setEnabled(false);
                    et_payAmount.setOnClickListener(null);
                } else {
                    et_payAmount.setText(XNumberUtils.formatDoubleX(Math.min(memberMoney, payAmount)));
                    et_payAmount.setSelection(et_payAmount.getText().toString().length());
                }
                break;
            // cunjifen hides the unpaid and currency rows, and submit skips all amount validation
            // for it.
            case "cunjifen":
                ll_weishoukuan.setVisibility(View.GONE);
                ll_duohuobi.setVisibility(View.GONE);
                break;
            // Replaces the amount row with the deduction field and the points info. The deduction
            // is prefilled with the smaller of the deductible amount and the amount due.
            case "jifenPay":
                ll_kfk.setVisibility(View.GONE);
                ll_yue.setVisibility(View.GONE);
                llChange.setVisibility(View.GONE);
                ll_jifendikou.setVisibility(View.VISIBLE);
                layout_jifeninfo.setVisibility(View.VISIBLE);
                ll_duohuobi.setVisibility(View.GONE);
                tv_jinfeninfo_totaljifen.setText(XNumberUtils.formatDoubleX(jifen));
                tv_jinfeninfo_money.setText(String.format("￥%s",XNumberUtils.formatDoubleX(availableDeductAmount)));
                et_jifendikou.setText(XNumberUtils.formatDoubleX(Math.min( availableDeductAmount,payAmount)));
                break;
            // The shitiquan card field is always editable. The card-bag picker icon shows only
            // when a memberId is present.
            case "shitiquan":
                ll_kfk.setVisibility(View.GONE);
                ll_yue.setVisibility(View.GONE);
                llChange.setVisibility(View.GONE);
                ll_shitika_no.setVisibility(View.VISIBLE);
                ll_duohuobi.setVisibility(View.GONE);
                iv_select_card.setImageResource(R.mipmap.shitiquan);
                et_payAmount.setText("");
                tv_shitika.setText("实体券");

                et_shitika_no.setHint("请扫描实体券号");
                et_shitika_no.setEnabled(true);
                iv_select_card.setVisibility(TextUtils.isEmpty(memberId) ? View.GONE : View.VISIBLE);
                break;
            // The shitika card field is editable only when manualInput is non-zero.
            case "shitika":
                ll_kfk.setVisibility(View.GONE);
                ll_yue.setVisibility(View.GONE);
                llChange.setVisibility(View.GONE);
                ll_shitika_no.setVisibility(View.VISIBLE);
                ll_duohuobi.setVisibility(View.GONE);
                iv_select_card.setImageResource(R.mipmap.shitika);
                et_payAmount.setText("");
                tv_shitika.setText("实体卡");

                et_shitika_no.setHint("请扫描实体卡号");
                et_shitika_no.setEnabled(manualInput != 0);
                iv_select_card.setVisibility(TextUtils.isEmpty(memberId) ? View.GONE : View.VISIBLE);
                break;
            // combinePay has no break. It falls into customPay, which hides the change row, and
            // then into customGroup, which loads rates and handles the amount row and the count
            // stepper, so all three share the code below.
            case "combinePay": {
                String dataListJson = getIntent().getStringExtra("combineDataList");
                if (!TextUtils.isEmpty(dataListJson)) {
                    ll_combineDetail.setVisibility(View.VISIBLE);
                    combineDataList = XJsonUtils.jsonToListX(dataListJson, Bean_combinePay_info.class);
                    updateCombineDetail();
                }
            }
            //组合支付继续按自定义支付处理
            case "customPay":
                llChange.setVisibility(View.GONE);
            case "customGroup":
                getHuilvList();
                ll_kfk.setVisibility(View.VISIBLE);

                // For new custom payments only, the amount is prefilled as min(canPayAmount,
                // payAmount), e.g. 30 against 100 gives 30.
                if (isNewCustom) {
                    et_payAmount.setText(XNumberUtils.formatDoubleX(Math.min(canPayAmount, payAmount)));
                    et_payAmount.setEnabled(canChangeValue);
                    if (!canChangeValue) {
                        findViewById(R.id.ll_count).setVisibility(View.VISIBLE);
                        findViewById(R.id.tv_count).setVisibility(View.GONE);
                        et_count.setVisibility(View.VISIBLE);
                        et_count.setText(useCount + "");
                        et_count.setInputType(InputType.TYPE_CLASS_NUMBER);
                        // This watcher is registered only in this branch. Count changes from
                        // typing or from the iv_add/iv_del buttons update useCount only when it
                        // exists.
                        et_count.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                String count = editable.toString();
                                // Empty text is ignored, so deleting down to nothing keeps the
                                // last accepted useCount.
                                if (TextUtils.isEmpty(count)) return;
                                int u = Integer.parseInt(count);

                                // On rejection, checkCount writes useCount back into et_count.
                                // That re-enters this watcher with the old value, which passes the
                                // checks and leaves useCount unchanged.
                                if (!checkCount(u)) return;

                                useCount = u;
                                updateCombineDetail();
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Lists each combined entry with canPayValue times useCount, e.g. canPayValue 50 and useCount
     * 2 show "name ￥100". Nothing is changed when the list is empty or was never loaded.
     */
    private void updateCombineDetail() {
        if (combineDataList == null || combineDataList.size() == 0) return;
        StringBuilder sb = new StringBuilder();
        for (Bean_combinePay_info info : combineDataList) {
            sb.append(info.name).append(" ￥").append(XNumberUtils.formatDoubleX(info.amountInfo != null ? info.amountInfo.canPayValue * useCount : 0)).append("\n");
        }
        // Drops the newline after the last entry. The empty check above guarantees at least one
        // entry. An entry without amountInfo shows 0.
        sb.delete(sb.length() - 1, sb.length());
        tv_combineDetail.setText(sb.toString());
    }

    private void initEditText() {
        // The editor action looks up the typed card number, ignores blank input, and returns true
        // to consume the event.
        et_shitika_no.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                String cardNo = et_shitika_no.getText().toString().trim();
                if (!TextUtils.isEmpty(cardNo)) {
                    getShiTiKaInfo(cardNo);
                }
                return true;
            }
        });
        /*补充各个编辑框的监听事件*/
        KeyBoardUtils.initKeyboardPop(activity, keyBoardOpt);
        // The custom keypad registered above takes input through keyBoardOpt. Hiding the system
        // input method for each field keeps the two from showing together.
        Utils.hideSoftInputMethod(et_payAmount, activity);
        // The amount is cleared on tap so keypad digits start a fresh number, and intputType 0
        // sends them here.
        et_payAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_payAmount.setText("");
                intputType = 0;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llTotallayout.getLayoutParams();
                params.bottomMargin = DisplayUtil.dip2px(260);
                llTotallayout.setLayoutParams(params);
                et_payAmount.setFocusableInTouchMode(true);
                // The custom keypad is shown only when the system keyboard is not already up.
                if (!Utils.isSoftShowing(activity)) {//显示输入法
                    Utils.hideSoftInputMethod(et_payAmount, activity);
                    KeyBoardUtils.showKeyboard(tvPayAmount);
                }
                et_payAmount.requestFocus();
            }
        });

        Utils.hideSoftInputMethod(etMessage, activity);
        etMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // intputType 1 sends keypad digits to the code field. Unlike the amount field, its
                // text is kept on tap.
                intputType = 1;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llTotallayout.getLayoutParams();
                params.bottomMargin = DisplayUtil.dip2px(260);
                llTotallayout.setLayoutParams(params);
                etMessage.setFocusableInTouchMode(true);
                if (!Utils.isSoftShowing(activity)) {//显示输入法
                    Utils.hideSoftInputMethod(etMessage, activity);
                    KeyBoardUtils.showKeyboard(tvPayAmount);
                }
                etMessage.requestFocus();
            }
        });


        Utils.hideSoftInputMethod(et_bankCark, activity);
        et_bankCark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // intputType 3 sends keypad digits to the bank card field.
                intputType = 3;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llTotallayout.getLayoutParams();
                params.bottomMargin = DisplayUtil.dip2px(260);
                llTotallayout.setLayoutParams(params);
                et_bankCark.setFocusableInTouchMode(true);
                if (!Utils.isSoftShowing(activity)) {//显示输入法
                    Utils.hideSoftInputMethod(et_bankCark, activity);
                    KeyBoardUtils.showKeyboard(tvPayAmount);
                }
                et_bankCark.requestFocus();
            }
        });
    }

    /**
     * Kept in a field so its own click listener can dismiss it.
     */
    AlertDialog dialog_shitika_noPassCheck;

    /**
     * Asks whether to pay the original price after the server refused to keep the discount for
     * this card. msg names what the order takes part in, and tishi names the card kind.
     */
    private void showAlterDialog_shitika_noPassCheck(String msg, final String cardNo, String tishi) {
        dialog_shitika_noPassCheck = api.createAlertDialog(activity, "参与(" + msg + ")后，使用当前" + tishi + "只能按原价支付，是否确认按原价支付?", "原价支付", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any button other than the positive one resets to a fresh scan: the member
                // binding is dropped, the check and amount rows are hidden, the card field is
                // cleared and the scan button is shown.
                if (which != AlertDialog.BUTTON_POSITIVE) {
                    dialog_shitika_noPassCheck.dismiss();

                    isBindMemberCard = false;
                    ll_kfk.setVisibility(View.GONE);
                    ll_yue.setVisibility(View.GONE);
                    llChange.setVisibility(View.GONE);
                    ll_checkType.setVisibility(View.GONE);
                    ll_shitika_no.setVisibility(View.VISIBLE);
                    et_payAmount.setText("");
                    et_shitika_no.setFocusableInTouchMode(true);
                    et_shitika_no.setText("");
                    et_shitika_no.setHint("请扫描实体卡号");
                    iv_scan.setVisibility(View.VISIBLE);
                } else {//点击"原价支付"
                    // Confirming clears the discount on the server side. gwclist then reloads the
                    // cart total before the card preview runs against the new total.
                    dialog_shitika_noPassCheck.dismiss();
                    showLoading();
                    apii.clear_Shitika_noSupport_youhui(activity, cardNo, new XResponseListener2<BaseResponse_Reabam>() {
                        @Override
                        public void succeed(BaseResponse_Reabam response, Map<String, String> params) {
                            dismissLoading();
                            gwclist(cardNo);
                        }

                        @Override
                        public void failed(String code, String info) {
                            dismissLoading();
                            toast(info);
                        }
                    });
                }
            }
        });
        dialog_shitika_noPassCheck.show();
    }

    /**
     * Reloads the cart and adopts amountActuallyPaid as both payAmount and payAmount_src. It
     * broadcasts the new amount on an action built from the app name, version and a constant, then
     * prices the card again through shitika_yujisuan without overwriting the remark.
     */
    private void gwclist(String cardNo) {
        showLoading();
        apii.getGWCDetail(activity, new XResponseListener2<Response_getGWCDetail>() {
            @Override
            public void succeed(Response_getGWCDetail response, Map<String, String> params) {
                dismissLoading();
                payAmount = response.data.amountActuallyPaid;
                payAmount_src = payAmount;
                tvPayAmount.setText(Utils.MoneyFormat(payAmount));
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionName() + App.BroadcastReceiver_Action_update_payTypeList_payMoney, payAmount);
                // Cleared so the preview fills the amount from scratch.
                et_payAmount.setText("");

                shitika_yujisuan(cardNo, false);
            }

            @Override
            public void failed(String code, String info) {
                dismissLoading();
                toast(info);
            }
        });
    }

    X1Adapter_ListView adapterHuilv;

    /**
     * 切换币种
     */
    private void initHuilvListPop() {
        // The currency popup is bound to list_huilv, which is empty at this point and filled later
        // by getHuilvList. Its width is the screen width minus 160dp, and its height is a fixed
        // 160dp.
        View view = api.getView(activity, R.layout.c_pop_listview2);
        view.setPadding(api.dp2px(5), 0, api.dp2px(5), 0);
        view.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        ListView listview = view.findViewById(R.id.poplistview);
        adapterHuilv = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit, list_huilv, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder helper, int position) {
                Bean_huilv bean = list_huilv.get(position);
                helper.setTextView(R.id.tv_name, bean.currencyName + "(" + XNumberUtils.formatDoubleX(bean.exchangeRate) + ")");
            }

            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View view, int position) {
                // Picking a rate converts from payAmount_src, rounds to scale, then rounds to the
                // currency's smallestSize. Example: 100 at rate 7 with scale 2 gives 14.29. With
                // smallestSize 0.05, 14.29/0.05 = 285.8 is not a whole multiple, so round(285.8 +
                // 0.5) = 286 and the amount becomes 286 × 0.05 = 14.3.
                currentHuilvItem = list_huilv.get(position);
                scale = currentHuilvItem.scale;
                if (scale == 0) scale = 2;//未设置精度时默认为2
                // 人民币 is shown by name alone, and any other currency shows its name followed by
                // its rate.
                String str = !"人民币".equals(currentHuilvItem.currencyName) ? (currentHuilvItem.currencyName + "(" + XNumberUtils.formatDoubleX(currentHuilvItem.exchangeRate) + ")") :
                        "人民币";
                tv_duohuobi.setText(str);
                payAmount = XNumberUtils.d2d(scale, payAmount_src / currentHuilvItem.exchangeRate);

                // A value already on a multiple keeps round(x/size). Otherwise 0.5 is added first,
                // which moves it up to the next multiple. smallestSize must be non-zero, since
                // quMo's BigDecimal.remainder throws ArithmeticException when dividing by zero.
                payAmount = Math.round(quMo(payAmount, currentHuilvItem.smallestSize) ? (payAmount / currentHuilvItem.smallestSize) : (payAmount / currentHuilvItem.smallestSize + 0.5)) * currentHuilvItem.smallestSize;
                // Both the due label and the entry field take the converted amount. Change and
                // submit later compare against these values.
                tvPayAmount.setText(XNumberUtils.formatDouble(scale, payAmount));
                et_payAmount.setText(XNumberUtils.formatDouble(scale, payAmount));
                et_payAmount.setSelection(et_payAmount.getText().toString().length());
                tv_payAmount_fuhao.setText(currentHuilvItem.currencySymbol);
                tv_change_fuhao.setText(currentHuilvItem.currencySymbol);
                popHuilv.dismiss();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int position) {

            }
        });
        listview.setAdapter(adapterHuilv);
        int w = api.getDisplaySize(activity, "Width") - api.dp2px(160);//屏宽减160dp
        int h = api.dp2px(160);
        popHuilv = api.createPopupWindow(view, w, h, new ColorDrawable(Color.parseColor("#00000000")), true, true);
    }


    /**
     * 商户号
     */
    private void initMerchantNosListPop() {
        // Same layout and width as the currency popup, but its height wraps the merchant list.
        View view = api.getView(activity, R.layout.c_pop_listview2);
        view.setPadding(api.dp2px(5), 0, api.dp2px(5), 0);
        view.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        ListView listview = view.findViewById(R.id.poplistview);
        X1Adapter_ListView adapter = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit, merchantNos, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder helper, int position) {
                helper.setTextView(R.id.tv_name, merchantNos.get(position).merchantNo);
            }

            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View view, int position) {
                // stCode is what submit returns as merchantNo. The merchantNo field is only shown
                // to the user.
                merchantNo = merchantNos.get(position).stCode;
                tv_merchantNo.setText(merchantNos.get(position).merchantNo);
                popMerchantNos.dismiss();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int position) {

            }
        });
        listview.setAdapter(adapter);
        int w = api.getDisplaySize(activity, "Width") - api.dp2px(160);//屏宽减160dp
        popMerchantNos = api.createPopupWindow(view, w, LinearLayout.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), true, true);
    }


    /**
     * Shared with adapterHuilv. getHuilvList clears and refills it in place, so the adapter keeps
     * the same list object.
     */
    List<Bean_huilv> list_huilv = new ArrayList<>();

    /**
     * 初始化汇率列表 并且判断是否需要汇率改变
     */
    private void getHuilvList() {
        // With multi-currency off in preferences, no request is made. The bare 人民币 item makes
        // disListener hide the converted change.
        if (!isSupportMoreMonetary) {
            currentHuilvItem = new Bean_huilv();
            currentHuilvItem.currencyName = "人民币";
            ll_duohuobi.setVisibility(View.GONE);
        } else {
            showLoad(false);
            apii.huilvList(activity, new XResponseListener2<Response_huilvlist>() {
                @Override
                public void succeed(Response_huilvlist response, Map<String, String> params) {
                    dismissLoading();
                    list_huilv.clear();
                    boolean isOpenMutiCurrency = false;
                    if (null != response.data) {
                        Bean_data_huilv data_huilv = response.data;
                        List<Bean_huilv> rateDtos = data_huilv.rateDtos;
                        list_huilv.addAll(rateDtos);

                        isOpenMutiCurrency = data_huilv.isOpenMutiCurrency;
                        ll_duohuobi.setVisibility(isOpenMutiCurrency ? View.VISIBLE : View.GONE);
                    }
                    adapterHuilv.notifyDataSetChanged();
                    // When the server reports multi-currency closed, the list is kept but no
                    // default is applied, and currentHuilvItem keeps its previous value.
                    if (!isOpenMutiCurrency) return;
                    // The first isDef entry becomes current, and the amount due is converted and
                    // rounded the same way as in the popup's item click. Later entries are
                    // ignored.
                    for (Bean_huilv huilv : list_huilv) {
                        if (huilv.isDef) {//默认币种
                            currentHuilvItem = huilv;
                            scale = currentHuilvItem.scale;
                            if (scale == 0) scale = 2;
                            String str = !"人民币".equals(currentHuilvItem.currencyName) ? (currentHuilvItem.currencyName + "(" + XNumberUtils.formatDoubleX(currentHuilvItem.exchangeRate) + ")") : "人民币";
                            tv_duohuobi.setText(str);
                            //修改 payAmount
                            payAmount = XNumberUtils.d2d(scale, payAmount_src / currentHuilvItem.exchangeRate);
                            if (isOpenMutiCurrency) {
                                payAmount = Math.round(quMo(payAmount, currentHuilvItem.smallestSize) ? (payAmount / currentHuilvItem.smallestSize) : (payAmount / currentHuilvItem.smallestSize + 0.5)) * currentHuilvItem.smallestSize;
                                L.sdk("--------------------" + quMo(48, 0.01));
                            }

                            tvPayAmount.setText(XNumberUtils.formatDouble(scale, payAmount));

                            // Custom types cap the prefilled amount at canPayAmount, as initLayout
                            // does, e.g. 30 against a converted 42.86 gives 30.
                            if ((payType.equals("customPay") && isNewCustom) || payType.equals("customGroup") || payType.equals("combinePay")) {
                                et_payAmount.setText(XNumberUtils.formatDouble(scale, Math.min(canPayAmount, payAmount)));
                            } else {
                                et_payAmount.setText(XNumberUtils.formatDouble(scale, payAmount));
                            }
                            et_payAmount.setSelection(et_payAmount.getText().toString().length());
                            tv_payAmount_fuhao.setText(currentHuilvItem.currencySymbol);
                            tv_change_fuhao.setText(currentHuilvItem.currencySymbol);
                            break;
                        }
                    }
                }

                @Override
                public void failed(String code, String info) {
                    dismissLoading();
                    toast(info);
                }
            });
        }
    }

    /**
     * 判断是否整除
     *
     * @return 整除为true 否则为false
     */
    private boolean quMo(double x, double y) {
        // Double.toString gives the short decimal form, so 0.1 becomes exactly 0.1 instead of the
        // binary expansion that new BigDecimal(0.1) would give. quMo(12.3, 0.1) then computes 12.3
        // rem 0.1 = 0 and returns true.
        BigDecimal bigDecimal1 = new BigDecimal(Double.toString(x));
        BigDecimal bigDecimal2 = new BigDecimal(Double.toString(y));
        return bigDecimal1.remainder(bigDecimal2).doubleValue() == 0;
    }

    /**
     * Accepts a count only when it is at most canUseQuantity and count × canPayAmount does not
     * exceed payAmount. On rejection it restores the previous useCount and shows a toast. Example:
     * canPayAmount 30, payAmount 100, count 4 gives 120 > 100, so the count is rejected.
     */
    private boolean checkCount(int count) {
        if (count > canUseQuantity) {
            et_count.setText(useCount + "");
            et_count.setSelection(et_count.getText().toString().length());
            toast("超过可支付数量");
            return false;
        }
        if (canPayAmount * count > payAmount) {
            et_count.setText(useCount + "");
            et_count.setSelection(et_count.getText().toString().length());
            toast("超过可支付金额");
            return false;
        }
        return true;
    }

    /**
     * 根据验证模式 确定 界面
     */
    private void uiCheckType() {
        L.sdk("---checkType=" + checkType);
        // A null checkType hides the code row. Any value other than "1" or "3" shows the row
        // without changing its icons or hint.
        if (null != checkType) {
            ll_sendCode.setVisibility(View.VISIBLE);
            if (checkType.equals("1")) {
                iv_sjCheckCode.setImageResource(R.mipmap.d_xuanzhong);
                iv_memberQrCode.setImageResource(R.mipmap.d_weixuanzhong);
                iv_scanMemberQrCode.setVisibility(View.GONE);
                tvSend.setVisibility(View.VISIBLE);
                // Switching mode clears any code or QR text already entered.
                etMessage.setText("");
                etMessage.setHint("请输入验证码");
                etMessage.setHintTextColor(Color.parseColor("#999999"));
            } else if (checkType.equals("3")) {//会员二维码
                iv_sjCheckCode.setImageResource(R.mipmap.d_weixuanzhong);
                iv_memberQrCode.setImageResource(R.mipmap.d_xuanzhong);
                iv_scanMemberQrCode.setVisibility(View.VISIBLE);
                tvSend.setVisibility(View.GONE);
                etMessage.setText("");
                etMessage.setHint("请扫描会员二维码");
                etMessage.setHintTextColor(Color.parseColor("#999999"));
            }

        } else
            ll_sendCode.setVisibility(View.GONE);
    }


    /**
     * 判断最低使用金额  true 不符合
     */
    private boolean checkMinUse(int isMinUse, double minUse) {
        // Example: isMinUse 1, minUse 50 and payAmount 30 reject the card and clear both fields.
        // isMinUse 0 never rejects.
        if (isMinUse == 1 && minUse > payAmount) {
            toast(String.format("最低使用限额%s.", minUse));
            ll_yue.setVisibility(View.GONE);
            ll_kfk.setVisibility(View.GONE);
            et_shitika_no.setText("");
            et_payAmount.setText("");
            return true;
        }
        return false;
    }

    /**
     * Asks the server to price this card against the current cart. The result updates yue, the
     * amount and discount rows and the card field, and isChangeRemark also copies the server's
     * remark.
     */
    private void shitika_yujisuan(final String cardNo, final boolean isChangeRemark) {
        showLoading();
        XResponseListener2<Response_shitika_yujisuan> listener = new XResponseListener2<Response_shitika_yujisuan>() {
            @Override
            public void succeed(Response_shitika_yujisuan response, Map<String, String> params) {
                dismissLoading();
                Bean_Data_shitika_yujisuan mData = response.data;
                // A null data leaves the screen as it is, apart from the loading indicator already
                // dismissed.
                if (null == mData) return;
                if (checkMinUse(mData.isMinUse, mData.minUse)) return;

                String cardType = mData.cardType;
                // The server's card number shadows the parameter and is what gets written back
                // into the field.
                String cardNo = mData.cardNo;

                // The card kind must match payType. A coupon scanned in card mode, or the reverse,
                // falls into the not-found branch.
                if (cardType.equals("EntityCard") && payType.equals("shitika")) {//实体卡
                    yue = mData.balance;
                    ll_yue.setVisibility(View.VISIBLE);
                    ll_kfk.setVisibility(View.VISIBLE);
                    tv_yue.setText("¥" + yue);

                    et_shitika_no.setText(cardNo);
                    double cardActuallyPaid = mData.cardActuallyPaid;
                    double discount = mData.discountAmount;
                    // The discounted price is shown only when it is positive and differs from
                    // payAmount.
                    if (discount > 0 && discount != payAmount) {
                        layout_zhehoujia.setVisibility(View.VISIBLE);
                        tv_zhehoujine.setText("¥" + XNumberUtils.formatDouble(2, discount));
                    } else {
                        layout_zhehoujia.setVisibility(View.GONE);
                    }
                    layout_kedikoujine.setVisibility(View.VISIBLE);
                    tv_kedikoujine.setText("¥" + XNumberUtils.formatDouble(2, cardActuallyPaid));

                    // The prefilled amount is the smaller of the deductible amount and the amount
                    // due, e.g. 60 deductible against 45 due gives 45.
                    if (cardActuallyPaid>= payAmount) {
                        et_payAmount.setText(XNumberUtils.formatDoubleX(payAmount));//抵扣金额 == 收款金额
                    } else {
                        et_payAmount.setText(XNumberUtils.formatDoubleX(cardActuallyPaid));//抵扣金额
                    }

                } else if (cardType.equals("EntityCertificate") && payType.equals("shitiquan")) {//实体券
                    yue = mData.balance;
                    ll_yue.setVisibility(View.VISIBLE);
                    ll_kfk.setVisibility(View.VISIBLE);
                    tv_yue.setText("¥" + yue);
                    // The coupon amount is min(balance, due), written with plain double-to-string
                    // instead of formatDoubleX, e.g. a balance of 100.0 with 45.5 due writes
                    // "45.5".
                    if (yue >= payAmount) {
                        et_payAmount.setText(payAmount + "");
                    } else {
                        et_payAmount.setText(yue + "");
                    }
                    et_shitika_no.setText(cardNo);
                } else {//没找到实体卡/券
                    toast("没有找到相关的实体卡/券.");
                    ll_yue.setVisibility(View.GONE);
                    ll_kfk.setVisibility(View.GONE);
                    et_shitika_no.setText("");
                    et_payAmount.setText("");

                }
                // Whatever the outcome, the three fields stop taking touch focus until a tap
                // handler makes one focusable again.
                etMessage.setFocusableInTouchMode(false);
                et_payAmount.setFocusableInTouchMode(false);
                et_shitika_no.setFocusableInTouchMode(false);

                if (isChangeRemark) {
                    et_remark.setText(mData.remark);
                }
            }

            @Override
            public void failed(String code, String info) {
                dismissLoading();
                toast(info);
                ll_yue.setVisibility(View.GONE);
                ll_kfk.setVisibility(View.GONE);
            }
        };
        // Tag jifenGood prices the card with specId through the second preview endpoint.
        if ("jifenGood".equals(tag)) {
            apii.Shitika_yujisuan2(activity,cardNo, specId, listener);
        } else {
            apii.Shitika_yujisuan(activity,cardNo, listener);
        }
    }

    /**
     * Without an orderId, for shitika or shitiquan, the server first checks whether the card can
     * keep the current discount: a pass leads to shitika_yujisuan with the remark, and a refusal
     * opens the original-price dialog. Otherwise the order-based query runs, and its result is
     * shown as in shitika_yujisuan but read from cardCode, cardPayAmount and discountPrice,
     * without touching the remark.
     */
    private void getShiTiKaInfo(final String cardNo) {
        showLoading();
        if (TextUtils.isEmpty(orderId) && (payType.equals("shitika") || payType.equals("shitiquan"))) {
            // Cleared up front so a previous card's remark does not linger when the new preview
            // returns none.
            et_remark.setText("");
            apii.checkShitika(activity, cardNo, new XResponseListener2<Response_check_shitika>() {
                @Override
                public void succeed(Response_check_shitika response, Map<String, String> params) {
                    dismissLoading();
                    Bean_Data_check_shitika mData = response.data;
                    if (null == mData) return;
                    if (mData.pass) {
                        shitika_yujisuan(cardNo, true);
                    } else {//弹框提示
                        showAlterDialog_shitika_noPassCheck(mData.msg, cardNo, payType.equals("shitiquan") ? "实体券" : "实体卡");
                    }
                }

                @Override
                public void failed(String code, String info) {
                    dismissLoading();
                    toast(info);
                    ll_yue.setVisibility(View.GONE);
                    ll_kfk.setVisibility(View.GONE);
                }
            });
        } else {
            apii.getShiTiCardInfo(activity, cardNo, orderId, new XResponseListener<Response_shitika>() {
                @Override
                public void succeed(Response_shitika response) {
                    dismissLoading();

                    if (null == response) return;
                    if (checkMinUse(response.isMinUse, response.minUse)) return;
                    // EntityCard 实体卡，EntityCertificate 实体券
                    String cardType = response.cardCode;
                    String cardNo = response.cardNo;

                    if (cardType.equals("EntityCard") && payType.equals("shitika")) {//实体卡
                        yue = response.balance;
                        ll_yue.setVisibility(View.VISIBLE);
                        ll_kfk.setVisibility(View.VISIBLE);
                        tv_yue.setText("¥" + yue);

                        et_shitika_no.setText(cardNo);
                        double cardActuallyPaid = response.cardPayAmount;
                        double discount = response.discountPrice;
                        if (discount > 0 && discount != payAmount) {
                            layout_zhehoujia.setVisibility(View.VISIBLE);
                            tv_zhehoujine.setText("¥" + XNumberUtils.formatDouble(2, discount));
                        } else {
                            layout_zhehoujia.setVisibility(View.GONE);
                        }
                        layout_kedikoujine.setVisibility(View.VISIBLE);
                        tv_kedikoujine.setText("¥" + XNumberUtils.formatDouble(2, cardActuallyPaid));

                        if (cardActuallyPaid >= payAmount) {
                            et_payAmount.setText(XNumberUtils.formatDoubleX(payAmount));//抵扣金额 == 收款金额
                        } else {
                            et_payAmount.setText(XNumberUtils.formatDoubleX(cardActuallyPaid));//抵扣金额
                        }


                    } else if (cardType.equals("EntityCertificate") && payType.equals("shitiquan")) {//实体券
                        yue = response.balance;
                        ll_yue.setVisibility(View.VISIBLE);
                        ll_kfk.setVisibility(View.VISIBLE);
                        tv_yue.setText("¥" + yue);
                        if (yue >= payAmount) {
                            et_payAmount.setText(payAmount + "");
                        } else {
                            et_payAmount.setText(yue + "");
                        }
                        et_shitika_no.setText(cardNo);
                    } else {//没找到实体卡/券
                        toast("没有找到相关的实体卡/券.");
                        ll_yue.setVisibility(View.GONE);
                        ll_kfk.setVisibility(View.GONE);
                        et_shitika_no.setText("");
                        et_payAmount.setText("");

                    }
                    etMessage.setFocusableInTouchMode(false);
                    et_payAmount.setFocusableInTouchMode(false);
                    et_shitika_no.setFocusableInTouchMode(false);
                }

                @Override
                public void failed(int code, String info) {
                    dismissLoading();
                    toast(info);
                    ll_yue.setVisibility(View.GONE);
                    ll_kfk.setVisibility(View.GONE);
                }
            });
        }
    }


    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the outer layout closes without a result, except for chuzhika and fuwuka,
            // which close only through cancel or submit.
            case R.id.layout:
                if (!"chuzhika".equals(payType) && !"fuwuka".equals(payType))
                    finish();
                break;
            case R.id.ll_cancel:
                finish();
                break;
            case R.id.ll_submit:
                // A visible balance row is the only sign that a card lookup succeeded, so card
                // types without it are asked to identify the card first.
                if (("shitika".equals(payType) || "shitiquan".equals(payType)) && ll_yue.getVisibility() == View.GONE) {
                    toast(String.format("请先识别%s号", tv_shitika.getText().toString().trim()));
                } else {
                    // Mode "1" requires a typed code, while mode "3" may submit with an empty QR
                    // field.
                    if (ll_checkType.getVisibility() == View.VISIBLE && checkType.equals("1") && TextUtils.isEmpty(etMessage.getText().toString().trim())) {
                        toast("请输入验证码");
                        return;
                    }
                    Intent intent = new Intent();
                    if (payType.equals("jifenPay")) {
                        String jifendikou = et_jifendikou.getText().toString().trim();
                        if (TextUtils.isEmpty(jifendikou)) {
                            toast("积分抵扣金额");
                            return;
                        }
                        // The deduction is rounded to two places by d2d before it is compared with
                        // payAmount, and anything above payAmount is refused.
                        double money = XNumberUtils.d2d(2,Double.valueOf(jifendikou));
                        if (money>payAmount){
                            toast("积分抵扣金额不能大于未付款.");
                            return;
                        }

                        intent.putExtra("payAmount", XNumberUtils.d2d(2,money));

                    } else if ("cunjifen".equals(payType)) {
                        // cunjifen returns whatever amount and bank card were entered, with no
                        // checks.
                        intent.putExtra("payAmount", Utils.Format2Money(et_payAmount.getText().toString()))
                                .putExtra("bankcardNo", et_bankCark.getText().toString().trim());
                    } else {
                        if (!(StringUtil.isNotEmpty(et_payAmount.getText().toString()))) {
                            toast("客付款金额不能为空");
                            return;
                        }
                        // For type chuzhi the customer must pay at least the amount due, e.g. 90
                        // against 100 is refused.
                        if ("chuzhi".equals(type) && DoubleUtil.sub(Utils.Format2Money(et_payAmount.getText().toString()), payAmount) < 0) {
                            toast("客付款金额不能小于应收款金额！");
                            return;
                        }
                        // With a discount, the entered amount may not exceed discountAmount.
                        // Otherwise, for the listed pay types, it may not exceed the due label,
                        // which is read back from tvPayAmount's text so a converted currency is
                        // compared in that currency.
                        if (discountAmount > 0) {
                            if (discountAmount < Utils.Format2Money(et_payAmount.getText().toString())) {
                                toast("客付款金额不能大于未收款金额！");
                                return;
                            }
                        } else {
                            if (Utils.Format2Money(tvPayAmount.getText().toString()) < Utils.Format2Money(et_payAmount.getText().toString()) && ("shuaka".equals(payType) || "weixin".equals(payType) || "zhifubao".equals(payType) || "chuzhika".equals(payType) || "fuwuka".equals(payType)
                                    || "shangmi".equals(payType) || "customGroup".equals(payType) || ("customPay".equals(payType) && isNewCustom))) {
                                toast("客付款金额不能大于未收款金额！");
                                return;
                            }
                        }

                        // Zero is refused unless the due label itself is zero, so an order with
                        // nothing left to pay may submit 0.
                        if (Double.parseDouble(et_payAmount.getText().toString().trim()) == 0 && Utils.Format2Money(tvPayAmount.getText().toString()) != 0) {
                            toast("不能0支付.");
                            return;
                        }


                        // The checked radio decides zsPayType: rb_zhifubao gives "ALP", and
                        // anything else gives "WXP".
                        if (payType.equals("zhengsaozhifu")) {
                            intent.putExtra("payAmount", Utils.Format2Money(et_payAmount.getText().toString()))
                                    .putExtra("bankcardNo", et_bankCark.getText().toString().trim())
                                    .putExtra("isBindMemberCard", isBindMemberCard)
                                    .putExtra("zsPayType", rg_payType.getCheckedRadioButtonId() == R.id.rb_zhifubao ? "ALP" : "WXP");
                        } else if (payType.equals("combinePay")) {
                            // Each combined entry carries its code and canPayValue × useCount, the
                            // same figures updateCombineDetail shows.
                            List<Bean_payTypeList_info> payTypeList_info = new ArrayList<>();
                            for (Bean_combinePay_info info : combineDataList) {
                                payTypeList_info.add(new Bean_payTypeList_info(info.code, info.amountInfo != null ? info.amountInfo.canPayValue * useCount : 0));
                            }

                            intent.putExtra("payAmount", Utils.Format2Money(et_payAmount.getText().toString()))
                                    .putExtra("bankcardNo", et_bankCark.getText().toString().trim())
                                    .putExtra("isBindMemberCard", isBindMemberCard)
                                    .putExtra("combinePayInfo", XJsonUtils.obj2String(payTypeList_info))
                            ;
                        } else {
                            intent.putExtra("payAmount", Utils.Format2Money(et_payAmount.getText().toString()))
                                    .putExtra("bankcardNo", et_bankCark.getText().toString().trim())
                                    .putExtra("isBindMemberCard", isBindMemberCard);
                        }
                    }

                    // Common extras for every pay type. HuilvItem is null when multi-currency is
                    // on in preferences but closed on the server, and change is parsed back from
                    // the label that disListener sets.
                    intent.putExtra("checkType", checkType).putExtra("HuilvItem", currentHuilvItem)
                            .putExtra("code", etMessage.getText().toString())
                            .putExtra("remark", et_remark.getText().toString())
                            .putExtra("cardNo", et_shitika_no.getText().toString())
                            .putExtra("change", Utils.Format2Money(tvChange.getText().toString()))
                            .putExtra("merchantNo", merchantNo)
                            .putExtra("useCount", useCount);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.layout_sjCheckCode:
                // The mode changes only when it differs, because uiCheckType empties etMessage and
                // would wipe a code already typed.
                if (!checkType.equals("1")) {
                    checkType = "1";
                    uiCheckType();
                }
                break;
            case R.id.layout_memberQrCode:
                if (!checkType.equals("3")) {
                    checkType = "3";
                    uiCheckType();
                }
                break;
            case R.id.iv_scanMemberQrCode:
                // Request codes 222, 200 and 300 are handled in onActivityResult.
                api.startActivityForResultSerializable(activity, ScanXActivity.class, 222, "memberQrCode");
                break;
            case R.id.iv_scan:
                api.startActivityForResultSerializable(activity, ScanXActivity.class, 200, "shitika");
                break;
            case R.id.tv_entityCard_submit:
                String cardNo = et_shitika_no.getText().toString().trim();
                if (TextUtils.isEmpty(cardNo))
                    toast(String.format("请输入%s号", tv_shitika.getText().toString().trim()));
                else getShiTiKaInfo(cardNo);
                break;
            case R.id.tv_duohuobi:  //切换币种
                popHuilv.showAsDropDown(v);
                break;
            case R.id.tv_merchantNo:
                popMerchantNos.showAsDropDown(v);
                break;
            case R.id.iv_select_card:  //选择会员卡包中的卡/券
                api.startActivityForResultSerializable(activity, MemberSelectCardbagActivity.class, 300, memberId, payType);
                break;
            case R.id.iv_add:
                // checkCount tests useCount + 1 before anything is written. setText then runs the
                // et_count watcher, which checks again and updates useCount, so the amount line
                // uses the new count: canPayAmount 30, due 100 and a count going from 2 to 3 give
                // 90.
                if (!checkCount(useCount + 1)) return;

                et_count.setText(useCount + 1 + "");
                et_count.setSelection(et_count.getText().toString().length());
                et_payAmount.setText(XNumberUtils.formatDouble(scale, Math.min(canPayAmount, payAmount) * useCount));

                updateCombineDetail();
                break;
            case R.id.iv_del:
                // The count never drops below 1. Decreasing always passes checkCount, so the
                // watcher accepts the new value before the amount is recomputed.
                if (useCount - 1 <= 0) return;

                et_count.setText(useCount - 1 + "");
                et_count.setSelection(et_count.getText().toString().length());
                et_payAmount.setText(XNumberUtils.formatDouble(scale, Math.min(canPayAmount, payAmount) * useCount));

                updateCombineDetail();
                break;
        }
    }

    /**
     * jifenPay requires the deduction field and every other type requires the amount field before
     * a code request is sent.
     */
    public void onClick_send() {
        if (payType.equals("jifenPay")) {
            if (TextUtils.isEmpty(et_jifendikou.getText().toString().trim())) {
                toast("抵扣金额不能为空");
                return;
            }
        } else {
            if (!(StringUtil.isNotEmpty(et_payAmount.getText().toString()))) {
                toast("客付款金额不能为空");
                return;
            }
        }
        new SendMessageTask().send();
    }

    /**
     * Code-sending request bound to this activity, with the loading indicator shown from start to
     * finish.
     */
    public class SendMessageTask extends AsyncHttpTask<SendMessageResponse> {
        @Override
        public void onStart() {
            PayConfirmDialogActivity.this.showLoading();
        }

        @Override
        public void onFinish() {
            PayConfirmDialogActivity.this.dismissLoading();
        }

        @Override
        public void onNormal(SendMessageResponse response) {
            //倒计时
            timerUtil.start();
            // On success the countdown on tvSend starts, running 60 seconds in one-second ticks.
            PayConfirmDialogActivity.this.toast(response.getResultString());
        }

        @Override
        protected BaseRequest getRequest() {
            // Message type "C" is used for jifenPay and "V" otherwise. The amount sent is always
            // read from et_payAmount.
            String messageType = "V";
            if ("jifenPay".equals(payType))
                messageType = "C";

            return new SendMessageRequest(phone, messageType, orderId,
                    Utils.Format2Money(et_payAmount.getText().toString()), memberId);
        }

        @Override
        protected Activity onBindActivity() {
            return PayConfirmDialogActivity.this.activity;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so the countdown no longer updates tvSend after
        // destruction. The keypad popup is dismissed after super.onDestroy.
        if (timerUtil != null)
            timerUtil.cancel();
        super.onDestroy();
        KeyBoardUtils.disMissKeyboard();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and each scanner or picker returns its value under extra "0".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    // A scanned card number goes through the same lookup as a typed one.
                    getShiTiKaInfo(data.getStringExtra("0"));
                    break;
                case 222:
                    String qrcode = data.getStringExtra("0");
                    L.sdk("-----222 memberQr received");
                    etMessage.setText(qrcode);//手动输入 或 扫码
                    break;
                case 300:
                    //会员卡包列表返回的实体卡/实体券
                    Bean_DataJson_member_cardbag mCard = (Bean_DataJson_member_cardbag) data.getSerializableExtra("0");
                    // A card chosen from the member's card bag binds the member, so manual entry
                    // and the scanner are disabled. When verification is pending, code mode "1" is
                    // forced before the lookup.
                    isBindMemberCard = true;
                    et_shitika_no.setEnabled(false);
                    iv_scan.setVisibility(View.GONE);


                    et_shitika_no.setText(mCard.cardNo);
                    if ((isVerification == null || isVerification.equals("0")) && (isNeedCheck || isNeedCheckForYouHui)) {
                        ll_checkType.setVisibility(View.VISIBLE);
                        checkType = "1";
                        uiCheckType();
                    }
                    getShiTiKaInfo(mCard.cardNo);
                    break;
            }
        }
    }

    /**
     * Custom keypad callbacks. Each action goes to the field that intputType picks: 0 amount, 1
     * code, 2 card, 3 bank card. Any other value does nothing.
     */
    private KeyBoardUtils.keyBoardOpt keyBoardOpt = new KeyBoardUtils.keyBoardOpt() {
        @Override
        public void addNum(String num) {
            if (intputType == 0) {
                String value = et_payAmount.getText().toString() + num;

                // A lone "." becomes "0." so parseDouble succeeds, e.g. an empty field plus "."
                // gives "0.".
                if (".".equals(value)) value = "0.";
                double currInputT = Double.parseDouble(value);
                // These limit checks only show a toast, and the digit is still applied below. For
                // shitika the limit is payAmount when the balance covers it and yue otherwise,
                // e.g. with yue 20 and 45 due, typing 25 warns about the balance.
                if (payType.equals("shitika")) {
                    if (yue >= payAmount) {
                        if (currInputT > payAmount) {
                            toast("支付金额大于应付金额.");
                        }
                    } else {
                        if (currInputT > yue) {
                            toast("支付金额大于余额.");
                        }
                    }
                } else if (payType.equals("customPay")) {
                    if (currInputT > payAmount) {
                        toast("支付金额大于应付金额.");
                    }
                } else if (payType.equals("chuzhika") || payType.equals("fuwuka")) {
                    if (memberMoney >= payAmount) {
                        if (currInputT > payAmount) {
                            toast("支付金额大于应付金额.");
                        }
                    } else {
                        if (currInputT > memberMoney) {
                            toast("支付金额大于余额.");
                        }
                    }
                }

                // When setPricePoint returns false the text is written here. When it returns true,
                // that helper has already dealt with the field.
                if (!Utils.setPricePoint(value, et_payAmount)) {
                    et_payAmount.setText(value);
                    et_payAmount.setSelection(value.length());
                }
            } else if (intputType == 1) {
                String value = etMessage.getText().toString() + num;
                etMessage.setText(value);
                etMessage.setSelection(value.length());
            } else if (intputType == 2) {
                String value = et_shitika_no.getText().toString() + num;
                et_shitika_no.setText(value);
                et_shitika_no.setSelection(value.length());
            } else if (intputType == 3) {
                String value = et_bankCark.getText().toString() + num;
                et_bankCark.setText(value);
                et_bankCark.setSelection(value.length());
            }
        }

        @Override
        public void chageKeyboard() {
            // Moves the active field to the system keyboard and hides the custom keypad.
            if (intputType == 0) {
                Utils.showSoftInputMethod(et_payAmount, activity);
            } else if (intputType == 1) {
                Utils.showSoftInputMethod(etMessage, activity);
            } else if (intputType == 2) {
                Utils.showSoftInputMethod(et_shitika_no, activity);
            } else if (intputType == 3) {
                Utils.showSoftInputMethod(et_bankCark, activity);
            }
            KeyBoardUtils.disMissKeyboard();
        }

        @Override
        public void deleteNum() {
            if (intputType == 0) {
                String oldStr = et_payAmount.getText().toString();
                // Does nothing on an empty field. Otherwise it drops the last character and keeps
                // the cursor at the end.
                if (oldStr.length() != 0) {
                    et_payAmount.setText(oldStr.substring(0, oldStr.length() - 1));
                    et_payAmount.setSelection(oldStr.length() - 1);
                }
            } else if (intputType == 1) {
                String oldStr = etMessage.getText().toString();
                if (oldStr.length() != 0) {
                    etMessage.setText(oldStr.substring(0, oldStr.length() - 1));
                    etMessage.setSelection(oldStr.length() - 1);
                }
            } else if (intputType == 2) {
                String oldStr = et_shitika_no.getText().toString();
                if (oldStr.length() != 0) {
                    et_shitika_no.setText(oldStr.substring(0, oldStr.length() - 1));
                    et_shitika_no.setSelection(oldStr.length() - 1);
                }
            } else if (intputType == 3) {
                String oldStr = et_bankCark.getText().toString();
                if (oldStr.length() != 0) {
                    et_bankCark.setText(oldStr.substring(0, oldStr.length() - 1));
                    et_bankCark.setSelection(oldStr.length() - 1);
                }
            }
        }

        @Override
        public void submit() {
            // Only the card field triggers a lookup on the keypad's submit, and the keypad closes
            // in every case.
            if (intputType == 2) {
                String cardNo = et_shitika_no.getText().toString().trim();
                if (!TextUtils.isEmpty(cardNo))
                    getShiTiKaInfo(cardNo);
            }
            KeyBoardUtils.disMissKeyboard();
        }

        @Override
        public void disListener() {
            // Closing the keypad removes the 260dp lift added by the tap handlers.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llTotallayout.getLayoutParams();
            params.bottomMargin = DisplayUtil.dip2px(0);
            llTotallayout.setLayoutParams(params);
            if (intputType == 0) {
                if (StringUtil.isNotEmpty(et_payAmount.getText().toString())) {
                    // Change is the entered amount minus payAmount, and a negative result shows
                    // "0.0". Example: 20 entered against 14.3 due at rate 7 shows 5.7, and for a
                    // currency other than 人民币 also (¥39.9), which is 5.7 × 7 rounded to two
                    // places.
                    if (DoubleUtil.sub(Utils.Format2Money(et_payAmount.getText().toString()), payAmount) < 0) {
                        tvChange.setText("0.0");
                        tv_change_renminbi.setVisibility(View.GONE);
                    } else {
                        double change = DoubleUtil.sub(Utils.Format2Money(et_payAmount.getText().toString()), payAmount);
                        tvChange.setText(Utils.MoneyFormat(change));
                        if (null != currentHuilvItem) {
                            if ("人民币".equals(currentHuilvItem.currencyName)) {
                                tv_change_renminbi.setVisibility(View.GONE);
                            } else {
                                tv_change_renminbi.setVisibility(View.VISIBLE);
                                tv_change_renminbi.setText("(" + "¥" + XNumberUtils.d2d(2, change * currentHuilvItem.exchangeRate) + ")");
                            }
                        }
                    }
                } else {
                    // An empty amount shows the negative amount due as the change, e.g. -14.3.
                    tvChange.setText(Utils.MoneyFormat(DoubleUtil.sub(Double.valueOf(0.0), Double.valueOf(payAmount)).doubleValue()));
                    tv_change_renminbi.setVisibility(View.GONE);
                }
            }

            // Touch focus is removed from all four fields, so the next tap goes through a click
            // handler that sets intputType again.
            etMessage.setFocusableInTouchMode(false);
            et_payAmount.setFocusableInTouchMode(false);
            et_shitika_no.setFocusableInTouchMode(false);
            et_bankCark.setFocusableInTouchMode(false);
        }

        @Override
        public void clear() {
            // Clears only the field that intputType selects.
            if (intputType == 0) {
                et_payAmount.setText("");
            } else if (intputType == 1) {
                etMessage.setText("");
            } else if (intputType == 2) {
                et_shitika_no.setText("");
            } else if (intputType == 3) {
                et_bankCark.setText("");
            }
        }
    };
}
