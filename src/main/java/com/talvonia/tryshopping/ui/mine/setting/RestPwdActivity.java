/*
 * Runs the second step of password recovery. initView reads vCode and uCode, passed in through
 * createIntent, and shows the password rule. The text handlers keep submit enabled only while both
 * password fields are non-blank. OnClick_Sub checks that both entries are filled, equal and meet
 * the rule, then sends RestPwdTask with MD5 hashes of the entries plus uCode and vCode. A normal
 * response calls OkFinish; FindPwdActivity closes itself only when this screen returns RESULT_OK.
 */
package com.talvonia.tryshopping.ui.mine.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.mine.RestPwdRequest;
import com.talvonia.tryshopping.entity.response.mine.RestPwdResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.Hash;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import hyl.xsdk.sdk.api.android.utils.XRegexUtils;

public class RestPwdActivity extends BaseActivity {
    /**
     * Both are filled from the intent extras in initView and passed unchanged to RestPwdRequest;
     * they are null if the extras were not supplied.
     */
    private String vCode;
    private String uCode;

    public static Intent createIntent(Context ctx, String vCode, String uCode) {
        Intent mIntent = new Intent(ctx, RestPwdActivity.class);
        mIntent.putExtra("vCode", vCode);
        mIntent.putExtra("uCode", uCode);
        return mIntent;
    }

    EditText pwd;
    EditText loginPwd;
    TextView tv_pswTip;
    TextView tv_submit;

    @Override
    protected void initView() {
        super.initView();

        setTitle("重置密码");
        Intent intent = getIntent();
        vCode = intent.getStringExtra("vCode");
        uCode = intent.getStringExtra("uCode");
        // Html.fromHtml renders the 8-20 range in the given grey inside the tip text.
        tv_pswTip.setText(Html.fromHtml("密码由<font color=\"#666666\">8-20</font>位英文字母或数字组成，字母必须包含大小写组合"));

    }

    @SuppressWarnings("unused")
    public void OnTextChanged_isLogin() {
        checkSubmit();
    }

    @SuppressWarnings("unused")
    public void OnTextChanged_isLogin1() {
        checkSubmit();
    }

    private void checkSubmit() {
        if (TextUtils.isEmpty(pwd.getText().toString().trim())
                || TextUtils.isEmpty(loginPwd.getText().toString().trim())) {
            tv_submit.setEnabled(false);
        } else {
            tv_submit.setEnabled(true);
        }
    }

    @SuppressWarnings("unused")
    public void OnClick_Sub() {
        String password= pwd.getText().toString();
        String rPassword=loginPwd.getText().toString();

        // Emptiness is checked first, so the mismatch and rule messages never appear for a blank
        // field.
        if (!Utils.VerifyNotEmptyAndShowToast( pwd, loginPwd))
            return;

        // The comparison is exact, so a trailing space in only one field counts as a mismatch.
        if(!password.equals(rPassword)){
            toast("两次密码输入不一致");
            return;
        }

        // Example: "abcDEF12" has length 8 and contains a digit, a lowercase and an uppercase
        // letter, so it passes; "abcdefg12" fails because it has no uppercase letter, and any
        // 21-character value fails on length before the patterns matter.
        int len =rPassword.length();

        // 8-20 characters with at least one digit, one lowercase and one uppercase letter
        if(len<8||len>20||!XRegexUtils.check(rPassword, ".*[0-9]+.*")||!XRegexUtils.check(rPassword, ".*[a-z]+.*")
                ||!XRegexUtils.check(rPassword, ".*[A-Z]+.*")){
            toast("请输入8~20位包括字母和数字，字母必须包含大小写组合的密码");
            return;
        }
        // Only hashes leave the screen; since the two entries are equal at this point, both hash
        // arguments carry the same digest.
        new RestPwdTask(Hash.md5(password),Hash.md5(loginPwd.getText().toString()),uCode,vCode).send();

    }


    @Override
    protected int getContentView() {
        return R.layout.rest_pwd;
    }

    private class RestPwdTask extends AsyncHttpTask<RestPwdResponse> {

        private String password;
        private String rPassword;
        private String uCode;
        private String vCode;

        public RestPwdTask(String password, String rPassword, String uCode, String vCode) {
            this.password = password;
            this.rPassword = rPassword;
            this.uCode = uCode;
            this.vCode = vCode;
        }

        @Override
        public void onNormal(RestPwdResponse ret) {
            // Only a normal response closes this screen through OkFinish, so after a failure the
            // screen stays open for another attempt.
            super.onNormal(ret);
            OkFinish();
        }

        @Override
        protected BaseRequest getRequest() {
            return new RestPwdRequest(password, rPassword, uCode, vCode);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onStart() {
            // Unlike the tasks in FindPwdActivity, this task calls the base onStart and onFinish
            // before showing or hiding the loading view.
            super.onStart();
            showLoading();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            dismissLoading();
        }
    }
}
