/*
 * Shows an order's number, amount and payment kind, and starts a payment flow for whichever of
 * four methods the user taps. The cash, Ali and WeChat taps open PayActivity for result with their
 * payType. The cash box tap first asks the server whether a cash box is available, then opens
 * CashBoxPayActivity or PayActivity. An OK result with a known log value, or with none, closes
 * this screen through OkFinish; other results leave it open.
 */
package com.talvonia.tryshopping.ui.manage.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.pay.IBoxBoolRequest;
import com.talvonia.tryshopping.entity.request.pay.PayCashCommonRequest;
import com.talvonia.tryshopping.entity.response.pay.IBoxBoolResponse;
import com.talvonia.tryshopping.entity.response.pay.PayCashCommonResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.CashBoxPayActivity;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.HashMap;
import java.util.Map;

public class PayIndexActivity extends BaseActivity {
    TextView orderNumber;
    TextView money;
    TextView isDingJing;
    // 有剩余尾款需显示
    TextView pPay;

    TextView xianjing;
    TextView unicode;
    TextView ali;
    TextView weChat;

    private String payType;
    private double payAmount;
    /**
     * The amount already received; it is shown only for moneyType "R".
     */
    private double bPay;
    private String moneyType;
    private String orderNo;
    private String orderId;
    private String payCode;

    //E 订金支付 F全款支付
    public static Intent createIntent(Context mContext, double payAmount, String orderNo, String orderId,
                                      String moneyType, String payCode, double bPay) {
        // payCode goes under the key "code", which initView reads; PayActivity uses "payCode", so
        // the two screens' keys are not interchangeable.
        return new Intent(mContext, PayIndexActivity.class)
                .putExtra("payAmount", payAmount)
                .putExtra("orderNo", orderNo)
                .putExtra("orderId", orderId)
                .putExtra("moneyType", moneyType)
                .putExtra("code", payCode)
                .putExtra("bPay", bPay);
    }

    @Override
    protected int getContentView() {
        return R.layout.buy_index;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        payAmount = intent.getDoubleExtra("payAmount", 0);
        orderNo = intent.getStringExtra("orderNo");
        orderId = intent.getStringExtra("orderId");
        orderNumber.setText(orderNo);
        money.setText(Utils.MoneyFormat(payAmount));
        payCode = intent.getStringExtra("code");
        moneyType = intent.getStringExtra("moneyType");
        bPay = intent.getDoubleExtra("bPay", 0);
        isDingJing.setText(getValue(moneyType));

        // Example: moneyType "R" with bPay 50 makes pPay visible with 50 formatted by
        // Utils.MoneyFormat; other types leave pPay as the layout defines it.
        if (moneyType != null && moneyType.equals("R")) {
            pPay.setVisibility(View.VISIBLE);
            pPay.setText("已收定金￥" + Utils.MoneyFormat(bPay));
        }
    }

    /**
     * Maps F, E and R to their labels; null or any other code gets the F label, because
     * HashMap.get returns null for a missing key.
     */
    private String getValue(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("F", "收全款");
        map.put("E", "收定金");
        map.put("R", "收尾款");
        return map.get(type) != null ? map.get(type) : "收全款";
    }

    public void OnClick_XianJing() {
        SelectPayType(0, xianjing);
    }

    public void OnClick_UniCode() {
        SelectPayType(1, unicode);
    }

    public void OnClick_Ali() {
        SelectPayType(2, ali);
    }

    public void OnClick_WeChat() {
        SelectPayType(3, weChat);
    }

    public void OnClick_Return() {
        // Uses the OkFinish overload that takes a result Intent, adding the extra "key" with value
        // "order".
        OkFinish(new Intent().putExtra("key", "order"));
    }


