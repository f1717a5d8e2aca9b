/*
 * Validates a Meituan or Douyin group-buying coupon for an order. The code comes either from typed
 * input (an editor action on the code or count field) or from a scan result returned by
 * ScanXActivity. checkCoupon routes to the platform-specific request chosen by payType. A
 * successful reply stores the server's coupon code, the available amount and the maximum use count
 * in fields and fills the info panel, while a failure clears the code and amount. Submit is
 * refused until a check has stored a code, so the order is check first, then submit.
 */
package com.talvonia.tryshopping.x_ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.ScanXActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.meituan_coupon.Bean_douyin_coupon_info;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.meituan_coupon.Bean_meituan_coupon_info;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.meituan_coupon.Response_check_meituan_coupon;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Map;

/**
 * 抖音、美团券：输入或扫码校验券号
 * 参数 "0" 为 orderId，"1" 为 payType（douyinquan / meituanquan）
 */
public class ScanCouponDialogActivity extends XBaseActivity implements TextView.OnEditorActionListener {

    /**
     * Upper bound for the typed use count; it stays 0 until a check reply carries
     * currentPreviewDTO, so before that any count above 0 is rejected.
     */
    private int maxUse;
    private String payType;
    private String orderId;
    /**
     * Holds the code the server returned (groupCouponSku or encryptedCode), not the text in the
     * input, and is what submit passes on; it is null after a failed check.
     */
    private String couponCode;
    private double payAmount;

    @Override
    public int getContentView() {
        return R.layout.a_act_scan_coupon_dlg;
    }

    @Override
    public void setView() {
        setXTitleBar_Hide();
        orderId = getIntent().getStringExtra("0");
        payType = getIntent().getStringExtra("1");
        // Any payType other than "douyinquan" gets the Meituan hint, while checkCoupon only acts
        // on the two exact values.
        getEditText(R.id.et_coupon_no).setHint(String.format("请输入/扫描%s券号", payType.equals("douyinquan") ? "抖音" : "美团"));
        getEditText(R.id.et_coupon_no).setOnEditorActionListener(this);
        getEditText(R.id.et_useCount).setOnEditorActionListener(this);
    }

    /**
     * Runs for any editor action on either field. From the code field the check uses a count of 1;
     * from the count field the typed number is compared with maxUse. For example, with maxUse 3,
     * entering 5 shows the limit toast and entering 2 checks the coupon for 2 uses. Returning
     * false leaves the action unconsumed, so the default editor handling still happens.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        int useCount = 1;
        if (v.getId() == R.id.et_useCount) {
            String useCountstr = getStringByEditText(R.id.et_useCount);
            if (TextUtils.isEmpty(useCountstr)) {
                toast("请输入使用使用数量.");
                return false;
            }
            useCount = Integer.parseInt(useCountstr);
            if (useCount > maxUse) {
                toast("超过最大使用数量.");
                return false;
            }
        }
        checkCoupon(getStringByEditText(R.id.et_coupon_no), useCount);
        return false;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.iv_scan, R.id.tv_cancel, R.id.tv_submit,};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_scan: //扫码
                // Request code 200 must match the check in onActivityResult, which is how the scan
                // result is recognized.
                api.startActivityForResultSerializable(activity, ScanXActivity.class, 200, "ScanCoupon");
                break;
            case R.id.tv_cancel: //取消
                finish();
                break;
            case R.id.tv_submit: //提交
                // couponCode is only set by a successful check, so a code that was typed but never
                // checked is treated as empty.
                if (TextUtils.isEmpty(couponCode)) {
                    toast("券号不能为空.");
                } else {
                    api.startActivityWithResultSerializable(activity, couponCode, payAmount, getStringByEditText(R.id.et_remark));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned text arrives in extra "0"; it is shown in the input and checked with a count
        // of 1, ignoring any count already typed.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 200) {// 扫码
            String result = data.getStringExtra("0");
            setEditText(R.id.et_coupon_no, result);
            checkCoupon(result, 1);
        }
    }

    /**
     * Empty codes stop here with a toast; an unknown payType does nothing, with no toast and no
     * request.
     */
    private void checkCoupon(String couponCode, int useCount) {
        if (TextUtils.isEmpty(couponCode)) {
            toast("券号不能为空.");
            return;
        }
        if (payType.equals("meituanquan")) { // 美团券
            checkMeiTuanCoupon(couponCode, useCount);
        } else if (payType.equals("douyinquan")) {
            checkDouYinCoupon(couponCode, useCount);
        }
    }

