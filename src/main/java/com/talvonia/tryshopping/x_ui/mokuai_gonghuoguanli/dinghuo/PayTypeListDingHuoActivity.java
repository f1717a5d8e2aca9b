/*
 * Lets the user choose how to pay for a supply order: one standard pay type, optionally combined
 * with custom accounts whose deductions lower the amount left to pay. update() loads the pay types
 * into allList, and getCustomAccount then merges in the custom account rows and recomputes
 * customMoney; row taps change the selection and ask the server to recompute deductions.
 * Submitting creates the order once (orderId_pay) and then pay() either hands off to the offline
 * screen, starts an app wallet payment or pays from the account balance. Wallet results arrive as
 * an event bus event or a broadcast, and both start the handler's status polling on gid. Fields
 * such as currentPayType, customMoney, payMoney and combinationPayment carry state between these
 * asynchronous callbacks.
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
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.ChangePriceActivity;
import com.talvonia.tryshopping.x_ui.mgr.dinghuo.DingHuoOrderListActivity_mgr;
import com.talvonia.tryshopping.x_ui.mgr.dinghuo.PayConfirmDialogDingHuoActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.UnderLinePayChongZhiSettingActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_Data_newOrderForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_newOrderForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Response_getShoppingcartDetailForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_AccountInfo_custom;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_AccountInfo_zidingyizhanghu;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_getDingHuoPayInstructions;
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
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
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
 * Selection state is kept in two places: the isSelected flag on Bean_PayTypes rows and the sel
 * flag on custom account rows.
 */
public class PayTypeListDingHuoActivity extends XBaseRecyclerViewActivity {
    /**
     * Empty means no standard pay type is selected, so only custom-account deductions pay. It
     * starts as "" rather than null because doSubmit calls equals on it directly.
     */
    String currentPayType = "";
    /**
     * Subcategory of the selected pay type, sent with the payment request in pay().
     */
    String currentPaySubcategory;
    /**
     * Raw list that mixes Bean_PayTypes rows and Bean_AccountInfo_zidingyizhanghu rows. The
     * adapter binds to it, so instanceof checks and casts in the listener decide which kind a row
     * is.
     */
    private final List allList = new ArrayList<>();
    /**
     * Pay types after the UnionPay filter. AccountPay may be moved out of it so that it sits first
     * in allList.
     */
    private final List<Bean_PayTypes> list = new ArrayList<>();
    /**
     * Launch tag from intent extra "0". The value "TAG_Add_New_DingHuo_Order_Type_mgr" selects the
     * stored company id and the mgr order list; it is also forwarded to the result screen.
     */
    String tag;
    String remark;
    String companyId;
    double totalPayMoney;
    /**
     * Set from the order creation response. Any value other than 1 skips payment and leaves the
     * screen.
     */
    int needPay;
    /**
     * Empty until newOrderForDinghuo succeeds. Once set, doSubmit pays this order instead of
     * creating another one, and getCustomAccount switches to the remaining-amount branch.
     */
    String orderId_pay;
    /**
     * Amount that the confirm dialog submits. It starts as the order total and becomes
     * amountActuallyPaid once an order exists.
     */
    double payMoney;
    /**
     * Request code for the partial-amount confirm screen; the result is handled in
     * onActivityResult.
     */
    private static final int CODE_PAY = 10010;
    /**
     * Previously toggled pay type, so that selecting a new one can clear the old selection.
     */
    Bean_PayTypes lastPayItem;
    /**
     * Gathering id from the pay response; the handler polls the payment result with it.
     */
    public String gid;
    /**
     * Number of polling attempts for the current submit. onClick resets it so each submit gets its
     * own retry budget.
     */
    private int checkCount = 0;
    AlertDialog zhifuDialog, returnDialog;
    boolean openOfflineAudit;
    /**
     * True when the amount just paid equals payMoney. False means a partial payment under
     * allowMultiplePayments, after which amounts are reloaded instead of showing the result
     * screen.
     */
    boolean isPaymentCompleted;
    boolean hasCustomAccount;
    /**
     * Sum of the custom account goods deduction and the express fee deduction. pay() subtracts it
     * from the amount sent to the gateway.
     */
    double customMoney = 0;
    /**
     * useAmount and accountId are the parameters for the next updateCustomizeAccount call, set by
     * a row tap or by the amount editor result.
     */
    double useAmount;
    String accountId = "";
    /**
     * When true, custom accounts whose promotion flag is false are shown as not selectable and
     * ignore taps.
     */
    boolean hasPromotion;
    boolean freeze;
    /**
     * Credit plus temporary credit, shown under the AccountPay row.
     */
    double creditTotal;
    /**
     * True while a standard pay type is selected. It is sent with the cart, deduction and order
     * requests so the server can price the order as a combined payment.
     */
    boolean combinationPayment;

