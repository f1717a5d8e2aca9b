/*
 * Takes payment for an order through the cash-box SDK and closes with a success or plain finish.
 * onCreate checks the intent extras, registers the SDK and either installs its plugin or
 * authenticates after a short delay. A successful auth starts PayTask, which fetches a signed
 * trade from the server and then starts the SDK trade. onDestroy unregisters and releases the SDK
 * object and replaces its installed-receiver field.
 */
package com.talvonia.tryshopping.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torderel.cashbox.sdk.launcher.Cashbox;
import com.torderel.cashbox.sdk.launcher.ErrorMsg;
import com.torderel.cashbox.sdk.launcher.TradingStateCallback;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.pay.PaySignRequest;
import com.talvonia.tryshopping.entity.response.pay.PaySignResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.manage.pay.PayIndexActivity;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.json.JSONObject;

public class CashBoxPayActivity extends BaseActivity {


    /**
     * The extra keys set here are the ones onCreate reads.
     */
    public static Intent createIntent(Activity activity, String orderId, String type, double amount) {
        return new Intent(activity, CashBoxPayActivity.class)
                .putExtra("order", orderId).putExtra("type", type)
                .putExtra("amount", amount);
    }

    private Cashbox box;

    @Override
    protected int getContentView() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final String orderId = intent.getStringExtra("order");
        String type = intent.getStringExtra("type");
        // A missing amount reads as -1, so the check below rejects it.
        final double amount = intent.getDoubleExtra("amount", -1);
        // Closes at once when the order id or type is empty or the amount is negative; box then
        // stays null, and onDestroy skips cleanup.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(type) || amount < 0) {
            finish();
            return;
        }

        box = Cashbox.regist(this);
        // When the plugin is missing, only the install is started and no payment runs in this
        // pass.
        if (!box.checkPlugInstall()) box.installApk();
        else new Handler().postDelayed(() -> box.authWithAPIKey("YOUR_CASHBOX_API_KEY", (statusCode, token, errorMsg) -> {
            if (statusCode == 1) new PayTask(orderId, amount, token, PayIndexActivity.getPayCodeStr(type)).send();
            else finish();
        }), 200L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (box == null) return;
        box.unRegist();
        box.release();
        // Uses reflection to replace the SDK's mInstalledReceiver with a new instance, built
        // through a constructor that takes its own type and is given null; any failure is only
        // printed.
        try { // 找到相应的字段
            Field field = box.getClass().getDeclaredField("mInstalledReceiver");
            field.setAccessible(true);
            Class<?> fieldType = field.getType();// 获得字段的类型
            Constructor<?> constructor = fieldType.getConstructor(fieldType);
            Object ins = constructor.newInstance(new Object[]{null});
            field.set(box, ins);
        } catch (Exception e) {
            // 清空失败
            e.printStackTrace();
        }
    }

    /**
     * Server request for a signed payment; it shows a loading state while running and closes the
     * screen on error.
     */
    public class PayTask extends AsyncHttpTask<PaySignResponse> {

        private String orderId;
        private String token;
        private String type;
        private double payAmount;

        public PayTask(String orderId, double payAmount, String token, String type) {
            this.orderId = orderId;
            this.payAmount = payAmount;
            this.token = token;
            this.type = type;
        }

        @Override
        protected Activity onBindActivity() {
            return CashBoxPayActivity.this.activity;
        }

        @Override
        public void onStart() {
            CashBoxPayActivity.this.showLoading();
        }

        @Override
        public void onFinish() {
            CashBoxPayActivity.this.dismissLoading();
        }

        @Override
        protected BaseRequest getRequest() {
            return new PaySignRequest(orderId, payAmount, token, type);
        }

        @Override
        public void onNormal(PaySignResponse response) {
            // Starts the trade with the trade number and amount from the server response, not the
            // amount from the intent.
            box.startTrading("YOUR_CASHBOX_APP_CODE", "YOUR_CASHBOX_API_KEY", response.getOutTradeNo(),
                    null, response.getOrderAmount(), 1, new TradingStateCallback() {
                        @Override
                        public void onTradingCallback(int statusCode, JSONObject resultObj, Parcelable cardInfo, ErrorMsg errorMsg) {
                            // Status 0 ends with OkFinish; any other status just finishes.
                            if (statusCode != 0) CashBoxPayActivity.this.finish();
                            else CashBoxPayActivity.this.OkFinish();
                        }
                    });
        }

        @Override
        public void onError(int requestId, String errorMsg) {
            super.onError(requestId, errorMsg);
            CashBoxPayActivity.this.finish();
        }
    }
}