    //美团券
    private void checkMeiTuanCoupon(String couponCode, int useCount) {
        // showLoad here is paired with hideLoad in both callbacks, so the loading view closes on
        // either outcome.
        showLoad();
        apii.checkMeiTuanCoupon(activity, orderId, couponCode, useCount, new XResponseListener2<Response_check_meituan_coupon>() {
            @Override
            public void succeed(Response_check_meituan_coupon result, Map<String, String> headers) {
                hideLoad();
                // A success with no data or no prepareResp leaves the earlier code, amount and
                // panel unchanged.
                if (result != null && result.data != null) {
                    Bean_meituan_coupon_info info = result.data.prepareResp;
                    if (info != null) {
                        ScanCouponDialogActivity.this.couponCode = info.groupCouponSku;
                        payAmount = info.availableAmount;
                        setVisibility(R.id.ll_couponInfo, View.VISIBLE);
                        // Type 1 shows as a voucher (代金券); every other value shows as a set-meal
                        // coupon (套餐券).
                        setTextView(R.id.tv_couponType, info.groupCouponType == 1 ? "代金券" : "套餐券");
                        setTextView(R.id.tv_couponName, info.groupCouponName);
                        setTextView(R.id.tv_couponMoney, "￥" + XNumberUtils.formatDoubleX(info.groupCouponFacePrice));
                        setTextView(R.id.tv_startTime, info.beginTime);
                        setTextView(R.id.tv_endTime, info.endTime);

                        if (result.data.currentPreviewDTO != null) {
                            // maxUse is set only when currentPreviewDTO is present; otherwise the
                            // previous limit stays.
                            maxUse = result.data.currentPreviewDTO.maxUseQty;
                            setTextView(R.id.tv_couponCount, result.data.currentPreviewDTO.maxUseQty + "张");
                            setTextView(R.id.tv_couponMoney2, "￥" + XNumberUtils.formatDoubleX(result.data.currentPreviewDTO.averagePrice));
                            setTextView(R.id.tv_couponAllMoney, "￥" + XNumberUtils.formatDoubleX(result.data.currentPreviewDTO.maxAmount));
                        }
                    }
                }
            }

            @Override
            public void failed(String error_code, String error) {
                hideLoad();
                // Clearing the code and amount makes a later submit show the empty-code toast
                // instead of sending stale values.
                ScanCouponDialogActivity.this.couponCode = null;
                payAmount = 0;
                toast(error);
            }
        });
    }

    //抖音券
    private void checkDouYinCoupon(String couponCode, int useCount) {
        showLoad();
        // Douyin replies reuse the Meituan response type but read grouponPrepareResp, store the
        // code from encryptedCode and show originalAmount as the face value.
        apii.checkDouYinCoupon(activity, orderId, couponCode, useCount, new XResponseListener2<Response_check_meituan_coupon>() {
            @Override
            public void succeed(Response_check_meituan_coupon result, Map<String, String> headers) {
                hideLoad();
                if (result != null && result.data != null) {
                    Bean_douyin_coupon_info info = result.data.grouponPrepareResp;
                    if (info != null) {
                        ScanCouponDialogActivity.this.couponCode = info.encryptedCode;
                        payAmount = info.availableAmount;
                        setVisibility(R.id.ll_couponInfo, View.VISIBLE);
                        setTextView(R.id.tv_couponType, info.grouponType == 1 ? "代金券" : "套餐券");
                        setTextView(R.id.tv_couponName, info.grouponTitle);
                        setTextView(R.id.tv_couponMoney, "￥" + XNumberUtils.formatDoubleX(info.originalAmount));
                        setTextView(R.id.tv_startTime, info.beginTime);
                        setTextView(R.id.tv_endTime, info.endTime);

                        if (result.data.currentPreviewDTO != null) {
                            maxUse = result.data.currentPreviewDTO.maxUseQty;
                            setTextView(R.id.tv_couponCount, result.data.currentPreviewDTO.maxUseQty + "张");
                            setTextView(R.id.tv_couponMoney2, "￥" + XNumberUtils.formatDoubleX(result.data.currentPreviewDTO.averagePrice));
                            setTextView(R.id.tv_couponAllMoney, "￥" + XNumberUtils.formatDoubleX(result.data.currentPreviewDTO.maxAmount));
                        }
                    }
                }
            }

            @Override
            public void failed(String error_code, String error) {
                hideLoad();
                ScanCouponDialogActivity.this.couponCode = null;
                payAmount = 0;
                toast(error);
            }
        });
    }

}
