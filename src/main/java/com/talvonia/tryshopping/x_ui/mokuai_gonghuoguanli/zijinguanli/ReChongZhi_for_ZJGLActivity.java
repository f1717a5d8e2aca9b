/*
 * Lets the user pay a deposit order's amount by picking a payment method and then waits for the
 * payment to be confirmed. setView reads the order detail from intent extra "0", shows its money
 * in a read-only field and loads the account balance, and update fills the pay-type list. Tapping
 * WxPay or AliPay calls pay(), which stores the returned gathering id in gid and launches the
 * matching payment SDK. UnderLinePay opens another screen instead. A completion signal, either an
 * Alipay EventBus tag or the WeChat broadcast, posts message 0 to xWeakHandler, which polls the
 * result for gid up to 5 times, 1000 ms apart.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_AccountInfo_dinghuoshang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_AccountInfo_dinghuoshang_OrdFunds;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_dinghuoshang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_DataLine_dakuanOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_Data_pay2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_Data_paylist;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_PayTypes;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_appPayResult;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_DaKuanOrderDetail;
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
 * 资金管理-->充值-->选择支付方式
 *
 */
public class ReChongZhi_for_ZJGLActivity extends XBaseRecyclerViewActivity {
    /** 充值金额显示 */
    EditText et_chongzhi;
    /**
     * Shows the balance of the "账户金额" fund entry with a "¥" prefix and two decimals; it stays
     * unchanged if no such entry comes back.
     */
    TextView tv_ZHYuE;
    /** 传入的打款订单详情 */
    Response_DaKuanOrderDetail detailResponse;
    /** 打款订单明细,取自detailResponse */
    Bean_DataLine_dakuanOrderDetail dakuanOrderDetail;
    /**
     * Set by a successful pay() from the response's gatheringId, and read by the handler's result
     * poll, so a payment must be started before any poll makes sense.
     */
    public String gid;
    /**
     * Set on each item tap just before pay() runs, which sends it as the pay subcategory.
     */
    String currentPaySubcategory;//支付子分类
    /**
     * Backs the adapter, which is built once over this same list, so update() clears and refills
     * it in place rather than replacing it.
     */
    List<Bean_PayTypes> list=new ArrayList<>();

