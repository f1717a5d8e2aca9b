/*
 * Runs the first step of password recovery. The phone field is prefilled from the intent.
 * OnClick_Send validates the number and sends SendMessageTask, whose success starts a countdown
 * tied to the send view. OnClick_submit validates again and sends ForgetPwdTask with the phone and
 * message text. A successful ForgetPwdTask opens RestPwdActivity with the returned vcode and ucode
 * under request code 1000, and when that screen returns RESULT_OK this one calls OkFinish. The
 * text handlers enable submit only while both fields hold non-blank text, and onDestroy cancels
 * the countdown.
 */
package com.talvonia.tryshopping.ui.mine.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.message.SendMessageCommonRequest;
import com.talvonia.tryshopping.entity.request.mine.ForgetPwdRequest;
import com.talvonia.tryshopping.entity.response.ForgetPwdResponse;
import com.talvonia.tryshopping.entity.response.message.SendMessageCommonResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.CountTimerUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

public class FindPwdActivity extends BaseActivity {

    /**
     * Callers pass the number to prefill; a null phoneStr leaves the phone field empty, because
     * TextView.setText treats null as empty text.
     */
    public static Intent createIntent(Context ctx, String phoneStr) {
        Intent mIntent = new Intent(ctx, FindPwdActivity.class);
        mIntent.putExtra("phoneStr", phoneStr);
        return mIntent;
    }

    /**
     * These four views are assigned by FindPwdActivity$$ViewBinder and set back to null by its
     * unbind.
     */
    EditText phone;
    EditText msg;
    TextView tvSend;
    TextView tv_submit;

    @Override
    protected void initView() {
        super.initView();
        setTitle("找回密码");
        phone.setText(getIntent().getStringExtra("phoneStr"));
        // When a number arrived through the intent, focus moves to the message field and the
        // cursor goes to the end of its text, so the user can type the code straight away.
        if (StringUtil.isNotEmpty(phone.getText().toString())) {
            msg.setFocusable(true);
            msg.setFocusableInTouchMode(true);
            msg.requestFocus();
            msg.requestFocusFromTouch();
            msg.setSelection(msg.getText().length());
        }
        // 1000L * 60 gives a 60000 ms countdown that ticks every 1000 ms, which is 60 one-second
        // ticks tied to tvSend; it is created here but started only when a code send succeeds.
        timerUtil = new CountTimerUtil(1000L * 60, 1000L, tvSend);
    }

    private CountTimerUtil timerUtil;

    @Override
    protected int getContentView() {
        return R.layout.find_pwd;
    }

    @SuppressWarnings("unused")
    public void OnClick_Send() {
        // The number is checked before any request, so an invalid phone shows a toast and no
        // loading view appears.
        if (!Utils.isPhone(phone.getText().toString())) {
            toast("请输入正确手机号码");
            return;
        }
        new SendMessageTask().send();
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
        public void onNormal(SendMessageCommonResponse ret) {
            // The countdown starts only on a normal response, so it does not start after a failed
            // send.
            timerUtil.start();
            toast(ret.getResultString());
        }

        @Override
        protected BaseRequest getRequest() {
            // The phone field is read when the request is built, not when the task object was
            // created.
            return new SendMessageCommonRequest(phone.getText().toString(), "F");
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    @SuppressWarnings("unused")
    public void OnTextChanged_isLogin() {
        checkSubmit();
    }

    @SuppressWarnings("unused")
    public void OnTextChanged_isLogin1() {
        checkSubmit();
    }

    /**
     * Whitespace-only input counts as empty, so "  " in either field keeps submit disabled.
     */
    private void checkSubmit() {
        if (TextUtils.isEmpty(phone.getText().toString().trim())
                || TextUtils.isEmpty(msg.getText().toString().trim())) {
            tv_submit .setEnabled(false);
        } else {
            tv_submit .setEnabled(true);
        }

    }

    @SuppressWarnings("unused")
    public void OnClick_submit() {
        if (!Utils.isPhone(phone.getText().toString())) {
            toast("请输入正确手机号码");
            return;
        }

        // Only msg is checked here because the phone has already passed the isPhone test above.
        if (!Utils.VerifyNotEmptyAndShowToast(new EditText[]{msg}))
            return;
        new ForgetPwdTask(phone.getText().toString(), msg.getText().toString()).send();

    }

    private class ForgetPwdTask extends AsyncHttpTask<ForgetPwdResponse> {

        /**
         * uCode holds the phone text and sCode holds the message text, in the order OnClick_submit
         * passes them.
         */
        private String uCode;
        private String sCode;

        public ForgetPwdTask(String uCode, String sCode) {
            this.uCode = uCode;
            this.sCode = sCode;
        }

        @Override
        public void onNormal(ForgetPwdResponse ret) {
            super.onNormal(ret);
            // If the screen is already finishing when the response arrives, the reset screen is
            // not opened.
            if (isFinishing())
                return;
            // Request code 1000 must match the check in onActivityResult for this screen to close
            // after the reset succeeds.
            startActivityForResult(RestPwdActivity.createIntent(activity, ret.getVcode(), ret.getUcode()), 1000);
        }

        @Override
        protected BaseRequest getRequest() {
            return new ForgetPwdRequest(uCode, sCode);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user backing out of the reset screen, keeps
        // this screen open.
        if(resultCode !=Activity.RESULT_OK)
            return;
        if(requestCode ==1000){
            OkFinish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a countdown that is still running when the screen is destroyed;
        // the null check covers the case where initView never created the timer.
        if (timerUtil != null)
            timerUtil.cancel();
        super.onDestroy();
    }
}
