/*
 * Runs a recharge screen: the amount and balance arrive as intent extras, the payment methods are
 * loaded from the server with "UnionPay" entries left out, and tapping a method starts a payment.
 * "WxPay" and "AliPay" create an order, which is reused while the amount stays the same, then
 * fetch payment parameters and hand them to the payment SDK. "UnderLinePay" checks for a same-day
 * transfer of the same amount, then opens the transfer settings screen. A WxPay broadcast or an
 * AliPay event-bus tag starts polling the result by gid, up to five times one second apart;
 * orderId, chongZhiMoney, currentPaySubcategory, gid and checkCount carry state between these
 * asynchronous steps.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Response_addDaKuanOrderForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Response_checkDaKuanOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_Data_pay2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_Data_paylist;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_PayTypes;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_appPayResult;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_zjglPay2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_zjglPayList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_zjglPayResult;

import hyl.xsdk.sdk.api.android.other_api.XWeiXinUtils;
import hyl.xsdk.sdk.api.android.other_api.alipay.XAlipayUtils;
import hyl.xsdk.sdk.api.android.other_api.eventbus.XEvent_EventBus;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.controller.support.XWeakHandler;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.x_yinlianpay.XYinlianPayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * GongHuoGuanLi->资金管理->充值账款
 */
public class ChongZhi_for_ZJGLActivity extends XBaseRecyclerViewActivity {
    EditText et_chongzhi;
    TextView tv_ZHYuE;
    /**
     * Backs the adapter by position; update clears and refills this same list object instead of
     * replacing it, so the adapter built in getRecyclerViewAdapter keeps seeing the current data.
     */
    List<Bean_PayTypes> list = new ArrayList<>();//不含银联支付的list
    /**
     * Counts result queries already made for the current attempt; doAddChongZhiOrder resets it to
     * 0, and polling stops once it reaches 5.
     */
    int checkCount = 0;
    /**
     * Reacts only to the action built from app name plus version code plus the callback constant,
     * the same string registerBroadcastReceiver registers; a match posts message 0, which starts
     * result polling.
     */
    public BroadcastReceiver  myBroadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //微信支付回调广播：查询支付结果
            if (action.equals(api.getAppName()+api.getAppVersionCode() + App.BroadcastReceiver_Action_update_weixin_callback)) {
                xWeakHandler.sendEmptyMessage(0);
            }
        }
    };
    @Override
    public void setView() {
        // Both registrations are undone in onDestroy, so a callback cannot reach this screen after
        // it is destroyed.
        registerBroadcastReceiver();
        registerEventBus();
        setXTitleBar_CenterText("选择支付方式");
        View top_view = api.getView(activity, R.layout.c_topbar_zjgl_paylist);
        et_chongzhi = (EditText) top_view.findViewById(R.id.et_chongzhi);
        tv_ZHYuE = (TextView)top_view.findViewById(R.id.tv_ZHYuE);
        layout_topbar.addView(top_view);
        // Extras by key: "0" account id, "1" recharge id, "2" remaining balance shown with two
        // decimals, "3" the recharge amount put into the field.
        accountId = getIntent().getStringExtra("0");
        rechargeId = getIntent().getStringExtra("1");

        // The field is disabled, so the user cannot change the amount; the value set from extra
        // "3" is what onItemClick later parses.
        et_chongzhi.setEnabled(false);
        et_chongzhi.setTextSize(21);
        et_chongzhi.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        et_chongzhi.setText(XNumberUtils.formatDoubleX(getIntent().getDoubleExtra("3",0D)));
        double shengyu = getIntent().getDoubleExtra("2", 0D);
        tv_ZHYuE.setText("¥"+XNumberUtils.formatDoubleXX(2, shengyu));
        et_chongzhi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text is shown at 21sp; empty text drops to 15sp and gets a hint whose
                // span is 15 dip (the true flag), so hint and text size match.
                if (!TextUtils.isEmpty(s.toString())) {
                    et_chongzhi.setTextSize(21);
                } else {
                    et_chongzhi.setTextSize(15);

                    SpannableString ss = new SpannableString("请输入充值金额");
                    AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
                    ss.setSpan(ass, 0, ss.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    et_chongzhi.setHint(new SpannedString(ss));
                }
            }
        });
        // The receiver and the event-bus listener both post to xWeakHandler, so it is created
        // here, at the end of setView.
        initHandler();
    }

    @Override
    public void update() {
        // Loads the "Deposit" payment methods; both outcomes stop the refresh spinner.
        apii.ZJGLPayList_forGongHuoGuanLi(activity, "Deposit", null, null, new XResponseListener2<Response_zjglPayList>() {
            @Override
            public void succeed(Response_zjglPayList data, Map<String, String> headers) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // Cleared first so repeated refreshes do not pile up duplicate rows.
                list.clear();
                Bean_Data_paylist _data = data.data;
                if (_data != null) {
                    List<Bean_PayTypes> payTypes = _data.payTypes;
                    if (payTypes != null) {
                        for (Bean_PayTypes payTypes_1 : payTypes) {
                            String payType = payTypes_1.payType;
                            // UnionPay entries are skipped; for example, a reply of WxPay,
                            // UnionPay, AliPay leaves two rows.
                            if (payType.equalsIgnoreCase("UnionPay")) {

                            } else {
                                list.add(payTypes_1);
                            }

                        }
                    }
                }
                // Only the success path notifies; on failure the list keeps whatever the last
                // successful load put in it.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_zjgl_paylist
                , null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                Bean_PayTypes payType = list.get(position);
                String payType_1 = payType.payType;
                viewHolder.setTextView(R.id.tv_payName, payType.payTypeName);
                // Icons exist for three types only; any other type gets no image set here.
                if (payType_1.equalsIgnoreCase("WxPay")) {
                    viewHolder.setImageView(R.id.iv_payType, R.mipmap.weixinzhifu);
                } else if (payType_1.equalsIgnoreCase("AliPay")) {
                    viewHolder.setImageView(R.id.iv_payType, R.mipmap.zhifubaozhifu);
                } else if (payType_1.equalsIgnoreCase("UnderLinePay")) {
                    viewHolder.setImageView(R.id.iv_payType, R.mipmap.xianjinzhifu);
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View view, int position) {
                final Bean_PayTypes payType = list.get(position);
                // Stored before the amount is checked, so it changes even when the tap is
                // rejected; pay later sends it as the subcategory.
                currentPaySubcategory = payType.paySubcategory;
                String trim = et_chongzhi.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    toast("请输入充值金额.");
                    return;
                }
                // Unparsable text becomes 0 through str2double and ends in the "must be greater
                // than 0" branch.
                final double chongZhiMoney = str2double(trim);
                // Amounts in (0, 1000000) pay at once; 1000000 or more need confirmation first, so
                // 1500000 shows the dialog; 0 or less only shows a toast.
                if (chongZhiMoney > 0 && chongZhiMoney < 1000000) {
                    doAddChongZhiOrder(chongZhiMoney, payType.payType);
                } else if (chongZhiMoney >= 1000000) {
                    api.createAlertDialog(activity, "您本次充值金额为¥"+ XNumberUtils.formatDoubleXX(chongZhiMoney)+"，请确认是否继续充值？", "确认", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case Dialog.BUTTON_POSITIVE:
                                            dialog.dismiss();
                                            doAddChongZhiOrder(chongZhiMoney, payType.payType);
                                            break;
                                        default:
                                            dialog.dismiss();
                                            break;
                                    }
                                }
                            }
                    ).show();
                } else {
                    toast("充值金额需大于0.");
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int position) {

            }
        });
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }


    /**
     * Any parse error is logged and yields 0, which the caller treats as an invalid amount.
     */
    private double str2double(String text) {
        double d = 0;
        try {
            d = Double.parseDouble(text);
        } catch (Exception e) {
            L.sdk(e);
        }
        return d;
    }

    /**
     * The amount the current orderId was created for; pay, checkDaKuanOrder and the result screen
     * all read it.
     */
    double chongZhiMoney;
    private String rechargeId,accountId;//充值ID,充值账户id

    private void doAddChongZhiOrder(double chongZhiMoney, final String payType) {
        checkCount = 0;
        // A changed amount drops the old orderId so a new order is created: 100 then 100 reuses
        // the order, 100 then 200 creates another. The comparison is exact double equality.
        if (chongZhiMoney != this.chongZhiMoney) {
            this.orderId = null;
            this.chongZhiMoney = chongZhiMoney;
        }
        // WxPay and AliPay take the same order-then-pay path; UnderLinePay only runs the duplicate
        // check; any other type does nothing.
        if (payType.equalsIgnoreCase("WxPay")) {//微信支付
            addChongZhiOrder(payType);
        } else if (payType.equalsIgnoreCase("AliPay")) {//支付宝支付
            addChongZhiOrder(payType);
        } else if (payType.equalsIgnoreCase("UnderLinePay")) {//线下支付——先 检测后 进入打款设置页面
            checkDaKuanOrder();
        }
    }

    //线下支付——先 检测后 进入打款设置页面
    private void checkDaKuanOrder() {
        showLoad();
        // Asks the server whether a transfer with this amount already exists today;
        // isPaySameMoneyToday 1 adds a confirmation step, and every other value opens the settings
        // screen directly. Both paths pass the same tag, amount, account id and recharge id.
        apii.checkDaKuanOrder(activity, chongZhiMoney, new XResponseListener2<Response_checkDaKuanOrder>() {
            @Override
            public void succeed(Response_checkDaKuanOrder data, Map<String, String> headers) {
                hideLoad();
                int isPaySameMoneyToday = data.data.isPaySameMoneyToday;
                if (isPaySameMoneyToday == 1) {
                    api.createAlertDialog(activity, "您已存在一笔相同付款日期和金额的打款单，请确认是否需要再次充值？", "确认", "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case Dialog.BUTTON_POSITIVE:
                                            dialog.dismiss();
                                            startActivityWithAnim(UnderLinePayChongZhiSettingActivity.class, false, "TAG_UnderLinePay_ChongZhi", chongZhiMoney, accountId, rechargeId);
                                            break;
                                        default:
                                            dialog.dismiss();
                                            break;
                                    }
                                }
                            }
                    ).show();
                } else {
                    startActivityWithAnim(UnderLinePayChongZhiSettingActivity.class, false, "TAG_UnderLinePay_ChongZhi", chongZhiMoney, accountId, rechargeId);
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    //直接支付订单——addNewDaKuanOrder生成订单->ZJGLPay_forGongHuoGuanLi2
    String orderId;
    String currentPaySubcategory;

    /**
     * Only WxPay and AliPay are handled. Without an orderId it first creates a "recharge" order
     * tied to rechargeId and accountId and then calls pay; with one it calls pay directly.
     */
    private void addChongZhiOrder(final String payType) {
        if (payType.equalsIgnoreCase("WxPay") || payType.equalsIgnoreCase("AliPay")) {
            if (TextUtils.isEmpty(orderId)) {
                showLoad();
                apii.addNewDaKuanOrder(activity, payType, null, null, null,
                        null, chongZhiMoney, null, null, "recharge", rechargeId, accountId,
                        null, null, 0D, new XResponseListener2<Response_addDaKuanOrderForDinghuo>() {
                            @Override
                            public void succeed(Response_addDaKuanOrderForDinghuo data, Map<String, String> headers) {
                                // The loader is not hidden on success because pay shows it again
                                // and hides it when its own call ends; storing orderId lets a
                                // retry with the same amount skip creation.
                                orderId = data.orderId;
                                pay(payType);
                            }
                            @Override
                            public void failed(String errorCode, String errorMsg) {
                                hideLoad();
                                toast(errorMsg);
                            }
                        }
                );
            } else {
                pay(payType);
            }
        }
    }

    private void pay(final String payType) {
        showLoad();
        // Requests payment parameters for the stored orderId, with "billmoney", the subcategory
        // picked in onItemClick, the company id and the amount.
        apii.ZJGLPay_forGongHuoGuanLi2(activity, payType, "billmoney", currentPaySubcategory, orderId,
                LoginManager.getCompanyId(), chongZhiMoney, null,
                new XResponseListener2<Response_zjglPay2>() {
                    @Override
                    public void succeed(Response_zjglPay2 data, Map<String, String> headers) {
                        hideLoad();
                        Bean_Data_pay2 _data2 = data.data;
                        if (_data2 != null) {
                            // gid is the id the result poll queries, so it must be set before any
                            // pay callback triggers polling.
                            gid = _data2.gatheringId;
                            Bean_appPayResult appPayResult = _data2.appPayResult;
                            if (appPayResult!=null) {
                                // Runs before packageValue is read below and before the object is
                                // serialized to JSON.
                                appPayResult.initPackageValue();
                            }
                            if (payType.equalsIgnoreCase("WxPay")) {
                                if(appPayResult==null){
                                    return;
                                }
                                String appid = appPayResult.appid;
                                String noncestr = appPayResult.noncestr;
                                String packageValue = appPayResult.packageValue;
                                String partnerid = appPayResult.partnerid;
                                String prepayid = appPayResult.prepayid;
                                String sign = appPayResult.sign;
                                String timestamp = appPayResult.timestamp;
                                // stCode "WxAppPay" sends the whole result as JSON through
                                // XYinlianPayUtils; any other code starts the WeChat SDK with
                                // appid and the individual fields plus the current time string,
                                // and a false return shows the not-installed toast.
                                if ("WxAppPay".equalsIgnoreCase(appPayResult.stCode)) {
                                    String obj2String = XJsonUtils.obj2String(appPayResult);
                                    L.sdk("---appPayResult="+obj2String);
                                    XYinlianPayUtils.payWX(activity,obj2String);
                                }else{
                                    XWeiXinUtils.init(activity, appid);
                                    if (XWeiXinUtils.pay(partnerid, prepayid, packageValue, noncestr, timestamp, sign,
                                            XDateUtils.getStringOfCurrent("yyyy-MM-dd HH:mm:ss"))) {

                                    } else {
                                        toast("未安装微信app或微信版本太低不支持支付功能.");
                                    }
                                }
                            } else if (payType.equalsIgnoreCase("AliPay")) {
                                if(appPayResult==null){
                                    return;
                                }
                                // Same split for AliPay: "AliAppPay" sends the serialized result,
                                // and any other code passes payContext to XAlipayUtils.
                                if ("AliAppPay".equalsIgnoreCase(appPayResult.stCode)) {
                                    String obj2String = XJsonUtils.obj2String(appPayResult);
                                    L.sdk("---appPayResult="+obj2String);
                                    XYinlianPayUtils.payAliPayMiniPro(activity,obj2String);
                                }else{
                                    String payContext = _data2.payContext;
                                    XAlipayUtils.pay(activity, payContext);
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
    }

    public String gid;

    /**
     * The action string must match the one checked in myBroadcastReceiver character for character,
     * or no callback arrives.
     */
    public void registerBroadcastReceiver(){
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName()+api.getAppVersionCode() + App.BroadcastReceiver_Action_update_weixin_callback);
    }
    public void unregisterReceiver(){

        api.unregisterReceiver(myBroadcastReceiver);
    }
    //查询支付结果，未成功时每秒重试
    private void initHandler() {
        // Message 0 queries the result for gid. "Y" opens the result screen with the amount; any
        // other status or a failed call adds one to checkCount and retries after 1000 ms while the
        // count is below 5. Starting from 0, the fifth failed query sets it to 5 and ends polling
        // with a toast.
        xWeakHandler = new XWeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    showLoad();
                    apii.ZJGLPayResult_forGongHuoGuanLi(activity, gid, new XResponseListener<Response_zjglPayResult>() {
                        @Override
                        public void succeed(Response_zjglPayResult data) {
                            // The status is compared with "Y" ignoring case; any other value
                            // counts as not yet paid.
                            String status = data.DataInfo.status;
                            if (status.equalsIgnoreCase("Y")) {
                                hideLoad();
                                startActivityWithAnim(ChongZhiResult_aliPay_Activity.class, true, chongZhiMoney);
                            } else {
                                checkCount++;
                                // The null check keeps a retry from being posted when no handler
                                // exists.
                                if (checkCount < 5 && xWeakHandler != null) {
                                    xWeakHandler.sendEmptyMessageDelayed(0, 1000);
                                } else {
                                    hideLoad();
                                    toast("支付失败.");
                                }
                            }
                        }

                        @Override
                        public void failed(int errorCode, String message) {
                            checkCount++;
                            if (checkCount < 5 && xWeakHandler != null) {
                                // Network failures are retried every second and count toward
                                // the same 5-try limit as results that are not "Y".
                                xWeakHandler.sendEmptyMessageDelayed(0, 1000);
                            } else {
                                hideLoad();
                                toast(message);
                            }
                        }
                    });
                }
                // Returns true for every message, including ones whose what is not 0.
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Mirrors the two registrations made at the start of setView.
        unregisterEventBus();
        unregisterReceiver();
        super.onDestroy();
    }

    @Override
    public void onEventBusListener(XEvent_EventBus event) {
        super.onEventBusListener(event);
        String tag = event.tag;
        // The AliPay success tag starts the same poll as the WeChat broadcast; the failure tag
        // hides the loader and reports without querying.
        if (tag.equals("XAlipayPayResultSucceed")) {
            xWeakHandler.sendEmptyMessage(0);
        } else if (tag.equals("XAlipayPayResultFailed")) {
            hideLoad();
            toast("支付宝支付失败.");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only logs the request and result codes; no result is acted on here.
        L.sdk("----requestCode="+requestCode+",resultCode="+resultCode);
    }
}