    /**
     * Intent extra "0" must be a Response_DaKuanOrderDetail whose DataLine is not null, because
     * its money is read right away. The receiver and EventBus registered here are released in
     * onDestroy.
     */
    @Override public void setView() {
        registerBroadcastReceiver();//注册广播
        registerEventBus();//注册事件总线消息
        detailResponse= (Response_DaKuanOrderDetail) getIntent().getSerializableExtra("0");
        dakuanOrderDetail =detailResponse. DataLine;
        setXTitleBar_CenterText("选择支付方式");
        View view=api.getView(activity, R.layout.c_topbar_zjgl_paylist);
        et_chongzhi= (EditText) view.findViewById(R.id.et_chongzhi);
        tv_ZHYuE= (TextView) view.findViewById(R.id.tv_ZHYuE);
        layout_topbar.addView(view);
        // The amount can't be edited: it always equals the order's money, shown with two decimals,
        // and the same value is the one sent by pay().
        et_chongzhi.setEnabled(false);
        et_chongzhi.setText(XNumberUtils.formatDouble(2, dakuanOrderDetail.money));
        // The handler must exist before any completion signal arrives, since both the broadcast
        // receiver and the EventBus listener post to it.
        initHandler();
        getZHYuE();
    }
    /**
     * Loads the dealer account info and scans its OrdFunds list. The first entry named "账户金额"
     * fills tv_ZHYuE and the return stops the scan. A null accountInfo or OrdFunds leaves the text
     * unchanged, and the loading view is hidden on both success and failure.
     */
    private void getZHYuE(){
        showLoad();
        apii.dinghuoshangInfo_forGongHuoGuanLi(activity, null, false, new XResponseListener<Response_dinghuoshang>() {
            @Override
            public void succeed(Response_dinghuoshang response) {
                hideLoad();
                Bean_AccountInfo_dinghuoshang accountInfo= response.accountInfo;
                if (accountInfo!=null){
                    List<Bean_AccountInfo_dinghuoshang_OrdFunds> OrdFunds= accountInfo.OrdFunds;
                    if (OrdFunds!=null){
                        for (Bean_AccountInfo_dinghuoshang_OrdFunds ordFunds2 : OrdFunds) {
                            if (ordFunds2.name.equals("账户金额")){
                                tv_ZHYuE.setText("¥"+XNumberUtils.formatDouble(2, ordFunds2.moneyTotal));
                                return;
                            }
                        }
                    }
                }
            }
            @Override
            public void failed(int errCode, String errMessage) {
                hideLoad();
                toast(errMessage);
            }
        });
    }
    /**
     * 更新支付方式列表
     */
    @Override public void update(){
        // Asks for the "Deposit" pay types. The list is cleared before data is checked, so a null
        // data or payTypes leaves the list empty rather than stale.
        apii.ZJGLPayList_forGongHuoGuanLi(activity, "Deposit", null, null, new XResponseListener2<Response_zjglPayList>() {
            @Override public void succeed(Response_zjglPayList response, Map<String, String> headerMap) {
                setSwipeRefreshLayoutIsRefreshing(false);
                list.clear();
                Bean_Data_paylist data= response.data;
                if (data!=null){
                    List<Bean_PayTypes> payTypes= data.payTypes;
                    if (payTypes!=null) {
                        for (Bean_PayTypes payTypes2 : payTypes) {
                            // UnionPay entries are dropped by a case-insensitive match. For
                            // example, WxPay, UnionPay, AliPay becomes WxPay, AliPay.
                            if (!payTypes2.payType.equalsIgnoreCase("UnionPay")) {
                                list.add(payTypes2);
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
            @Override public void failed(String errorCode, String errorMessage) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMessage);
            }
        });
    }

    /**
     * Rows whose pay type is not WxPay, AliPay or UnderLinePay still show their name, but they get
     * no icon and do nothing when tapped.
     */
    @Override public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_zjgl_paylist, null, new X1BaseListener() {
            @Override public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_PayTypes itemData= list.get(position);
                final String payType= itemData.payType;
                currentPaySubcategory =itemData.paySubcategory;
                // Resets the poll counter on each tap, so every new payment gets the full 5 result
                // queries.
                checkCount=0;
                if (payType.equalsIgnoreCase("WxPay")){
                    pay(payType);
                }else if (payType.equalsIgnoreCase("AliPay")){
                    pay(payType);
                }else if (payType.equalsIgnoreCase("UnderLinePay")){
                    // Offline payment hands the whole detailResponse to the next screen and starts
                    // no polling here.
                    startActivityWithAnim(UnderLineRePayChongZhiSettingActivity.class, false, "支付",detailResponse);
                }
            }
            @Override public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_PayTypes itemData= list.get(position);
                final String payType= itemData.payType;
                holder.setTextView(R.id.tv_payName, itemData.payTypeName);
                if (payType.equalsIgnoreCase("WxPay")){
                    holder.setImageView(R.id.iv_payType, R.mipmap.weixinzhifu);
                }else if (payType.equalsIgnoreCase("AliPay")){
                    holder.setImageView(R.id.iv_payType, R.mipmap.zhifubaozhifu);
                }else if (payType.equalsIgnoreCase("UnderLinePay")){
                    holder.setImageView(R.id.iv_payType, R.mipmap.xianjinzhifu);
                }
            }
            @Override public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
    }
    @Override public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }
    /**
     * Requests a payment for the order's fid and money, with "billmoney", the chosen subcategory
     * and the login company id. On success it stores gid and launches the SDK that matches the pay
     * type and stCode. The result itself is not checked here; polling starts only when a
     * completion signal comes back.
     */
    private void pay(final String paytype){
        showLoad();
        apii.ZJGLPay_forGongHuoGuanLi2(activity, paytype, "billmoney", currentPaySubcategory, dakuanOrderDetail.fid, LoginManager.getCompanyId(), dakuanOrderDetail.money, null, new XResponseListener2<Response_zjglPay2>() {
            @Override
            public void succeed(Response_zjglPay2 response, Map<String, String> headerMap) {
                hideLoad();
                Bean_Data_pay2 data= response.data;
                if (data!=null){
                    gid=data.gatheringId;
                    Bean_appPayResult appPayResult= data.appPayResult;
                    // packageValue must be set up before its field is read below and before the
                    // object is serialised to JSON.
                    if(appPayResult!=null)appPayResult.initPackageValue();
                    if (paytype.equalsIgnoreCase("WxPay")){
                        if(appPayResult==null)return;
                        final String appid=appPayResult.appid;
                        final String noncestr=appPayResult.noncestr;
                        final String packageValue=appPayResult.packageValue;
                        final String partnerid=appPayResult.partnerid;
                        final String prepayid=appPayResult.prepayid;
                        final String sign=appPayResult.sign;
                        final String timestamp=appPayResult.timestamp;
                        // The stCode picks the route: "WxAppPay" passes the whole serialised
                        // appPayResult to XYinlianPayUtils, and any other value calls the WeChat
                        // SDK with the individual signed fields.
                        if("WxAppPay".equalsIgnoreCase(appPayResult.stCode)){//银联支付
                            final String appPayResultJson= XJsonUtils.obj2String(appPayResult);
                            L.sdk("---appPayResult="+appPayResultJson);
                            XYinlianPayUtils.payWX(activity, appPayResultJson);
                        }else {//微信
                            XWeiXinUtils.init(activity, appid);
                            // A false return is treated as WeChat missing or too old. The last
                            // argument is the current time formatted as "yyyy-MM-dd HH:mm:ss".
                            boolean zhifuResult= XWeiXinUtils. pay(partnerid, prepayid,packageValue, noncestr, timestamp, sign, XDateUtils.getStringOfCurrent("yyyy-MM-dd HH:mm:ss"));
                            if (!zhifuResult){
                                toast("未安装微信app或微信版本太低不支持支付功能.");
                            }
                        }
                    }else if (paytype.equalsIgnoreCase("AliPay")){
                        // For AliPay, a null appPayResult returns here too, so even the plain app
                        // route, which only needs data.payContext, is not launched.
                        if(appPayResult==null)return;
                        if("AliAppPay".equalsIgnoreCase(appPayResult.stCode)){//支付宝小程序支付
                            final String appPayResultJson= XJsonUtils.obj2String(appPayResult);
                            L.sdk("---appPayResult="+appPayResultJson);
                            XYinlianPayUtils.payAliPayMiniPro(activity, appPayResultJson);
                        }else {//支付宝app支付
                            final String payContext=data.payContext;//支付内容
                            XAlipayUtils.pay(activity, payContext);
                        }
                    }
                }
            }
            @Override
            public void failed(String errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }
    /**
     * 初始化Handler
     */
    private void initHandler() {
        // Message 0 queries the payment result for gid. A status of "Y" (any case) hides loading
        // and opens the result screen with the order money. Any other status, or a failed request,
        // counts one attempt and schedules another after 1000 ms.
        xWeakHandler = new XWeakHandler(new Handler.Callback() {
            @Override public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0://获取支付结果
                        showLoad();
                        apii.ZJGLPayResult_forGongHuoGuanLi(activity, gid, new XResponseListener<Response_zjglPayResult>() {
                            @Override
                            public void succeed(Response_zjglPayResult response) {
                                if (response.DataInfo.status.equalsIgnoreCase("Y")) {
                                    hideLoad();
                                    startActivityWithAnim(ChongZhiResult_aliPay_Activity.class, true, dakuanOrderDetail.money);
                                } else {
                                    // Answered and failed queries both count toward the limit of 5.
                                    checkCount++;
                                    // Trace: the first query raises checkCount to 1, and so on,
                                    // until the fifth raises it to 5 and stops. That is at most 5
                                    // queries with 4 delays of 1000 ms between them before "支付失败."
                                    // is shown.
                                    if (checkCount < 5 && xWeakHandler != null) {
                                        xWeakHandler.sendEmptyMessageDelayed(0, 1000);
                                    } else {
                                        hideLoad();
                                        toast("支付失败.");
                                    }
                                }
                            }

                            @Override
                            public void failed(int errCode, String errMessage) {
                                // A failed request counts toward checkCount and retries after
                                // 1000 ms while it stays below 5, then shows the error.
                                checkCount++;
                                if (checkCount < 5 && xWeakHandler != null) {
                                    xWeakHandler.sendEmptyMessageDelayed(0, 1000);
                                } else {
                                    hideLoad();
                                    toast(errMessage);
                                }
                            }
                        });
                        break;
                }
                return true;
            }
        });
    }
    /**
     * Shared by both result callbacks and reset only by an item tap, so a poll chain started
     * without a fresh tap continues from the previous count.
     */
    int checkCount=0;
    /**
     * 界面销毁时调用
     */
    @Override public void onDestroy() {
        // Both are released before super.onDestroy so no signal can post to the handler after the
        // screen is torn down.
        unregisterEventBus();//注销事件总线消息
        unregisterReceiver();//解除注册
        super.onDestroy();
    }
    @Override
    public void onEventBusListener(XEvent_EventBus xEventBus) {
        super.onEventBusListener(xEventBus);
        String tag= xEventBus.tag;
        // The Alipay success tag starts polling. The failure tag only hides loading and shows a
        // message, and other tags go to super alone.
        if(tag.equals("XAlipayPayResultSucceed")){
            xWeakHandler.sendEmptyMessage(0);
        }else if(tag.equals("XAlipayPayResultFailed")){
            hideLoad();
            toast( "支付宝支付失败.");
        }
    }
    @Override public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override public String getRecyclerViewDividerColor() {
        return null;
    }
    /**广播接收器*/
    public BroadcastReceiver myBroadcastReceiver=new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            String action= intent.getAction();
            if(action.equals(api.getAppName()+api.getAppVersionCode()+App.BroadcastReceiver_Action_update_weixin_callback)){
                xWeakHandler.sendEmptyMessage(0);
            }
        }
    };

    /**注册广播*/
    public void registerBroadcastReceiver(){
        //注册广播
        api.registerBroadcastReceiver(myBroadcastReceiver, api. getAppName()+api. getAppVersionCode()+App.BroadcastReceiver_Action_update_weixin_callback);
    }
    /**解除注册*/
    public void unregisterReceiver(){
        // Pairs with registerBroadcastReceiver and is called from onDestroy.
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
