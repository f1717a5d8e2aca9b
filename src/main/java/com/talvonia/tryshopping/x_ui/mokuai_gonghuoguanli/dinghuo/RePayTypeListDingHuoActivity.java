/*
 * Lets the user choose or change how an existing order is paid, then starts that payment and
 * follows it to a result screen. setView reads the order from intent extras, and update loads the
 * server's pay types; custom-account deduction rows are then fetched and merged into allList, one
 * mixed list that the adapter draws. Selecting a pay type or toggling a deduction writes to the
 * server and reloads the rows, which keeps currentPayType, customMoney, combinationPayment and the
 * pay-later cart id in step. Submitting goes through a confirm dialog or a confirm activity, then
 * doSubmit and pay. WeChat results arrive by broadcast and Alipay results by EventBus, and both
 * start the handler's status polling.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.ChangePriceActivity;
import com.talvonia.tryshopping.x_ui.mgr.dinghuo.DingHuoOrderListActivity_mgr;
import com.talvonia.tryshopping.x_ui.mgr.dinghuo.PayConfirmDialogDingHuoActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.UnderLinePayChongZhiSettingActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Response_getShoppingcartDetailForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_AccountInfo_custom;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_AccountInfo_zidingyizhanghu;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_getDingHuoPayInstructions;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_update_customizeAccount_shaohou;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_Data_pay2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_Data_paylist;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_PayTypes;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_appPayResult;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_zjglPay2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_zjglPayList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_zjglPayResult;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 再次选择支付方式
 */

public class RePayTypeListDingHuoActivity extends XBaseRecyclerViewActivity {

    /**
     * Empty while no pay type is selected; setPayTypeSelect sets or clears it, and an empty value
     * means the payment relies on custom-account deductions alone.
     */
    String currentPayType = "";
    String currentPaySubcategory;
    /**
     * Rows bound to the adapter, mixing Bean_PayTypes and Bean_AccountInfo_zidingyizhanghu
     * objects; code branches on instanceof, and custom-account rows are stripped and re-added on
     * each reload.
     */
    private final List allList = new ArrayList<>();
    /**
     * Pay types kept after filtering out UnionPay; it is cleared per load and copied into allList
     * after any base-account reordering.
     */
    private List<Bean_PayTypes> list = new ArrayList<>();     // 绑定的数据
    /**
     * Recomputed in getCustomAccount as the deducted goods amount plus the deducted freight, and
     * subtracted in pay from the amount sent to the payment call.
     */
    private double customMoney = 0;//定制账户选择抵扣的金额
    /**
     * Holds the amount to pay while refreshCustomizeAccount_shaohou runs, because the payment only
     * starts in that call's success callback.
     */
    private double submitMoney;
    /**
     * Custom account whose deduction is being changed; set before the edit screen or a toggle,
     * then sent by updateCustomizeAccount.
     */
    private String accountId = "";
    private String shopCartKey = "";
    private String tag = "";
    private String orderId = "";
    private String companyId = "";
    /**
     * Empty until updateCustomizeAccount returns a cart id; once set, doSubmit refreshes that cart
     * before paying unless the type is UnderLinePay.
     */
    private String b2BOrderPayLaterShopCartId = "";
    /**
     * Request code for the confirm-amount activity, checked in onActivityResult.
     */
    private static final int CODE_PAY = 10010;
    /**
     * payMoney and remainingAmount both start from extra "3"; payMoney can be replaced by the
     * actually paid amount after a payment, while remainingAmount keeps the starting value for the
     * result screen.
     */
    double payMoney, remainingAmount, advTotal, creditTotal;
    /**
     * "BASE_ACCOUNT" moves the AccountPay row to the top; any other value is matched against
     * custom-account ids, and that account is placed first.
     */
    String defaultAccountId;
    /**
     * combinationPayment is true while a pay type is selected and is sent with the cart queries;
     * allowMultiplePayments together with isPaymentCompleted decides whether a successful payment
     * stays on this page or opens the result screen.
     */
    boolean hasCustomAccount,
            freeze,
            showCreditMoney,
            isPayed,
            combinationPayment, allowMultiplePayments, isPaymentCompleted,openOfflineAudit;
    /**
     * Deduction to apply to accountId: the remainder when a row is toggled on, 0 when it is
     * toggled off, or the value typed on the edit screen.
     */
    private double useAmount;
    String payInstructions, orderType = "";