    /**
     * Set after promotions are cleared, so that leaving the screen broadcasts a promotion-plan
     * update.
     */
    boolean isClearPromotion;
    String shopCartKey = "";
    boolean showCreditMoney;
    /**
     * "BASE_ACCOUNT" puts the AccountPay row first. Any other value that matches a custom account
     * id moves that account to the top of the list.
     */
    String defaultAccountId;
    /**
     * Enables the partial-amount confirm screen and lets the order be paid in several
     * installments.
     */
    boolean allowMultiplePayments;
    double advTotal;
    String payInstructions;

    /**
     * Reads intent extras "0" (tag), "1" (total) and "2" (remark), then builds the bars. The list
     * itself is filled later by update().
     */
    @Override
    public void setView() {
        // Both registrations are undone in onDestroy.
        registerBroadcastReceiver();
        registerEventBus();

        setSwipeRefreshLayoutEnable(false);

        tag = getIntent().getStringExtra("0");
        totalPayMoney = getIntent().getDoubleExtra("1", 0.0d);
        // Rounds to two decimal places before the total is copied into payMoney, so that later
        // comparisons use the rounded value.
        totalPayMoney = XNumberUtils.doubleByBigDecimal(2, totalPayMoney);
        remark = getIntent().getStringExtra("2");

        payMoney = totalPayMoney;
        companyId = "TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag)
                ? XSharePreferencesUtils.getString("SP_dingHuo_companyId_mgr") : LoginManager.getCompanyId();

        // Must run before any payment result can arrive, because the event bus listener and the
        // broadcast receiver both post to xWeakHandler.
        initHandler();

        setXTitleBar_CenterText("实付款 ¥" + XNumberUtils.formatDoubleXX(2, totalPayMoney));

        // Creates the dialogs up front; onBackPressed relies on returnDialog being non-null.
        initDialog();

        View topBarView = api.getView(activity, R.layout.c_topbar_pay_instructions);
        topBarView.findViewById(R.id.tv_instructions).setOnClickListener(this);
        layout_topbar.addView(topBarView);

        View bottom_view = api.getView(activity, R.layout.common_bottombar);
        bottom_view.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(bottom_view);

        // Loaded once per screen; tapping tv_instructions does nothing until this request
        // succeeds.
        getDingHuoPayInstructions();
    }