    /**
     * One request code per method; PAY_B also equals the log value PayActivity returns after a
     * cash box payment.
     */
    private final int PAY_C = 1000;
    private final int PAY_B = 1001;
    private final int PAY_A = 1002;
    private final int PAY_W = 1003;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data must be non-null on OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        payType = data.getStringExtra("type");
        // payType is overwritten from the result first. A missing "log" extra defaults to PAY_W,
        // so such a result also finishes; only an unknown log value keeps the screen open.
        switch (data.getIntExtra("log", PAY_W)) {
            case PAY_C:
                OkFinish();
                break;
            case PAY_B:
                OkFinish();
                break;
            case PAY_A:
                OkFinish();
                break;
            case PAY_W:
                OkFinish();
                break;
            default:
                break;
        }
    }

    /**
     * Greys all four labels, then starts the flow for type 0 to 3; any other type only shows a
     * toast.
     */
    public void SelectPayType(int type, TextView view) {
        xianjing.setTextColor(getResources().getColor(R.color.text_6));
        unicode.setTextColor(getResources().getColor(R.color.text_6));
        ali.setTextColor(getResources().getColor(R.color.text_6));
        weChat.setTextColor(getResources().getColor(R.color.text_6));
        switch (type) {
            case 0:
                payType = "CashPay";
                startActivityForResult(PayActivity.createIntent(activity, payType, payAmount, orderNo, orderId, payCode), PAY_C);
                break;
            case 1:
                payType = "TordeRel";
                // No screen opens yet; GetIBoxTask chooses one after the server replies.
                new GetIBoxTask(payAmount).send();
                break;
            case 2:
                payType = "AliPay";
                startActivityForResult(PayActivity.createIntent(activity, payType, payAmount, orderNo, orderId, payCode), PAY_A);
                break;
            case 3:
                payType = "wx_pay";
                startActivityForResult(PayActivity.createIntent(activity, payType, payAmount, orderNo, orderId, payCode), PAY_W);
                break;
            default:
                toast("不支持当前支付类型！");
                break;
        }
    }

    private class PayCashTask extends AsyncHttpTask<PayCashCommonResponse> {
        private String payTypes;

        public PayCashTask(String payType) {
            this.payTypes = payType;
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
        protected BaseRequest getRequest() {
            // payCode must be non-null here, because getPayCodeStr calls equals on it.
            return new PayCashCommonRequest(orderId, getPayCodeStr(payCode), payAmount, payAmount, 0);
        }

        @Override
        public void onNormal(PayCashCommonResponse response) {
            // Skips OkFinish if the screen is already closing when the reply arrives.
            if (isFinishing()) return;
            OkFinish();


        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }


    public void pay(String payType) {
        if (payType.equals("A")) {
        } else if (payType.equals("B")) {
        }
        // The request itself is built later, in getRequest, from the activity's current fields.
        new PayCashTask(payType).send();
    }

    /**
     * Example: "B" gives "service", and any unmatched code gives "other"; a null code throws.
     */
    public static String getPayCodeStr(String code) {
        if (code.equals("A")) {
            return "order";
        }
        if (code.equals("B")) {
            return "service";
        }
        if (code.equals("C")) {
            return "card";
        }
        return "other";
    }

    // opens the cash box payment when the hardware service is available, otherwise the regular pay screen
    private class GetIBoxTask extends AsyncHttpTask<IBoxBoolResponse> {
        /**
         * Shadows the activity's field with the amount captured when the task was created.
         */
        private double payAmount;

        public GetIBoxTask(double payAmount) {
            this.payAmount = payAmount;
        }

        @Override
        public void onNormal(IBoxBoolResponse response) {
            super.onNormal(response);
            if (isFinishing())
                return;
            // Both branches use PAY_B, so either screen's OK result arrives in onActivityResult
            // under the same request code.
            if (response.getHasTordeRel() == 1) {
                startActivityForResult(CashBoxPayActivity.createIntent(activity, orderId, getPayCodeStr(payCode), payAmount), PAY_B);
            } else {
                // PayActivity receives "TordeRel" here, so it opens on its hardware page and runs
                // the availability check again.
                startActivityForResult(PayActivity.createIntent(activity, payType, payAmount, orderNo, orderId, payCode), PAY_B);
            }
        }

        @Override
        protected BaseRequest getRequest() {
            return new IBoxBoolRequest();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
