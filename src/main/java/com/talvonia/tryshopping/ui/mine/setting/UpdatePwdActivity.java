/*
 * Changes the account password after checking the new one against a rule chosen from a config
 * fetched at startup. The config picks either the simple rule (6–20 letters or digits) or the
 * complex one (8–20 characters with a digit, a lowercase and an uppercase letter), and the
 * matching hint is shown. OnClick_Pwd validates the inputs and runs UpdatePwdTask. On success that
 * task logs out, clears the stored IM token and opens the login screen.
 */
package com.talvonia.tryshopping.ui.mine.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.mine.UpdatePwdRequest;
import com.talvonia.tryshopping.entity.response.mine.UpdatePwdResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.Hash;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.LoginActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_DataLine_type5;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_Type5;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XRegexUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Map;

public class UpdatePwdActivity extends BaseActivity {

    EditText mobile;
    EditText loginWord;
    EditText loginWordConfirm;
    TextView tv_pswTip;

    public static Intent createIntent(Context context) {
        return new Intent(context, UpdatePwdActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.setting_update_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("修改密码");
        getPwdConfig();
    }

    /**
     * Stays false until a config reply says otherwise, so a failed or empty fetch leaves the
     * simple rule in force.
     */
    private boolean isComplexPwd;
    /**
     * 提交
     */


    public void OnClick_Pwd() {

         if (!Utils.VerifyNotEmptyAndShowToast(mobile, loginWord, loginWordConfirm))
            return;


        // Compares the raw text, so a difference in case or spacing counts as a mismatch.
        if (!loginWord.getText().toString().equals(loginWordConfirm.getText().toString())) {
            toast("两次密码输入不一致");
            return;
        }

        // Length and pattern checks use the confirm field, which equals loginWord once the check
        // above has passed.
        int num = loginWordConfirm.getText().toString().length();
        if (isComplexPwd) {
            String word = loginWordConfirm.getText().toString();
            // Example: "abcdefg1" has 8 characters and a digit but no uppercase letter, so it is
            // rejected; "Abcdefg1" passes.
            if (num < 8 || num > 20 || !XRegexUtils.check(word, ".*[0-9]+.*") || !XRegexUtils.check(word, ".*[a-z]+.*") || !XRegexUtils.check(word, ".*[A-Z]+.*")) {
                toast("请输入8~20位包括字母和数字，字母必须包含大小写组合的密码");
                return;
            }
        } else {
            // For example, "abc12" has 5 characters and is rejected here.
            if( num<6|| num>20){
                toast("请输入6~20位英文字母或数字的密码");
                return;
            }


            if (!XRegexUtils.check(loginWordConfirm.getText().toString(), "[0-9a-zA-Z]*")) {
                toast("请输入英文字母或数字的密码");
                return;
            }
        }

        new UpdatePwdTask().send();
    }

    private void getPwdConfig() {
        showLoading();
        // Only the first DataLine entry of this config reply is read.
        apii.getConfigType5(activity, 1, "facedetect", new XResponseListener2<Response_Type5>() {

            @Override
            public void succeed(Response_Type5 response, Map<String, String> headMap) {
                dismissLoading();
                // A null or empty DataLine leaves isComplexPwd and the tip text unchanged.
                if (response.DataLine != null && response.DataLine.size() > 0) {
                    Bean_DataLine_type5 bean = response.DataLine.get(0);
                    // Only a numeric value of exactly 1 turns on the complex rule, so "1" gives
                    // true and "2" gives false.
                    isComplexPwd = XNumberUtils.string2Double(bean.extvalue2) == 1;

                    if (isComplexPwd) {
                        tv_pswTip.setText(Html.fromHtml("密码由<font color=\"#666666\">8-20</font>位英文字母或数字组成，字母必须包含大小写组合"));
                    } else {
                        tv_pswTip.setText(Html.fromHtml("密码由<font color=\"#666666\">6-20</font>位英文字母或数字组成"));
                    }
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                dismissLoading();
                toast(errorMessage);
            }
        });
    }

    private class UpdatePwdTask extends AsyncHttpTask<UpdatePwdResponse> {
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(UpdatePwdResponse response) {
            super.onNormal(response);
            toast("密码修改成功，请重新登陆");
            // The old credentials no longer apply, so the session is ended and the login screen
            // opened before this screen finishes.
            LoginManager.logout();
            startActivity(LoginActivity.createIntent(activity));
            PreferenceUtil.setString("IM_TOKEN",null);
            finish();
        }

        @Override
        protected BaseRequest getRequest() {
            // Each of the three field values goes through Hash.md5 before the request is built.
            return new UpdatePwdRequest(Hash.md5(mobile.getText().toString()), Hash.md5(loginWord.getText().toString()), Hash.md5(loginWordConfirm.getText().toString()));
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }


}
