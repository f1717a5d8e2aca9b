/*
 * Verifies the user's current phone number before it is changed. The number passed in the intent
 * prefills the phone field. The send view requests an SMS code and starts a 60-second countdown on
 * itself. The submit view posts the phone and the code; on success it opens UpdatePhoneActivity
 * with the returned vcode and waits for a result. A RESULT_OK answer to that request finishes this
 * screen too.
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
import com.talvonia.tryshopping.entity.request.mine.ValidPhoneRequest;
import com.talvonia.tryshopping.entity.response.message.SendMessageCommonResponse;
import com.talvonia.tryshopping.entity.response.mine.ValidPhoneResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.CountTimerUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

/**
 * 手机号码验证
 */
public class ValidPhoneActivity extends BaseActivity {
    /**
     * etPhone, etMessage and tvSend are assigned by the generated ViewBinder, not here, and are
     * left package-visible so it can write them.
     */
    EditText etPhone;

    EditText etMessage;
    private String phone;
    TextView tvSend;
    private CountTimerUtil timerUtil;

    public static Intent createIntent(Context context, String phone) {
        return new Intent(context, ValidPhoneActivity.class).putExtra("phone", phone);
    }

    @Override
    protected void initView() {
        super.initView();
        phone = getIntent().getStringExtra("phone");
        etPhone.setText(phone);
        // Counts down 60000 ms in 1000 ms ticks, which is 60 ticks, on the send view. It only
        // starts after a code was sent successfully.
        timerUtil = new CountTimerUtil(60000L, 1000L, tvSend);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // Each check shows a toast and blocks the request when a listed field is empty.
                if (Utils.VerifyNotEmptyAndShowToast(etPhone))
                    new SendMessageTask().send();
                break;
            case R.id.tv_submit:
                if (Utils.VerifyNotEmptyAndShowToast(etPhone, etMessage))
                    new ValidPhoneTask().send();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_valid_phone;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        // Only a successful return from the update screen closes this one; a cancel leaves the
        // user here to retry.
        if (requestCode == 1000) OkFinish();
    }

    public class ValidPhoneTask extends AsyncHttpTask<ValidPhoneResponse> {
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onNormal(ValidPhoneResponse response) {
            super.onNormal(response);
            // Request code 1000 ties this launch to the check in onActivityResult.
            startActivityForResult(UpdatePhoneActivity.createIntent(activity, response.getVcode()), 1000);
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        protected BaseRequest getRequest() {
            return new ValidPhoneRequest(etPhone.getText().toString(), etMessage.getText().toString());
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
            timerUtil.start();
            toast(response.getResultString());
        }

        @Override
        protected BaseRequest getRequest() {
            // The code is requested for whatever is in the phone field at send time, which may
            // differ from the number in the intent.
            return new SendMessageCommonRequest(etPhone.getText().toString(), "R");
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    @Override
    protected void onDestroy() {
        // timerUtil is null if the activity is destroyed before initView ran.
        if (timerUtil != null)
            timerUtil.cancel();
        super.onDestroy();
    }
}