    /**
     * The handler is built before any dialog or button exists, so a broadcast or EventBus event
     * that posts message 0 finds it set.
     */
    @Override
    public void setView() {

        //广播
        registerBroadcastReceiver();
        //EventBus
        registerEventBus();
        //不需要下拉刷新控件
        setSwipeRefreshLayoutEnable(false);

        // Extras "0" to "5" carry tag, order id, order type, amount, company id and the
        // already-paid flag; a missing amount becomes 0 and a missing order type becomes "".
        tag = getIntent().getStringExtra("0");
        orderId = getIntent().getStringExtra("1");
        orderType = getIntent().getStringExtra("2");
        orderType = TextUtils.isEmpty(orderType) ? "" : orderType;
        remainingAmount = payMoney = getIntent().getDoubleExtra("3", 0D);
        companyId = getIntent().getStringExtra("4");
        isPayed = getIntent().getBooleanExtra("5", false);

        initHandler();
        // The title shows the starting amount to two decimals, for example 128.5 appears as
        // 128.50.
        setXTitleBar_CenterText("实付款 ¥" + XNumberUtils.formatDoubleXX(2, payMoney));
        initDialog();
        //底部 - 提交按钮
        View view_Bottom = api.getView(activity, R.layout.common_bottombar);
        ((TextView) (view_Bottom.findViewById(R.id.tv_submit))).setOnClickListener(this);
        layout_bottombar.addView(view_Bottom);
        //顶部 - 支付说明
        View view_topbar_pay_instructions = api.getView(activity, R.layout.c_topbar_pay_instructions);
        view_topbar_pay_instructions.findViewById(R.id.tv_instructions).setOnClickListener(this);
        layout_topbar.addView(view_topbar_pay_instructions);

        // Instructions load in the background; until they arrive, tapping the instructions button
        // does nothing.
        getDingHuoPayInstructions();
    }
    /**
     * zhifuDialog confirms a plain submission of the full amount; returnDialog asks before the
     * page is left.
     */
    AlertDialog zhifuDialog,
            returnDialog;