    /**
     * Stores the instruction HTML shown by the tv_instructions tap. On failure payInstructions
     * stays null and only a toast is shown.
     */
    private void getDingHuoPayInstructions() {
        apii.getDingHuoPayInstructions(activity, new XResponseListener2<Response_getDingHuoPayInstructions>() {
            @Override
            public void succeed(Response_getDingHuoPayInstructions response, Map<String, String> headMap) {
                if (response != null && response.data != null) {
                    payInstructions = response.data.instructions;
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                toast(errorMessage);
            }
        });
    }

    /**
     * zhifuDialog submits payMoney on its positive button. returnDialog finishes the screen only
     * on its negative ("give up") button; the positive button just dismisses so the user can keep
     * paying.
     */
    private void initDialog() {
        zhifuDialog = api.createAlertDialog(activity, "是否确认支付?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        doSubmit(payMoney);
                        break;
                }
            }
        });

        returnDialog = api.createAlertDialog(activity, "确认放弃当前订单？", "继续支付", "放弃", (dialog, which) -> {
            dialog.dismiss();
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    finish();
                    break;
            }
        });
    }

    /**
     * Broadcasts a list refresh first, so the opened order list shows the new order, then picks
     * the mgr or regular list from tag.
     */
    private void goToDingHuoList() {
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_dinghuoOrder_list);
        if ("TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag)) {
            startActivityWithAnim(DingHuoOrderListActivity_mgr.class, true);
        } else {
            startActivityWithAnim(DingHuoOrderListActivity.class, true);
        }
    }

    /**
     * The parameter shadows the field totalPayMoney and is the amount handed to pay(). It is
     * payMoney from the confirm dialog, or a partial amount plus customMoney from
     * onActivityResult.
     */
    private void doSubmit(double totalPayMoney) {
        // An order already exists from an earlier submit, so it is paid or left as pay-later
        // without creating another.
        if (!TextUtils.isEmpty(orderId_pay)) {
            //先挂后付
            if (currentPayType.equals("PayLater")) {
                goToDingHuoList();
            } else {
                pay(currentPayType, totalPayMoney);
            }
        } else {
            // With no standard pay type, custom accounts must cover the whole amount. For example,
            // amount 100 and customMoney 80 stops here with the insufficient-balance toast.
            if (TextUtils.isEmpty(currentPayType) && (customMoney < totalPayMoney)) {
                toast("支付账户余额不足，请充值后再支付.");
                return;
            }
            showLoad();
            // Creates the order from the cart, with combinationPayment telling the server whether
            // a standard pay type takes part.
            apii.newOrderForDinghuo(activity, combinationPayment, false, new XResponseListener2<Response_newOrderForDinghuo>() {
                @Override
                public void succeed(Response_newOrderForDinghuo response, Map<String, String> headMap) {
                    hideLoad();

                    Bean_Data_newOrderForDinghuo data = response.data;
                    if (data != null) {
                        needPay = data.needPay;
                        orderId_pay = data.orderId;

                        // PayLater, or needPay other than 1, means nothing is collected now.
                        // Orders fully deducted by custom accounts go to the success screen; the
                        // others go back to the order list.
                        if (currentPayType.equals("PayLater") || (needPay != 1)) {
                            if (TextUtils.isEmpty(currentPayType) && customMoney > 0) {
                                startActivityWithAnim(PayResultDingHuoActivity.class, true, tag, orderId_pay, totalPayMoney, "订单支付", "成功");

                            } else {
                                goToDingHuoList();
                            }
                        } else {
                            // Collects the amount with the selected pay type for the new
                            // orderId_pay.
                            pay(currentPayType, totalPayMoney);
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
    }

    @Override
    public void update() {
        getPayTypeList();
    }

    //获取支付列表
    private void getPayTypeList() {
        showLoad();
        apii.ZJGLPayList_forGongHuoGuanLi(activity, "Consume", null, companyId, new XResponseListener2<Response_zjglPayList>() {
            @Override
            public void succeed(Response_zjglPayList response, Map<String, String> headMap) {
                hideLoad();
                // Clears the previous pay types and the selection memory before the response is
                // applied.
                list.clear();
                lastPayItem = null;

                Bean_Data_paylist data = response.data;
                if (data != null) {
                    if (data.accountInfo != null) {
                        advTotal = data.accountInfo.advTotal;
                        // For example, credit 500 and temporary credit 200 give a creditTotal of
                        // 700.
                        creditTotal = data.accountInfo.creditTotal + data.accountInfo.temporaryCreditTotal;
                        freeze = data.accountInfo.freeze;
                        showCreditMoney = data.accountInfo.showCreditMoney;
                    }

                    defaultAccountId = data.defaultAccountId;
                    allowMultiplePayments = data.allowMultiplePayments;
                    openOfflineAudit = data.openOfflineAudit;
                    List<Bean_PayTypes> payTypes = data.payTypes;
                    if (payTypes != null && payTypes.size() > 0) {
                        Bean_PayTypes defaultPayItem = null;
                        for (Bean_PayTypes payItem : payTypes) {
                            //过滤银联在线支付
                            if (!payItem.payType.equalsIgnoreCase("UnionPay")) {
                                // UnionPay rows are never shown; the isDefault check below still
                                // looks at every returned item.
                                list.add(payItem);
                            }
                            if (payItem.isDefault == 1) {
                                defaultPayItem = payItem;
                            }
                        }
                        // For BASE_ACCOUNT, AccountPay is added to allList before the remaining
                        // pay types so it appears first. The loop breaks right after removing, so
                        // the iteration never continues over the changed list.
                        if (!TextUtils.isEmpty(defaultAccountId) && defaultAccountId.equals("BASE_ACCOUNT")) {
                            for (Bean_PayTypes payItem : list) {
                                if (payItem.payType.equals("AccountPay")) {
                                    list.remove(payItem);
                                    allList.add(payItem);
                                    break;
                                }
                            }
                        }
                        allList.addAll(list);

                        // setPayTypeSelect toggles the default on. With no custom accounts loaded
                        // yet, its isCustomApi test is true, so it also ends in getCustomAccount
                        // for most pay types.
                        if (defaultPayItem != null) {
                            setPayTypeSelect(defaultPayItem);
                        } else {
                            getCustomAccount(false);
                        }
                    } else {
                        getCustomAccount(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    //获取我的自定义账户
    private void getCustomAccount(boolean isGetPayAmount) {
        showLoad(false);
        apii.getShoppingCartDetailForDinghuo(activity, 1, true, combinationPayment, orderId_pay, null, companyId, new XResponseListener2<Response_getShoppingcartDetailForDinghuo>() {
            @Override
            public void succeed(Response_getShoppingcartDetailForDinghuo response, Map<String, String> headMap) {
                hideLoad();
                if (response.data != null) {
                    hasPromotion = response.data.hasPromotion;
                    // Once an order exists, custom deductions are already applied. The rows are
                    // removed, customMoney drops to 0, and payMoney becomes what is still owed.
                    if (!TextUtils.isEmpty(orderId_pay)) {
                        doDeleteCustomAccount();
                        adapter.notifyDataSetChanged();
                        customMoney = 0;

                        payMoney = response.data.amountActuallyPaid;
                        setXTitleBar_CenterText("实付款 ¥" + XNumberUtils.formatDoubleXX(2, payMoney));
                        payMoney = XNumberUtils.doubleByBigDecimal(2, payMoney);
                    } else {
                        Bean_AccountInfo_custom customAccount = response.data.customAccount;
                        // No custom account data leaves allList holding only pay types.
                        if (customAccount == null) {
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        // Old custom rows are removed before the new ones are added, so repeated
                        // calls never duplicate them.
                        doDeleteCustomAccount();
                        if (customAccount.customAccountItemDTOS != null && customAccount.customAccountItemDTOS.size() > 0) {
                            hasCustomAccount = true;
                            // The account matching defaultAccountId is moved to index 0, ahead of
                            // AccountPay and the other pay types; the loop breaks after the
                            // removal.
                            if (!TextUtils.isEmpty(defaultAccountId)) {
                                for (Bean_AccountInfo_zidingyizhanghu info_zidingyizhanghu : customAccount.customAccountItemDTOS) {
                                    if (defaultAccountId.equals(info_zidingyizhanghu.accountId)) {
                                        customAccount.customAccountItemDTOS.remove(info_zidingyizhanghu);
                                        allList.add(0, info_zidingyizhanghu);
                                        break;
                                    }
                                }
                            }
                            allList.addAll(customAccount.customAccountItemDTOS);
                        }
                        adapter.notifyDataSetChanged();

                        // For example, a goods deduction of 30 and an express fee deduction of 5
                        // give a customMoney of 35.
                        customMoney = customAccount.totalUseCustomAccountAmount + customAccount.totalUseExpressFeeAmount;

                        if (isGetPayAmount) {
                            // The server amount excludes the deductions, so they are added back:
                            // 65 actually paid plus 35 deducted shows a total of 100.
                            totalPayMoney = response.data.amountActuallyPaid + customMoney;
                            setXTitleBar_CenterText("实付款 ¥" + XNumberUtils.formatDoubleXX(2, totalPayMoney));
                            totalPayMoney = XNumberUtils.doubleByBigDecimal(2, totalPayMoney);
                            payMoney = totalPayMoney;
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
     * Rebuilds allList keeping only the non-custom rows, which are the pay types, and clears
     * hasCustomAccount.
     */
    private void doDeleteCustomAccount() {
        List list = new ArrayList();
        for (Object o : allList) {
            if (o instanceof Bean_AccountInfo_zidingyizhanghu) {
                continue;
            }
            list.add(o);
        }
        allList.clear();
        allList.addAll(list);
        hasCustomAccount = false;
    }

    /**
     * Sends the chosen deduction for accountId, then reloads custom accounts so the displayed
     * amounts and customMoney reflect the server's recalculation.
     */
    private void updateCustomizeAccount() {
        showLoad(false);
        apii.updateCustomizeAccount(activity, useAmount, accountId, combinationPayment, shopCartKey, companyId, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headMap) {
                hideLoad();
                getCustomAccount(false);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });

    }

    /**
     * Clears deductions on the server only; callers remove the local rows themselves with
     * doDeleteCustomAccount.
     */
    private void clearCustomizeAccount() {
        showLoad();
        apii.clearCustomizeAccount(activity, companyId, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headMap) {
                hideLoad();
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });

    }

    /**
     * Toggles the tapped pay type, so tapping the selected one deselects it. Only one pay type
     * stays selected because lastPayItem is cleared.
     */
    private void setPayTypeSelect(Bean_PayTypes payItem) {
        payItem.isSelected = !payItem.isSelected;
        if (payItem.isSelected) {
            if (lastPayItem != null && lastPayItem != payItem) {
                lastPayItem.isSelected = false;
            }
            // Computed before combinationPayment is set to true, so it reflects the previous mode.
            // Deductions made without combination, or custom rows not loaded yet, require a reload
            // under the new mode.
            boolean isCustomApi = ((customMoney > 0) && !combinationPayment) || !hasCustomAccount;

            lastPayItem = payItem;
            combinationPayment = true;
            currentPayType = payItem.payType;
            currentPaySubcategory = payItem.paySubcategory;

            // Offline payment and pay-later do not combine with custom accounts, so deductions are
            // cleared on the server and the rows are hidden.
            if (payItem.payType.equalsIgnoreCase("UnderLinePay") || payItem.payType.equalsIgnoreCase("PayLater")) {
                clearCustomizeAccount();
                doDeleteCustomAccount();
                adapter.notifyDataSetChanged();
            } else {
                if (isCustomApi) {
                    getCustomAccount(false);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Deselecting leaves no pay type, so a later submit needs custom accounts to cover the
            // whole amount.
            lastPayItem = payItem;
            combinationPayment = false;

            currentPayType = "";
            currentPaySubcategory = "";

            if ((customMoney > 0) || !hasCustomAccount) {
                getCustomAccount(false);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * btn_right becomes the positive button and btn_left the negative one; both share one
     * listener, which checks which.
     */
    private AlertDialog createDialog(String title, String message, String btn_right, String btn_left, DialogInterface.OnClickListener listener) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.x_layout_alter_dialog_2, null);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        TextView tv_message = (TextView) contentView.findViewById(R.id.tv_message);
        tv_message.setGravity(Gravity.LEFT);
        tv_message.setText(message);
        return new AlertDialog.Builder(activity).setView(contentView).setPositiveButton(btn_right, listener).setNegativeButton(btn_left, listener).create();
    }

    /**
     * On success the helper leaves the loader up for getCustomAccount, which hides it and reloads
     * with isGetPayAmount true, because removing promotions changes the payable amount.
     */
    private void clearShopCartPromotion() {
        showLoad();
        apii.clearShopCartPromotion_dingHuo(activity, companyId, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headMap) {
                isClearPromotion = true;
                getCustomAccount(true);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    /**
     * The ids array lists the child views that report their own clicks; a tap elsewhere on a row
     * reaches the final branches of onItemClick.
     */
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(allList, R.layout.d_listview_item_zjgl_paylist,
                new int[]{R.id.et_money, R.id.iv_detail, R.id.iv_remark, R.id.tv_clearPromotion}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Object object = allList.get(position);
                if (view.getId() == R.id.et_money) {
                    // et_money is only visible on selected custom account rows, which makes this
                    // cast hold. The editor result comes back under request code 340 with the new
                    // useAmount.
                    Bean_AccountInfo_zidingyizhanghu info = (Bean_AccountInfo_zidingyizhanghu) object;
                    if ((info.useAmount != 0) || (info.remainderAmount != 0)) {
                        accountId = info.accountId;
                        api.startActivityForResultSerializableWithAnim(activity, ChangePriceActivity.class,
                                340, android.R.anim.fade_in, android.R.anim.fade_out,
                                "积分抵扣", info.useAmount, info.availableAmount);
                    }
                } else if (view.getId() == R.id.iv_detail) {
                    // The deduction rate comes from the tapped account; the text explains how
                    // combined payment and freight deduction apply.
                    createDialog("抵扣说明", "1.本单抵扣不得大于可用商品金额的" + ((Bean_AccountInfo_zidingyizhanghu) object).deductRate + "%\n" +
                            "2.组合支付将优先扣减其他支付方式金额\n" +
                            "3.当采用组合支付时，运费仍由主账户进行抵扣，当仅采用其他账户支付时，若其他账户启用了可抵扣运费，则优先进行运费抵扣", "确定", null, (dialog, which) -> {
                        dialog.dismiss();
                    }).show();
                } else if (view.getId() == R.id.iv_remark) {
                    Bean_AccountInfo_zidingyizhanghu info = (Bean_AccountInfo_zidingyizhanghu) object;
                    createDialog("账户说明", info.remark, "确定", null, (dialog, which) -> {
                        dialog.dismiss();
                    }).show();
                } else if (view.getId() == R.id.tv_clearPromotion) {
                    // The positive button clears the cart promotions, which then reloads amounts
                    // with totals recomputed.
                    createDialog("清除促销说明", "清除促销后，订货商品将不参与任何促销优惠，同时系统将重新计算本单应付金额，是否确认清除？", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                clearShopCartPromotion();
                            }
                        }
                    }).show();
                } else if (object instanceof Bean_PayTypes) {
                    Bean_PayTypes item = (Bean_PayTypes) object;
                    setPayTypeSelect(item);
                } else {
                    // Any other tap lands on a custom account row.
                    Bean_AccountInfo_zidingyizhanghu info = (Bean_AccountInfo_zidingyizhanghu) object;
                    // Accounts excluded from promotions cannot be toggled while the order has a
                    // promotion; clearing promotions unlocks them.
                    if (!info.promotion && hasPromotion) return;
                    // Selecting needs a positive remainder, while deselecting is always allowed.
                    if (!info.sel && (info.remainderAmount <= 0)) {
                        toast("本单该账户无可抵扣金额.");
                        return;
                    }
                    info.sel = !info.sel;
                    adapter.notifyItemChanged(position);

                    // Selecting deducts the whole remainder, for example 20, and deselecting sends
                    // 0 to release the deduction.
                    useAmount = info.sel ? info.remainderAmount : 0;
                    accountId = info.accountId;
                    updateCustomizeAccount();
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Object object = allList.get(position);

                holder.setVisibility(R.id.layout_bottom, View.GONE);
                holder.setVisibility(R.id.layout_right, View.GONE);

                String payType, name;
                double amount = 0;
                boolean isChecked;
                if (object instanceof Bean_PayTypes) {
                    Bean_PayTypes payItem = (Bean_PayTypes) object;
                    payType = payItem.payType;
                    name = payItem.payTypeName;
                    isChecked = payItem.isSelected;
                    if (payType.equalsIgnoreCase("WxPay")) {
                        holder.setImageView(R.id.iv_payType, R.mipmap.weixinzhifu);
                    } else if (payType.equalsIgnoreCase("AliPay")) {
                        holder.setImageView(R.id.iv_payType, R.mipmap.zhifubaozhifu);
                    } else if (payType.equalsIgnoreCase("AccountPay")) {
                        holder.setImageView(R.id.iv_payType, R.mipmap.zhanghuyue);
                        // The server name is replaced with the fixed balance label for AccountPay.
                        name = "账户余额";
                    } else if (payType.equalsIgnoreCase("UnderLinePay")) {
                        holder.setImageView(R.id.iv_payType, R.mipmap.xianjinzhifu);
                    } else if (payType.equalsIgnoreCase("PayLater")) {
                        holder.setImageView(R.id.iv_payType, R.mipmap.shaohouzhifu);
                    }
                    holder.getImageView(R.id.iv_select).setImageResource(isChecked ? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5);

                    holder.setVisibility(R.id.iv_remark, View.GONE);
                } else {
                    Bean_AccountInfo_zidingyizhanghu info = (Bean_AccountInfo_zidingyizhanghu) object;
                    name = info.accountName;
                    isChecked = info.sel;
                    amount = info.balance;
                    // This pseudo pay type makes the shared tail below show the available balance.
                    payType = "customAccount";

                    XGlideUtils.loadImage(activity, info.accountLogoFull, holder.getImageView(R.id.iv_payType),
                            R.mipmap.zidingyizhanghu, R.mipmap.zidingyizhanghu);

                    if (isChecked) {
                        holder.setVisibility(R.id.layout_bottom, View.VISIBLE);
                        holder.setTextView(R.id.tv_payTip, getPayTip(info));
                        // Grey background when nothing is used and nothing remains, matching the
                        // tap handler, which ignores et_money in that case.
                        holder.getTextView(R.id.et_money).setBackgroundResource((info.useAmount == 0) && (info.remainderAmount == 0)
                                ? R.drawable.bg_eee_000_line : R.drawable.bg_fff_000_line);

                        // Shows useAmount when positive, otherwise the remainder. For example,
                        // useAmount 0 and remainder 12.5 show the remainder.
                        holder.setTextView(R.id.et_money, XNumberUtils.formatDoubleXX(2, info.useAmount <= 0 ? info.remainderAmount : info.useAmount));
                    }

                    // Matches the tap guard in onItemClick: the row shows a disabled icon plus the
                    // clear-promotion link.
                    if (hasPromotion && !info.promotion) {
                        holder.getImageView(R.id.iv_select).setImageResource(R.mipmap.select_bukexuanzhong_5);

                        holder.setVisibility(R.id.ll_clearPromotion, View.VISIBLE);
                    } else {
                        holder.getImageView(R.id.iv_select).setImageResource(isChecked ? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5);

                        holder.setVisibility(R.id.ll_clearPromotion, View.GONE);
                    }

                    holder.setVisibility(R.id.iv_remark, TextUtils.isEmpty(info.remark) ? View.GONE : View.VISIBLE);
                }
                holder.setVisibility(R.id.iv_select, View.VISIBLE);

                holder.setTextView(R.id.tv_payName, name);

                if (payType.equalsIgnoreCase("AccountPay")) {
                    holder.setVisibility(R.id.tv_yue, View.VISIBLE);
                    holder.getTextView(R.id.tv_yue).setSingleLine(false);
                    holder.getTextView(R.id.tv_yue).setGravity(Gravity.LEFT);
                    String text = "余额 ¥" + XNumberUtils.formatDoubleXX(2, advTotal);
                    // Credit is listed only when the account is not frozen and the server allows
                    // showing it.
                    if (!freeze && showCreditMoney) {
                        text += "\n授信金额 ¥" + XNumberUtils.formatDoubleXX(2, creditTotal);
                    }
                    holder.setTextView(R.id.tv_yue, text);
                } else if (payType.equalsIgnoreCase("customAccount")) {
                    holder.setVisibility(R.id.tv_yue, View.VISIBLE);
                    holder.setTextView(R.id.tv_yue, "可用 ¥" + XNumberUtils.formatDoubleXX(2, amount));
                } else {
                    holder.setVisibility(R.id.tv_yue, View.GONE);
                }
            }

            // Builds the selected account's hint; the freight-deduction variant adds the express
            // fee amount as a first figure.
            private Spanned getPayTip(Bean_AccountInfo_zidingyizhanghu info) {
                if (info.deductionExpressFee) {
                    return Html.fromHtml(String.format("本单可抵扣运费<font color=\"#ff3300\">￥%s</font>，本单最高可抵扣货款<font color=\"#ff3300\">￥%s</font><br>" +
                                    "本单剩余可用金额为￥%s",
                            XNumberUtils.formatDoubleXX(2, info.expressFeeAmount),
                            XNumberUtils.formatDoubleXX(2, info.availableAmount),
                            XNumberUtils.formatDoubleXX(2, info.remainderAmount)));
                } else {
                    return Html.fromHtml(String.format("本单最高可抵扣货款<font color=\"#ff3300\">￥%s</font>，本单剩余可用金额为￥%s",
                            XNumberUtils.formatDoubleXX(2, info.availableAmount),
                            XNumberUtils.formatDoubleXX(2, info.remainderAmount)));
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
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
        if (tag.equals("XAlipayPayResultSucceed")) {
            xWeakHandler.sendEmptyMessage(0);
        } else if (tag.equals("XAlipayPayResultFailed")) {
            hideLoad();
            toast("支付宝支付失败.");
            goToDingHuoList();
        }
    }

    private void initHandler() {
        xWeakHandler = new XWeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Polls the payment result. A non-"Y" status or a failed request retries once a
                // second, up to five checks in total.
                if (msg.what == 0) {
                    showLoad();
                    apii.ZJGLPayResult_forGongHuoGuanLi(activity, gid, new XResponseListener<Response_zjglPayResult>() {
                        @Override
                        public void succeed(Response_zjglPayResult response) {
                            // The result screen is shown only when payment is complete or
                            // multi-payment is off. After a partial payment, the amounts are
                            // reloaded with totals recomputed so the rest can be paid.
                            if (response.DataInfo.status.equalsIgnoreCase("Y")) {
                                hideLoad();
                                if (allowMultiplePayments && !isPaymentCompleted) {
                                    getCustomAccount(true);
                                } else {
                                    String payType;
                                    if ("AliPay".equalsIgnoreCase(currentPayType)) {
                                        payType = "支付宝支付";
                                    } else if ("WxPay".equalsIgnoreCase(currentPayType)) {
                                        payType = "微信支付";
                                    } else {
                                        payType = "";
                                    }
                                    startActivityWithAnim(PayResultDingHuoActivity.class, true, tag, orderId_pay, totalPayMoney, payType, "成功");
                                }
                            } else {
                                // After the fifth non-"Y" status the payment is reported as
                                // failed, and both the order list and the failure result screen
                                // are opened.
                                checkCount++;
                                if (checkCount < 5 && xWeakHandler != null) {
                                    xWeakHandler.sendEmptyMessageDelayed(0, 1000);
                                } else {
                                    String payType;
                                    if ("AliPay".equalsIgnoreCase(currentPayType)) {
                                        payType = "支付宝支付";
                                    } else if ("WxPay".equalsIgnoreCase(currentPayType)) {
                                        payType = "微信支付";
                                    } else {
                                        payType = "";
                                    }
                                    toast(payType + "失败.");
                                    goToDingHuoList();
                                    startActivityWithAnim(PayResultDingHuoActivity.class, true, tag, orderId_pay, totalPayMoney, payType, "失败");
                                }
                            }
                        }

                        @Override
                        public void failed(int errorCode, String errorMessage) {
                            // Request errors share the same five-attempt budget but only hide the
                            // loader and show the message at the end.
                            checkCount++;
                            if (checkCount < 5 && xWeakHandler != null) {
                                xWeakHandler.sendEmptyMessageDelayed(0, 1000);
                            } else {
                                hideLoad();
                                toast(errorMessage);
                            }
                        }
                    });
                }
                return true;
            }
        });
    }

    /**
     * payAmount includes customMoney; the gateway is charged only the difference.
     */
    private void pay(final String payType, final double payAmount) {
        if (payType.equalsIgnoreCase("UnderLinePay")) {
            // Offline payment is completed on a separate screen that receives the order id,
            // amount, company and offline audit flag.
            startActivityWithAnim(UnderLinePayChongZhiSettingActivity.class, false, "TAG_UnderLinePay_DingHuo",
                    orderId_pay, payAmount, companyId, openOfflineAudit);
        } else {
            showLoad();
            // For example, payAmount 100 with customMoney 35 requests 65 from the selected pay
            // type.
            apii.ZJGLPay_forGongHuoGuanLi2(activity, payType, "db2border", currentPaySubcategory, orderId_pay, companyId, XNumberUtils.sub(payAmount, customMoney),
                    null, new XResponseListener2<Response_zjglPay2>() {
                        @Override
                        public void succeed(Response_zjglPay2 response, Map<String, String> headMap) {
                            hideLoad();

                            Bean_Data_pay2 data = response.data;
                            if (data != null) {
                                gid = data.gatheringId;

                                // Compares the submitted amount with the field payMoney. After a
                                // partial confirm (payMoney 100, customMoney 35, confirmed 40),
                                // payAmount is 75, so this is false.
                                isPaymentCompleted = payMoney == payAmount;

                                Bean_appPayResult appPayResult = data.appPayResult;

                                if (appPayResult != null) {
                                    // Fills packageValue from the response before it is read for
                                    // the WxPay call.
                                    appPayResult.initPackageValue();
                                }

                                if (payType.equalsIgnoreCase("WxPay")) {
                                    if (appPayResult == null) return;

                                    String appid = appPayResult.appid;
                                    String noncestr = appPayResult.noncestr;
                                    String packageValue = appPayResult.packageValue;
                                    String partnerid = appPayResult.partnerid;
                                    String prepayid = appPayResult.prepayid;
                                    String sign = appPayResult.sign;
                                    String timestamp = appPayResult.timestamp;

                                    // stCode "WxAppPay" passes the whole result as JSON to
                                    // XYinlianPayUtils; otherwise the WeChat SDK is called with
                                    // the signed fields. Its false return means the app is missing
                                    // or too old.
                                    if ("WxAppPay".equalsIgnoreCase(appPayResult.stCode)) {
                                        String appPayResultJson = XJsonUtils.obj2String(appPayResult);
                                        L.sdk("---appPayResult=" + appPayResultJson);
                                        XYinlianPayUtils.payWX(activity, appPayResultJson);
                                    } else {
                                        XWeiXinUtils.init(activity, appid);
                                        if (!XWeiXinUtils.pay(partnerid, prepayid, packageValue, noncestr, timestamp, sign, XDateUtils.getStringOfCurrent("yyyy-MM-dd HH:mm:ss"))) {
                                            toast("未安装微信app或微信版本太低不支持支付功能.");
                                        }
                                    }
                                } else if (payType.equalsIgnoreCase("AliPay")) {
                                    if (appPayResult == null) return;

                                    // "AliAppPay" goes through XYinlianPayUtils as JSON; otherwise
                                    // the server's payContext string is handed to the Alipay
                                    // helper.
                                    if ("AliAppPay".equalsIgnoreCase(appPayResult.stCode)) {
                                        String appPayResultJson = XJsonUtils.obj2String(appPayResult);
                                        L.sdk("---appPayResult=" + appPayResultJson);
                                        XYinlianPayUtils.payAliPayMiniPro(activity, appPayResultJson);
                                    } else {
                                        String payContext = data.payContext;

                                        XAlipayUtils.pay(activity, payContext);
                                    }
                                } else if (payType.equalsIgnoreCase("AccountPay")) {
                                    // Account balance payment finishes with the response itself,
                                    // so no polling is needed.
                                    if (allowMultiplePayments && !isPaymentCompleted) {
                                        getCustomAccount(true);
                                    } else {
                                        startActivityWithAnim(PayResultDingHuoActivity.class, true, tag, orderId_pay, totalPayMoney, "账户余额支付", "成功");
                                    }
                                }
                            }
                        }

                        @Override
                        public void failed(String er, String msg) {
                            hideLoad();
                            toast(msg);
                        }
                    });
        }
    }

    /**
     * super is never called: leaving always goes through returnDialog, and a promotion change is
     * broadcast first.
     */
    @Override
    public void onBackPressed() {
        if (isClearPromotion) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_dinghuo_add_promotionPlan);
        }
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
            case R.id.tv_submit:
                // Each submit starts polling from zero attempts.
                checkCount = 0;
                // Submitting needs either a selected pay type or a positive custom deduction.
                if (TextUtils.isEmpty(currentPayType) && !(customMoney > 0)) {
                    toast("请选择支付方式");
                } else {
                    // For example, payMoney 100 minus customMoney 35 leaves 65 for the wallet or
                    // account.
                    double noCustomMoneyPayMoney = XNumberUtils.sub(payMoney, customMoney);
                    // With multiple payments allowed, wallet and account payments first open the
                    // confirm screen, where a part of that 65 can be chosen; the result returns
                    // under CODE_PAY.
                    if (allowMultiplePayments && (noCustomMoneyPayMoney> 0)
                            && ("WxPay".equals(currentPayType) || "AliPay".equals(currentPayType)
                            || "AccountPay".equals(currentPayType))) {
                        api.startActivityForResultSerializable(activity, PayConfirmDialogDingHuoActivity.class, CODE_PAY,
                                currentPayType, noCustomMoneyPayMoney);
                    } else {
                        zhifuDialog.show();
                    }
                }
                break;
            case R.id.tv_instructions:
                if (!TextUtils.isEmpty(payInstructions)) {
                    App.showDialogForHtml(activity, "支付说明", payInstructions);
                }
                break;
        }
    }

    /**
     * Both branches read the returned amount from extra "0"; cancelled results and missing data
     * are ignored.
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // The deduction editor returned a new amount for the account stored in accountId.
                if (reqCode == 340) {
                    useAmount = data.getDoubleExtra("0", 0.0);
                    updateCustomizeAccount();
                    api.hideSoftKeyboard(activity);
                } else if (reqCode == CODE_PAY) {
                    double customAccountPayMoney = data.getDoubleExtra("0", 0.0);
                    // customMoney is added back because pay() subtracts it again: 40 confirmed
                    // plus 35 gives doSubmit 75.
                    double realMoney = XNumberUtils.add(customAccountPayMoney, customMoney);
                    doSubmit(realMoney);
                }
            }
        }
    }

    //绑定微信支付
    public void registerBroadcastReceiver() {
        // The action joins app name, version code and a constant; onReceive rebuilds the same
        // string to match it.
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_weixin_callback);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * A matching broadcast starts result polling through the handler.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String onReceiveAction = intent.getAction();
            if (onReceiveAction.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_weixin_callback)) {
                xWeakHandler.sendEmptyMessage(0);
            }
        }
    };
}
