/*
 * Moves the account to a new phone number in two steps: request a verification code for the typed
 * number, then submit the number, the code and a vcode value from the launching intent together.
 * One onClick dispatch checks the needed inputs before starting one of two AsyncHttpTask inner
 * classes. Each task reads the inputs only when it builds its request and shows a loading
 * indicator while it runs. A successful code request starts a 60-second countdown on the send
 * view, and a successful update finishes the screen.
 */
package com.talvonia.tryshopping.ui.mine.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.message.SendMessageCommonRequest;
import com.talvonia.tryshopping.entity.request.mine.UpdatePhoneRequest;
import com.talvonia.tryshopping.entity.response.message.SendMessageCommonResponse;
import com.talvonia.tryshopping.entity.response.mine.UpdatePhoneResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.CountTimerUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

public class UpdatePhoneActivity extends BaseActivity {

    EditText etPhone;
    EditText etMessage;
    TextView tvSend;


    private CountTimerUtil timerUtil;
    /**
     * Value read from the "vcode" extra and forwarded untouched as the third UpdatePhoneRequest
     * argument.
     */
    private String vcode;

    public static Intent createIntent(Context context, String code) {
        return new Intent(context, UpdatePhoneActivity.class).putExtra("vcode", code);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void initView() {
        super.initView();
        // 60000 ms in total with 1000 ms ticks gives a 60-second countdown, with tvSend as its
        // display.
        timerUtil = new CountTimerUtil(60000L, 1000L, tvSend);
        vcode = getIntent().getStringExtra("vcode");
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initView created the timer.
        if (timerUtil != null)
            timerUtil.cancel();
        super.onDestroy();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:// 验证码
                // Only the phone field must be non-empty to request a code.
                if (Utils.VerifyNotEmptyAndShowToast(etPhone))
                    new SendMessageTask().send();
                break;
            case R.id.tv_submit:// 换绑
                if (Utils.VerifyNotEmptyAndShowToast(etPhone, etMessage))
                    new UpodatePhoneTask().send();
                break;
        }
    }

    public class UpodatePhoneTask extends AsyncHttpTask<UpdatePhoneResponse> {
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onNormal(UpdatePhoneResponse response) {
            super.onNormal(response);
            // Success ends the screen through OkFinish; nothing else on the screen is updated
            // here.
            OkFinish();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        protected BaseRequest getRequest() {
            return new UpdatePhoneRequest(etPhone.getText().toString(), etMessage.getText().toString(), vcode);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    public class SendMessageTask extends AsyncHttpTask<SendMessageCommonResponse> {
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(SendMessageCommonResponse response) {
            // The countdown starts only on a normal response, so a failed request leaves it
            // untouched.
            timerUtil.start();
            toast(response.getResultString());
        }

        @Override
        protected BaseRequest getRequest() {
            return new SendMessageCommonRequest(etPhone.getText().toString(), "R");
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }


}