    private void initDialog() {
        //支付确认框
        zhifuDialog = api.createAlertDialog(activity, "是否确认支付?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Always submits the full payMoney; partial amounts only come through the
                        // confirm activity and onActivityResult.
                        doSubmit(payMoney);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:

                        break;
                }
            }
        });
        //离开当前页面的提醒对话框
        returnDialog = api.createAlertDialog(activity, "确认放弃当前订单？", "继续支付", "放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (which) {
                    // "Continue paying" only closes the dialog and keeps the user on the page.
                    case DialogInterface.BUTTON_POSITIVE:

                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        // The three quick-ordering tags send the user to the order list; any other
                        // tag just closes this page.
                        if ("TAG_Add_New_DingHuo_Order_Speed".equals(tag)|| "TAG_Add_New_DingHuo_Order_Type_Speed".equals(tag)|| "TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag) ) {//快速订货 [点击放弃订单后 --> 回到[订货单列表]页面]
                            goToDingHuoList();
                        } else {
                            finish();
                        }
                        break;
                }
            }
        });
    }

    /**
     * moneyEdt includes customMoney, because pay subtracts it again. PayLater makes no payment
     * call and only returns to the list. With no pay type, deductions must cover the whole amount:
     * customMoney 80 against 100 is refused, while 100 against 100 goes on.
     */
    private void doSubmit(double moneyEdt) {
        if (currentPayType.equals("PayLater")) {
            goToDingHuoList();
        } else if (TextUtils.isEmpty(currentPayType) && customMoney < moneyEdt) {
            toast("支付账户余额不足，请充值后再支付.");
        } else {
            // Without a saved cart id there is nothing to refresh, so payment starts at once;
            // otherwise the cart is refreshed first and pay runs from its callback.
            if (currentPayType.equals("UnderLinePay") || TextUtils.isEmpty(b2BOrderPayLaterShopCartId)) {
                pay(currentPayType, currentPaySubcategory, moneyEdt);
            } else {
                submitMoney = moneyEdt;
                refreshCustomizeAccount_shaohou();
            }
        }
    }

    private void getDingHuoPayInstructions() {//付款说明
        apii.getDingHuoPayInstructions(activity, new XResponseListener2<Response_getDingHuoPayInstructions>() {
            @Override
            public void succeed(Response_getDingHuoPayInstructions response, Map<String, String> responseHeaders) {
                // A missing body leaves payInstructions as it was, so the instructions button
                // stays inactive.
                if (response != null && response.data != null) {
                    payInstructions = response.data.instructions;
                }
            }


            @Override
            public void failed(String failureType, String message) {
                toast(message);
            }
        });
    }


    /**
     * The broadcast lets an open order list reload; the two tags ending in "_mgr" pick the
     * management list screen.
     */
    private void goToDingHuoList() {
        //刷新数据
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_dinghuoOrder_list);
        if("TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag)|| "TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag)){
            startActivityWithAnim(DingHuoOrderListActivity_mgr.class, true);
        }else{
            startActivityWithAnim(DingHuoOrderListActivity.class, true);
        }
    }

    @Override
    public void update() {
        getPayTypeList();
    }

    /**
     * Clears and lastPayItem are reset before rows are rebuilt from the response.
     */
    private void getPayTypeList() {
        showLoad();
        apii.ZJGLPayList_forGongHuoGuanLi(activity, "Consume", orderId,companyId, new XResponseListener2<Response_zjglPayList>() {
            @Override
            public void succeed(Response_zjglPayList response, Map<String, String> responseHeaders) {
                hideLoad();

                list.clear();
                Bean_PayTypes selectedPayType = null;
                lastPayItem = null;

                Bean_Data_paylist data = response.data;
                if (data != null) {
                    if (data.accountInfo != null) {
                        advTotal = data.accountInfo.advTotal;
                        // Credit shown to the user is regular plus temporary credit, for example
                        // 500 + 200 shows 700.00.
                        creditTotal = data.accountInfo.creditTotal + data.accountInfo.temporaryCreditTotal;
                        freeze = data.accountInfo.freeze;
                        showCreditMoney = data.accountInfo.showCreditMoney;
                    }
                    defaultAccountId = data.defaultAccountId;// 账户排在最上方
                    allowMultiplePayments = data.allowMultiplePayments;
                    openOfflineAudit = data.openOfflineAudit;

                    List<Bean_PayTypes> payTypes = data.payTypes;
                    if (payTypes != null && payTypes.size() > 0) {
                        for (Bean_PayTypes t : payTypes) {
                            // UnionPay is left off the list, but the default check below still
                            // reads every type; when several are marked default, the last one
                            // wins.
                            if (!t.payType.equalsIgnoreCase("UnionPay")) {
                                list.add(t);
                            }
                            if (t.isDefault == 1) {
                                selectedPayType = t;
                            }
                        }
                        // The first AccountPay row is moved into allList before the rest are
                        // appended, so it is drawn first.
                        if (!TextUtils.isEmpty(defaultAccountId) && defaultAccountId.equals("BASE_ACCOUNT")) {// 基本账户排在最上方
                            for (Bean_PayTypes t : list) {
                                if (t.payType.equals("AccountPay")) {
                                    list.remove(t);
                                    allList.add(t);
                                    break;
                                }
                            }
                        }

                        allList.addAll(list);
                        // Selecting the default goes through setPayTypeSelect, which can also
                        // trigger the custom-account load.
                        if (selectedPayType != null) {
                            setPayTypeSelect(selectedPayType);
                        }
                    } else {
                        // Custom accounts load here only when no pay types come back; otherwise
                        // they load from setPayTypeSelect on the default or on a later tap.
                        getCustomAccount();
                    }
                }

                adapter.notifyDataSetChanged();
            }


            @Override
            public void failed(String failureType, String message) {
                hideLoad();
                toast(message);
            }
        });

    }

    /**
     * The last toggled pay type; it is unselected when another is chosen, so at most one pay type
     * is marked selected.
     */
    private Bean_PayTypes lastPayItem;
    /**
     * Status polls made for the current payment; reset on each submit and capped at five.
     */
    private int checkCount = 0;

    /**
     * Reloads custom-account rows and the deduction total from the cart; also used after a partial
     * payment to refresh what is left.
     */
    private void getCustomAccount() {
        if(orderType.equals("IntegralOrder")){//积分兑换订单不查询定制账户
            return;
        }
        showLoad(false);

        apii.getShoppingCartDetailForDinghuo(activity,
                1,
                true, combinationPayment, orderId,
                b2BOrderPayLaterShopCartId, companyId,
                new XResponseListener2<Response_getShoppingcartDetailForDinghuo>() {
                    @Override
                    public void succeed(Response_getShoppingcartDetailForDinghuo response, Map<String, String> responseHeaders) {
                        hideLoad();

                        if ((response != null) && (response.data != null)) {

                            boolean hasPromotion = response.data.hasPromotion;//促销活动

                            // After a payment the deductions are already spent, so their rows and
                            // customMoney are cleared and the title takes the server's actual
                            // amount, rounded to two decimals for later comparisons.
                            if (isPayed) {//已支付 - 清理账户抵扣金额
                                doDeleteCustomAccount();
                                adapter.notifyDataSetChanged();
                                customMoney = 0D;

                                payMoney = response.data.amountActuallyPaid;
                                setXTitleBar_CenterText("实付款 ¥" + XNumberUtils.formatDoubleXX(2, payMoney));
                                payMoney = XNumberUtils.doubleByBigDecimal(2, payMoney);
                            } else {
                                Bean_AccountInfo_custom myinfo = response.data.customAccount;
                                // Old custom rows are removed before new ones are added, so
                                // reloads do not stack duplicates.
                                if (myinfo != null) {
                                    //清理用
                                    doDeleteCustomAccount();
                                    if (myinfo.customAccountItemDTOS != null && myinfo.customAccountItemDTOS.size() > 0) {
                                        hasCustomAccount = true;

                                        // 定制账户排在最上方
                                        if (!TextUtils.isEmpty(defaultAccountId)) {
                                            for (Bean_AccountInfo_zidingyizhanghu t : myinfo.customAccountItemDTOS) {
                                                if (defaultAccountId.equals(t.accountId)) {
                                                    myinfo.customAccountItemDTOS.remove(t);
                                                    allList.add(0, t);
                                                    break;
                                                }
                                            }
                                        }
                                        for (Bean_AccountInfo_zidingyizhanghu t : myinfo.customAccountItemDTOS) {
                                            // When the cart has a promotion, only accounts flagged
                                            // for promotion are listed; the rest are not offered.
                                            if (hasPromotion && !t.promotion) {
                                                continue;
                                            }
                                            allList.add(t);
                                        }
                                    }
                                    // For example 30 of goods plus 5 of freight gives customMoney
                                    // 35. A response without customAccount leaves the previous
                                    // value.
                                    customMoney = myinfo.totalUseCustomAccountAmount + myinfo.totalUseExpressFeeAmount;//已抵扣的货款 + 运费
                                }
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }

                    @Override
                    public void failed(String failureType, String message) {
                        hideLoad();
                        toast(message);
                    }
                });
    }

    /**
     * Keeps only the pay-type rows, in their order, and marks custom accounts as not loaded, which
     * setPayTypeSelect uses to decide whether to reload.
     */
    private void doDeleteCustomAccount() {//清理用

        List list = new ArrayList<>();
        for (Object object : allList) {
            if (object instanceof Bean_AccountInfo_zidingyizhanghu) {
                continue;
            }
            list.add(object);
        }
        allList.clear();
        allList.addAll(list);
        hasCustomAccount = false;
    }


    private void updateCustomizeAccount() {
        showLoad(false);
        apii.updateCustomizeAccount_shaohou(activity, orderId, useAmount, accountId, shopCartKey, b2BOrderPayLaterShopCartId, combinationPayment, new XResponseListener2<Response_update_customizeAccount_shaohou>() {
            @Override
            public void succeed(Response_update_customizeAccount_shaohou response, Map<String, String> responseHeaders) {
                // The returned cart id is kept for doSubmit, and the reload after it picks up the
                // new customMoney.
                b2BOrderPayLaterShopCartId = response.data.b2BOrderPayLaterShopCartId;
                hideLoad();
                getCustomAccount();
            }

            @Override
            public void failed(String failureType, String message) {
                hideLoad();
                toast(message);
            }
        });
    }


    /**
     * Refreshes the pay-later cart, then pays submitMoney. An empty pay type falls back to
     * "AccountPay", as does an empty subcategory.
     */
    private void refreshCustomizeAccount_shaohou() {//用于刷新购物车
        showLoad();
        apii.refreshCustomizeAccount_shaohou(activity, orderId, b2BOrderPayLaterShopCartId, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> responseHeaders) {
                hideLoad();
                pay(TextUtils.isEmpty(currentPayType) ? "AccountPay" : currentPayType, !TextUtils.isEmpty(currentPaySubcategory) ? currentPaySubcategory : "AccountPay", submitMoney);
            }

            @Override
            public void failed(String failureType, String message) {
                hideLoad();
                toast(message);
            }
        });
    }


    /**
     * Toggles one pay type. needToServer is computed before combinationPayment is set true, so it
     * reads the old mode. For example, with customMoney 20 in non-combined mode, choosing WxPay
     * reloads the cart in combined mode.
     */
    private void setPayTypeSelect(Bean_PayTypes payType) {
        payType.isSelected = !payType.isSelected;
        if (payType.isSelected) {
            if (lastPayItem != null && lastPayItem != payType) {
                lastPayItem.isSelected = false;
            }
            boolean needToServer = (customMoney > 0 && combinationPayment==false) || (hasCustomAccount == false && !orderType.equals("IntegralOrder"));

            lastPayItem = payType;
            combinationPayment = true;
            currentPayType = payType.payType;
            currentPaySubcategory = payType.paySubcategory;
            // Offline and pay-later choices only drop the custom rows locally; no deduction reload
            // is requested.
            if (payType.payType.equalsIgnoreCase("UnderLinePay") || payType.payType.equalsIgnoreCase("PayLater")) {
                doDeleteCustomAccount();
                adapter.notifyDataSetChanged();
            } else {
                if (needToServer) {
                    getCustomAccount();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            lastPayItem = payType;
            combinationPayment = false;
            currentPayType = "";
            currentPaySubcategory = "";
            // Deselecting leaves single-account mode, so the cart reloads unless there are no
            // deductions and the rows are already present or not needed.
            boolean needToServer = customMoney > 0;
            if (!needToServer && (hasCustomAccount || orderType.equals("IntegralOrder"))) {
                adapter.notifyDataSetChanged();
            } else {
                getCustomAccount();
            }
        }
    }


    /**
     * Builds a dialog with a left-aligned message and a single button, used for the deduction and
     * remark texts.
     */
    private AlertDialog createDialog(String title, String text, String positiveBtn,
                                     DialogInterface.OnClickListener positiveListener) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.x_layout_alter_dialog_2, null);
        ((TextView) dialogView.findViewById(R.id.tv_title)).setText(title);
        TextView tv_message = dialogView.findViewById(R.id.tv_message);
        tv_message.setGravity(Gravity.LEFT);
        tv_message.setText(text);

        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .setPositiveButton(positiveBtn, positiveListener)
                .create();
        return alertDialog;
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The three ids are child views with their own clicks; any other clicked view reaches the
        // default branch in onItemClick.
        return new X1Adapter_RecyclerView_addHeaderFooter(allList,
                R.layout.d_listview_item_zjgl_paylist,
                new int[]{
                        R.id.et_money,
                        R.id.iv_detail,
                        R.id.iv_remark
                },
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        // Each branch below sets visibility explicitly, because recycled holders
                        // keep the state of the row drawn before.
                        Object obj = allList.get(position);
                        String payType;
                        boolean flag_selected;
                        String payName;
                        double balance = 0;
                        if (obj instanceof Bean_PayTypes) {
                            Bean_PayTypes payBean = (Bean_PayTypes) obj;
                            payType = payBean.payType;
                            payName = payBean.payTypeName;
                            flag_selected = payBean.isSelected;

                            if (payType.equalsIgnoreCase("WxPay")) {
                                holder.setImageView(R.id.iv_payType, R.mipmap.weixinzhifu);
                            } else if (payType.equalsIgnoreCase("AliPay")) {
                                holder.setImageView(R.id.iv_payType, R.mipmap.zhifubaozhifu);
                            } else if (payType.equalsIgnoreCase("AccountPay")) {
                                holder.setImageView(R.id.iv_payType, R.mipmap.zhanghuyue);
                                // The server name for AccountPay is replaced by a fixed label.
                                payName = "账户余额";
                            } else if (payType.equalsIgnoreCase("UnderLinePay")) {
                                holder.setImageView(R.id.iv_payType, R.mipmap.xianjinzhifu);
                            } else if (payType.equalsIgnoreCase("PayLater")) {
                                holder.setImageView(R.id.iv_payType, R.mipmap.shaohouzhifu);
                            }
                            holder.setVisibility(R.id.iv_remark, View.GONE);
                            holder.setVisibility(R.id.layout_bottom, View.GONE);
                        } else {//定制账户
                            Bean_AccountInfo_zidingyizhanghu customerInfo = (Bean_AccountInfo_zidingyizhanghu) obj;
                            payType = "customAccount";
                            payName = customerInfo.accountName;
                            flag_selected = customerInfo.sel;
                            if (flag_selected) {
                                holder.setVisibility(R.id.layout_bottom, View.VISIBLE);
                                holder.setTextView(R.id.tv_payTip, getPayTip(customerInfo));
                                // The amount field uses the other background style when both used
                                // and remaining amounts are 0, the same case in which onItemClick
                                // refuses to edit it.
                                holder.getTextView(R.id.et_money).setBackgroundResource(customerInfo.useAmount == 0 && customerInfo.remainderAmount == 0 ? R.drawable.bg_eee_000_line : R.drawable.bg_fff_000_line);
                                // Shows the used amount when set, otherwise the remainder;
                                // useAmount 0 with remainderAmount 12.5 shows 12.50.
                                holder.setTextView(R.id.et_money, XNumberUtils.formatDoubleXX(2, customerInfo.useAmount > 0 ? customerInfo.useAmount : customerInfo.remainderAmount));
                            } else {
                                holder.setVisibility(R.id.layout_bottom, View.GONE);
                            }
                            balance = customerInfo.balance;

                            // The account logo loads from its URL, with the generic custom-account
                            // icon as both placeholder and error image.
                            XGlideUtils.loadImage(activity, customerInfo.accountLogoFull, holder.getImageView(R.id.iv_payType), R.mipmap.zidingyizhanghu, R.mipmap.zidingyizhanghu);
                            holder.setVisibility(R.id.iv_remark, TextUtils.isEmpty(customerInfo.remark) ? View.GONE : View.VISIBLE);
                        }

                        holder.setVisibility(R.id.layout_right, View.GONE);
                        holder.setVisibility(R.id.iv_select, View.VISIBLE);
                        holder.setTextView(R.id.tv_payName, payName);
                        holder.getImageView(R.id.iv_select).setImageResource(flag_selected ? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5);
                        if (payType.equalsIgnoreCase("AccountPay")) {
                            holder.setVisibility(R.id.tv_yue, View.VISIBLE);
                            holder.getTextView(R.id.tv_yue).setSingleLine(false);
                            holder.getTextView(R.id.tv_yue).setGravity(Gravity.LEFT);
                            String yueTxt = "余额 ¥" + XNumberUtils.formatDoubleXX(2, advTotal);
                            // The credit line is added only when the account is not frozen and
                            // showCreditMoney is set.
                            yueTxt += (freeze == false && showCreditMoney) ? "\n授信金额 ¥" + XNumberUtils.formatDoubleXX(2, creditTotal) : "";
                            holder.setTextView(R.id.tv_yue, yueTxt);
                        } else if (payType.equalsIgnoreCase("customAccount")) {
                            holder.setVisibility(R.id.tv_yue, View.VISIBLE);

                            holder.setTextView(R.id.tv_yue, "可用 ¥" + XNumberUtils.formatDoubleXX(2, balance));
                        } else {
                            holder.setVisibility(R.id.tv_yue, View.GONE);
                        }
                    }

                    // Builds HTML with the amounts in red; when the account may also cover
                    // freight, the freight amount comes first.
                    private Spanned getPayTip(Bean_AccountInfo_zidingyizhanghu payType) {
                        String data;
                        if (payType.deductionExpressFee) {
                            data = String.format("本单可抵扣运费<font color=\"#ff3300\">￥%s</font>，本单最高可抵扣货款<font color=\"#ff3300\">￥%s</font><br>本单剩余可用金额为￥%s",
                                    XNumberUtils.formatDoubleXX(2, payType.expressFeeAmount), XNumberUtils.formatDoubleXX(2, payType.availableAmount), XNumberUtils.formatDoubleXX(2, payType.remainderAmount)
                            );
                        } else {
                            data = String.format("本单最高可抵扣货款<font color=\"#ff3300\">￥%s</font>，本单剩余可用金额为￥%s",
                                    XNumberUtils.formatDoubleXX(2, payType.availableAmount), XNumberUtils.formatDoubleXX(2, payType.remainderAmount)
                            );
                        }
                        return Html.fromHtml(data);
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                        Object obj = allList.get(position);

                        switch (view.getId()) {
                            // The cast assumes a custom-account row. Editing is blocked when
                            // nothing is used and nothing remains; otherwise the edit screen opens
                            // with the current use and the available amount, and its result
                            // returns under code 340.
                            case R.id.et_money: {
                                Bean_AccountInfo_zidingyizhanghu zidingObj = (Bean_AccountInfo_zidingyizhanghu) obj;
                                if (zidingObj.useAmount == 0 && zidingObj.remainderAmount == 0) {
                                    break;
                                }
                                accountId = zidingObj.accountId;
                                api.startActivityForResultSerializableWithAnim(activity, ChangePriceActivity.class, 340, android.R.anim.fade_in, android.R.anim.fade_out, "积分抵扣", zidingObj.useAmount, zidingObj.availableAmount);
                                break;
                            }
                            case R.id.iv_detail: {
                                Bean_AccountInfo_zidingyizhanghu zidingObj = (Bean_AccountInfo_zidingyizhanghu) obj;
                                // deductRate is inserted as a percentage into the explanation
                                // text.
                                AlertDialog dialog = createDialog("抵扣说明",
                                        "1.本单抵扣不得大于可用商品金额的" + zidingObj.deductRate + "%\n2.组合支付将优先扣减其他支付方式金额\n3.当采用组合支付时，运费仍由主账户进行抵扣，当仅采用其他账户支付时，若其他账户启用了可抵扣运费，则优先进行运费抵扣",
                                        "确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                dialog.show();
                                break;
                            }
                            case R.id.iv_remark: {
                                Bean_AccountInfo_zidingyizhanghu zidingObj = (Bean_AccountInfo_zidingyizhanghu) obj;
                                AlertDialog dialog = createDialog("账户说明", zidingObj.remark, "确定", (dialog1, which) -> dialog1.dismiss());
                                dialog.show();
                                break;
                            }
                            default: {
                                if (obj instanceof Bean_PayTypes) {
                                    Bean_PayTypes payBean = (Bean_PayTypes) obj;
                                    setPayTypeSelect(payBean);
                                } else {
                                    Bean_AccountInfo_zidingyizhanghu zidingObj = (Bean_AccountInfo_zidingyizhanghu) obj;
                                    // Deselecting is always allowed, selecting only with a
                                    // positive remainder. For example, remainder 40 on an
                                    // unselected row selects it and sends 40 to the server.
                                    if (zidingObj.sel || zidingObj.remainderAmount > 0) {
                                        zidingObj.sel = !zidingObj.sel;
                                        // The row redraws at once, before the server answers, and
                                        // updateCustomizeAccount then reloads the full list.
                                        adapter.notifyItemChanged(position);
                                        useAmount = zidingObj.sel ? zidingObj.remainderAmount : 0;
                                        accountId = zidingObj.accountId;
                                        updateCustomizeAccount();
                                    } else {
                                        toast("本单该账户无可抵扣金额.");
                                    }
                                }
                                break;
                            }
                        }
                    }


                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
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


    /**
     * Returns no ids; the submit and instructions views get this listener directly in setView.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }


    /**
     * The action is the app name, version code and a fixed suffix joined together, and it must
     * match the string used in registerBroadcastReceiver.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_weixin_callback)) {
                // A WeChat callback starts status polling instead of trusting the client result.
                xWeakHandler.sendEmptyMessage(0);
            }
        }
    };
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_weixin_callback);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }


    /**
     * The receiver and EventBus are released before super.onDestroy, so no events reach the page
     * once it is torn down.
     */
    @Override
    public void onDestroy() {
        unregisterEventBus();
        unregisterReceiver();
        super.onDestroy();
    }


    @Override
    public void onEventBusListener(XEvent_EventBus event) {
        super.onEventBusListener(event);
        String tag = event.tag;
        // An Alipay success also goes through server polling; a failure only hides the loader and
        // reports it, leaving the page open for another try.
        if (tag.equals("XAlipayPayResultSucceed")) {
            xWeakHandler.sendEmptyMessage(0);
        } else if (tag.equals("XAlipayPayResultFailed")) {
            hideLoad();
            toast("支付宝支付失败.");
        }
    }

    /**
     * Gathering id from the last payment call, used by each status poll.
     */
    public String gid;
    private void initHandler() {
        // Message 0 polls the status of gid. While the status is not "Y", it re-posts after one
        // second; the fifth unsuccessful check ends polling with a failure.
        xWeakHandler = new XWeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    showLoad();
                    apii.ZJGLPayResult_forGongHuoGuanLi(activity, gid, new XResponseListener<Response_zjglPayResult>() {
                        @Override
                        public void succeed(Response_zjglPayResult response) {
                            if (response.DataInfo.status.equalsIgnoreCase("Y")) {
                                hideLoad();
                                // When multiple payments are allowed and this one did not cover
                                // the order, the page stays and reloads the deductions for the
                                // rest.
                                if (allowMultiplePayments && !isPaymentCompleted) {
                                    getCustomAccount();
                                } else {
                                    String payName = "";
                                    if ("AliPay".equalsIgnoreCase(currentPayType)) {
                                        payName = "支付宝支付";
                                    } else if ("WxPay".equalsIgnoreCase(currentPayType)) {
                                        payName = "微信支付";
                                    }
                                    startActivityWithAnim(PayResultDingHuoActivity.class, true, tag, orderId, remainingAmount, payName, "成功");
                                }
                            } else {
                                checkCount++;
                                // xWeakHandler is checked before retrying; after five checks,
                                // failure toasts, returns to the list and opens the result screen.
                                if (checkCount < 5 && xWeakHandler != null) {
                                    xWeakHandler.sendEmptyMessageDelayed(0, 1000);
                                } else {
                                    String prefix = "";
                                    if ("AliPay".equalsIgnoreCase(currentPayType)) {
                                        prefix = "支付宝支付";
                                    } else if ("WxPay".equalsIgnoreCase(currentPayType)) {
                                        prefix = "微信支付";
                                    }
                                    toast(prefix + "失败.");
                                    goToDingHuoList();
                                    startActivityWithAnim(PayResultDingHuoActivity.class, true, tag, orderId, remainingAmount, prefix, "失败");
                                }
                            }
                        }

                        // A failed status request is retried after one second and counts
                        // toward the five checks, then shows the error.
                        @Override
                        public void failed(int statusCode, String message) {
                            checkCount++;
                            if (checkCount < 5 && xWeakHandler != null) {
                                xWeakHandler.sendEmptyMessageDelayed(0, 1000);
                            } else {
                                hideLoad();
                                toast(message);
                            }
                        }
                    });
                }
                return true;
            }
        });
    }

    /**
     * UnderLinePay opens the offline setup screen without a payment call. Otherwise the server
     * gets moneyEdt minus customMoney; for example 100 with 35 deducted charges 65.
     */
    private void pay(String payType, String paySubcategory, double moneyEdt) {
        if (payType.equalsIgnoreCase("UnderLinePay")) {
            startActivityWithAnim(UnderLinePayChongZhiSettingActivity.class, false, "TAG_UnderLinePay_DingHuo", orderId, moneyEdt, companyId,openOfflineAudit);
        } else {
            showLoad();
            apii.ZJGLPay_forGongHuoGuanLi2(activity, payType, "db2border", paySubcategory, orderId, companyId, XNumberUtils.sub(moneyEdt,customMoney), 1, new XResponseListener2<Response_zjglPay2>() {
                @Override
                public void succeed(Response_zjglPay2 response, Map<String, String> responseHeaders) {
                    hideLoad();
                    Bean_Data_pay2 data = response.data;
                    if (data == null) {
                        return;
                    }
                    gid = data.gatheringId;
                    // isPayed makes the next getCustomAccount take its already-paid branch.
                    // isPaymentCompleted needs moneyEdt to equal payMoney exactly: confirming 40
                    // of 65 sends 75 against 100, so the order is not complete.
                    isPayed = true;
                    isPaymentCompleted = new BigDecimal(payMoney).equals(new BigDecimal(moneyEdt));
                    Bean_appPayResult pay = data.appPayResult;
                    if (pay != null) {
                        // initPackageValue runs before packageValue is read below.
                        pay.initPackageValue();
                    }

                    if (payType.equalsIgnoreCase("WxPay")) {
                        if (pay == null) {
                            return;
                        }
                        String appid = pay.appid;
                        String noncestr = pay.noncestr;
                        String packageStr = pay.packageValue;
                        String partnerid = pay.partnerid;
                        String prepayid = pay.prepayid;
                        String sign = pay.sign;
                        String timestamp = pay.timestamp;
                        // "WxAppPay" passes the whole result as JSON to XYinlianPayUtils;
                        // otherwise the WeChat SDK is called with the separate fields, and a false
                        // return means the app could not start the payment.
                        if ("WxAppPay".equalsIgnoreCase(pay.stCode)) {//微信app支付
                            String appPayResult = XJsonUtils.obj2String(pay);
                            L.sdk("---appPayResult=" + appPayResult);
                            XYinlianPayUtils.payWX(activity, appPayResult);
                        } else {
                            XWeiXinUtils.init(activity, appid);
                            boolean pay_result = XWeiXinUtils.pay(partnerid, prepayid, packageStr, noncestr,
                                    timestamp, sign,
                                    XDateUtils.getStringOfCurrent("yyyy-MM-dd HH:mm:ss"));
                            if (!pay_result) {
                                toast("未安装微信app或微信版本太低不支持支付功能.");
                            }
                        }
                    } else if (payType.equalsIgnoreCase("AliPay")) {
                        if (pay == null) {
                            return;
                        }
                        // "AliAppPay" hands the JSON result to XYinlianPayUtils; otherwise the
                        // payContext string goes to the Alipay SDK, which reports back through
                        // EventBus.
                        if ("AliAppPay".equalsIgnoreCase(pay.stCode)) {//AliPay
                            String appPayResult = XJsonUtils.obj2String(pay);
                            L.sdk("---appPayResult=" + appPayResult);
                            XYinlianPayUtils.payAliPayMiniPro(activity, appPayResult);
                        } else {
                            String payContext = data.payContext;
                            XAlipayUtils.pay(activity, payContext);
                        }
                    } else if (payType.equalsIgnoreCase("AccountPay")) {
                        // Account payments settle in this response, so there is no polling; the
                        // page either continues with the remainder or shows success.
                        if (allowMultiplePayments && !isPaymentCompleted) {
                            getCustomAccount();
                        } else {
                            startActivityWithAnim(PayResultDingHuoActivity.class, true, tag, orderId, remainingAmount, "账户余额支付", "成功");
                        }
                    }
                }

                @Override
                public void failed(String failureType, String message) {
                    hideLoad();
                    toast(message);
                }
            });
        }
    }


    /**
     * Back never leaves directly; it only shows the leave dialog, and only when that dialog is not
     * already showing.
     */
    @Override
    public void onBackPressed() {
        if (!returnDialog.isShowing()) {
            returnDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.x_titlebar_left_iv:
                onBackPressed();
                break;
            case R.id.tv_instructions:
                if (!TextUtils.isEmpty(payInstructions)) {
                    App.showDialogForHtml(activity, "支付说明", payInstructions);
                }
                break;
            case R.id.tv_submit:
                // Polling starts fresh for each submission.
                checkCount = 0;
                if (TextUtils.isEmpty(currentPayType) && !(customMoney > 0)) {//未选支付方式时，只有使用了账户抵扣(customMoney > 0)才能提交
                    toast("请选择支付方式");
                    return;
                } else {
                    // With multiple payments allowed and an amount still owed after deductions,
                    // the three online types go to the confirm activity to choose an amount;
                    // everything else uses the plain confirm dialog.
                    double finalMoney = XNumberUtils.sub(payMoney, customMoney);
                    if (allowMultiplePayments && finalMoney > 0 && ("WxPay".equals(currentPayType) || "AliPay".equals(currentPayType) || "AccountPay".equals(currentPayType))) {
                        api.startActivityForResultSerializable(activity, PayConfirmDialogDingHuoActivity.class, CODE_PAY, currentPayType, finalMoney);
                    } else {
                        zhifuDialog.show();
                    }
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK&&data!=null){
            if(requestCode == 340){
                // The amount entered on the edit screen replaces the deduction for accountId, and
                // the server update reloads the rows.
                useAmount = data.getDoubleExtra("0", 0D);
                updateCustomizeAccount();
                api.hideSoftKeyboard(activity);
            }else if(requestCode==CODE_PAY){
                // The confirmed amount excludes deductions, so customMoney is added back; pay
                // subtracts it again, leaving the confirmed amount to charge.
                doSubmit(XNumberUtils.add(data.getDoubleExtra("0",0.00D),customMoney));
            }
        }
    }

}
