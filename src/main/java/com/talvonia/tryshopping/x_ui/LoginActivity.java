/*
 * Runs the login screen: it restores the last user name and any remembered password, and enables
 * the submit button only while both fields hold text. On submit it checks input and the agreement
 * checkbox, then sends the user name and MD5-hashed password to getPlatformList. It picks a
 * platform login type from the result, stores the credentials and hands the login to LoginUtils.
 * getUserAuthStatus saves the returned profile and retail settings, sends refresh broadcasts and
 * sets the token, then getHandoverSetInfo saves the handover mode and goToActivity opens the main
 * screen. The view fields are filled by LoginActivity$$ViewBinder before its handlers can be
 * called.
 */
package com.talvonia.tryshopping.x_ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.response.common.LoginInfoResponse;
import com.talvonia.tryshopping.ui.RegisterActivity;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.ui.mine.setting.FindPwdActivity;
import com.talvonia.tryshopping.util.Hash;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.LoginUtils;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.login.Bean_configRetailOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.custom_template.Response_getHandoverSetInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.login.Bean_platform_info;
import com.talvonia.tryshopping.xsdkoperation.entity.login.Response_getPlatformList;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XApiTestChangeUrlActivity;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.activity.XActivity;

import java.util.Map;

/**
 * 登录页面
 */
public class LoginActivity extends XBaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, Android_API.PermissionGrant {
    /**
     * Request code for the register screen, matched again in onActivityResult.
     */
    private final int REGISTER = 1000;

    /**
     * Filled in setView from the package manager; stays null if that lookup throws.
     */
    private String appVersion;
    /**
     * Kept as a field so the dialog's own click listener can dismiss it.
     */
    AlertDialog alertDialog_agree;

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }


    @Override
    public int getContentView() {
        return R.layout.a_activity_login;
    }

    /**
     * No ids are registered through the base class; clicks arrive through the listeners set by the
     * view binder.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void setView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);//禁止截屏
        setXTitleBar_Hide();
        String brand = api.getDeviceBRAND();
        String model = api.getDeviceMODEL();
        String manufacturer = api.getDeviceMANUFACTURER();
        L.sdk("-----------------brand=" + brand);
        L.sdk("-----------------model=" + model);
        L.sdk("-----------------MANUFACTURER=" + manufacturer);

        // Both keys are written by loginOn, and "password" holds text only when "remember" was
        // ticked at the last login.
        String user = PreferenceUtil.getString("log_user");
        String password = PreferenceUtil.getString("password");
        // A saved user name means only the password is left to type, so focus moves straight to
        // the password field.
        if (!"".equals(user)) {
            this.pwd.setFocusable(true);
            this.pwd.setFocusableInTouchMode(true);
            this.pwd.requestFocus();
            this.pwd.requestFocusFromTouch();
            this.pwd.setSelection(this.pwd.getText().length());
        }
        mobile.setText(user);
        // The remember box mirrors whether a password was saved: a stored password ticks it and
        // fills the field, otherwise it starts unticked.
        if (StringUtil.isNotEmpty(password)) {
            cb_remember.setChecked(true);
            this.pwd.setText(password);
        } else {
            cb_remember.setChecked(false);
        }

        if (mobile.getText().toString().length() > 0) {// 返回进来页面时
            del.setVisibility(View.VISIBLE);
        }
        // Pressing Done on the password field submits through editorActionListener.
        this.pwd.setOnEditorActionListener(editorActionListener);

        // Only in the debug package: each logo tap adds to clickCount, so the sixth tap and every
        // later one open the URL-switch screen, because the count is never reset.
        if (api.getAppPackageName().equalsIgnoreCase("debug.com.talvonia.tryshopping")) {
            findViewById(R.id.iv_logo).setTag("XFreeClick");
            findViewById(R.id.iv_logo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickCount++;
                    if (clickCount > 5) {
                        api.startActivitySerializable(activity, XApiTestChangeUrlActivity.class, false);
                    }
                }
            });
        }

        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // This activity is passed as the permission callback; its onPermissionGranted does
        // nothing.
        api.requestMultiPermissions(this, this);
    }

    private int clickCount = 0;

    /**
     * Setting the text to empty also fires the mobile watcher, which hides del again and disables
     * submit.
     */
    public void OnClick_Del() {
        mobile.setText("");
        del.setVisibility(View.GONE);
        mobile.setFocusable(true);
        mobile.setFocusableInTouchMode(true);
        mobile.requestFocus();
    }

    /**
     * The trailing 0 is passed to UserPrivacyAgreeActivity for the service link; the privacy link
     * below passes 1.
     */
    public void OnClick_tv_user_service() {
        api.startActivitySerializable(activity, UserPrivacyAgreeActivity.class, false, 0);
    }

    public void OnClick_tv_user_privacy() {
        api.startActivitySerializable(activity, UserPrivacyAgreeActivity.class, false, 1);
    }

    /**
     * The delete icon follows the raw mobile text, while only the password is trimmed for the
     * submit check. For example, mobile " " with password "a" shows del and enables submit.
     */
    public void OnTextChanged_ShowDel() {
        String mobile2 = mobile.getText().toString();
        if (mobile2.length() > 0) {
            del.setVisibility(View.VISIBLE);
        } else {
            del.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(mobile2) || TextUtils.isEmpty(pwd.getText().toString().trim())) {
            tv_submit.setEnabled(false);
        } else {
            tv_submit.setEnabled(true);
        }
    }

    /**
     * Trims both fields, so here mobile " " keeps submit disabled, unlike OnTextChanged_ShowDel.
     */
    public void OnTextChanged_isLogin() {
        if (TextUtils.isEmpty(mobile.getText().toString().trim()) || TextUtils.isEmpty(pwd.getText().toString().trim())) {
            tv_submit.setEnabled(false);
        } else {
            tv_submit.setEnabled(true);
        }
    }

    /**
     * Checks run in order: user name, password, then agreement. The first that fails shows its
     * message and stops, and those empty checks do not trim.
     */
    public void OnClick_Submit(){
        api.hideSoftKeyboard(activity);

        if (TextUtils.isEmpty(mobile.getText())) {
            toast("请输入用户名称");
            return;
        }
        if (TextUtils.isEmpty(pwd.getText())) {
            toast("请输入密码");
            return;
        }

        if (!cb_agree.isChecked()) {
            // The positive button only ticks cb_agree; the user must tap submit again to continue.
            alertDialog_agree = api.createAlertDialog(activity, "提示", "请勾选阅读并同意《" + "服务协议" + "》和《" + "隐私协议" + "》！", "已阅读并同意", "关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog_agree.dismiss();
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            cb_agree.setChecked(true);
                            break;
                        default:
                            break;
                    }
                }
            });
            alertDialog_agree.show();
            return;
        }
        // A different user from the last saved one clears StockUtil before the platform lookup.
        if (!PreferenceUtil.getString("log_user").equals(mobile.getText().toString())) {
            StockUtil.clearAll();
        }
        getPlatformList();
    }

    /**
     * Returns true only for Done, which consumes the action after hiding the keyboard and
     * submitting; other actions fall through to the default handling.
     */
    TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            OnClick_Submit();
            return true;
        }
        return false;
    };

    /**
     * The password is cleared before registering; on an OK result the "item" extra becomes the new
     * user name.
     */
    public void OnClick_Register() {
        pwd.setText("");
        startActivityForResult(RegisterActivity.createIntent(activity), REGISTER);
    }

    public void OnClick_Rest() {
        startActivity(FindPwdActivity.createIntent(activity, mobile.getText().toString()));
    }

    /**
     * Package-visible so LoginActivity$$ViewBinder can assign them; they are null after unbind.
     */
    EditText mobile;
    EditText pwd;
    ImageView del;
    LinearLayout submit;
    TextView restPwd;
    TextView tv_submit;
    TextInputLayout til_mobile;
    CheckBox cb_remember;
    CheckBox cb_agree;

    private boolean isFlag = false;

    /**
     * Non-OK results, such as a cancelled register screen, are ignored before the request code is
     * checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REGISTER:
                mobile.setText(data.getStringExtra("item"));
                break;
        }
    }

    /**
     * Stores the user name in both preference stores and the MD5 password for the SDK. The plain
     * password is replaced with null when remember is unticked. The login then continues through
     * LoginUtils with the type picked in getPlatformList.
     */
    private void loginOn(final String loginType) {
        String user = mobile.getText().toString();
        String password = this.pwd.getText().toString();
        PreferenceUtil.setString("log_user", user);
        PreferenceUtil.setString("password", cb_remember.isChecked() ? password : null);
        XSharePreferencesUtils.saveString("X_LoginName", user);
        XSharePreferencesUtils.saveString("X_LoginPassword", Hash.md5(password));
        LoginUtils utils = new LoginUtils(activity, "login");
        utils.doLogin((XActivity) activity, loginType, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    /**
     * The request sends the user name and MD5-hashed password. Every failure path hides the loader
     * and shows a toast, but the loginOn path leaves it showing while LoginUtils continues.
     */
    private void getPlatformList() {
        showLoad();
        apii.getPlatformList(activity, mobile.getText().toString(),
                Hash.md5(pwd.getText().toString()),
                new XResponseListener2<Response_getPlatformList>() {
                    @Override
                    public void succeed(Response_getPlatformList _response, Map<String, String> map) {
                        // A null response, null list or empty list all count as having no
                        // authorised platform.
                        if (_response == null || _response.data == null || _response.data.size() == 0) {
                            hideLoad();
                            toast("当前账户没有已授权的平台，请检查账户信息！");
                        } else {
                            // 默认登录第一个平台
                            String type = LoginUtils.getLoginType(_response.data.get(0).sysNo);
                            // Example: with platforms [A, B] and App.curClient equal to B's login
                            // type, the loop switches to B; with no match the first entry's type
                            // stays.
                            if (!TextUtils.isEmpty(App.curClient)) {
                                // 已设置当前客户端时，优先登录与之匹配的平台
                                for (Bean_platform_info bean : _response.data) {
                                    String type2 = LoginUtils.getLoginType(bean.sysNo);
                                    if (App.curClient.equals(type2)) {
                                        type = type2;
                                        break;
                                    }
                                }
                            }
                            // An empty type from getLoginType means no usable platform, which gets
                            // the same toast as an empty list.
                            if (!TextUtils.isEmpty(type)) {
                                loginOn(type);
                            } else {
                                hideLoad();
                                toast("当前账户没有已授权的平台，请检查账户信息！");
                            }
                        }
                    }

                    @Override
                    public void failed(String errCode, String errMsg) {
                        hideLoad();
                        toast(errMsg);
                    }
                });
    }

    /**
     * A null response only hides the loader and returns, so no settings are saved and the screen
     * does not change.
     */
    public void getUserAuthStatus() {
        showLoad();
        apii.getUserAuthStatus(activity, new XResponseListener<LoginInfoResponse>() {
            @Override
            public void succeed(LoginInfoResponse _response) {
                hideLoad();
                if (_response == null) return;
                LoginManager.setSessionToken(_response.getTokenId());
                LoginManager.setUserAudit(_response.getUserStatus());
                LoginManager.setCompanyId(_response.getCompanyId());
                LoginManager.setCompanyName(_response.getCompanyName());
                LoginManager.setGroupName(_response.getGroupName());
                LoginManager.setImageUrl(_response.getHeadImageUrl());
                LoginManager.setUserType(_response.getUserType());
                LoginManager.setUserTypeName(_response.userTypeName);
                LoginManager.setLongitude(_response.getLongitude());
                LoginManager.setLatitude(_response.getLatitude());
                LoginManager.setSex(_response.getSex());
                LoginManager.save();
                // Some of the profile is copied into PreferenceUtil under fixed keys besides being
                // saved in LoginManager.
                PreferenceUtil.setString("AUDIT", _response.getUserStatus());
                PreferenceUtil.setString("COMPANYNAME", _response.getCompanyName());
                PreferenceUtil.setString("GROUPNAME", _response.getGroupName());
                PreferenceUtil.setString("userImage", _response.getHeadImageUrl());
                PreferenceUtil.setString("companyQty", _response.getCompanyQty());
                PreferenceUtil.setString("groupId", _response.getGroupId());
                PreferenceUtil.setString("CompanyId", _response.getCompanyId());
                PreferenceUtil.setString("coursePath", _response.getCoursePath());
                // 零售配置（库存锁定等）
                if (_response.retailConfig != null) {
                    PreferenceUtil.setString("stockLock", _response.retailConfig.retailStockLockEnable + "");
                    PreferenceUtil.setString("refundReasonsEnable", _response.retailConfig.refundReasonsEnable + "");
                    PreferenceUtil.setString("cancelReasonsEnable", _response.retailConfig.cancelReasonsEnable + "");
                    PreferenceUtil.setString("notPayPendOrder", _response.retailConfig.notPayPendOrder + "");
                    PreferenceUtil.setString("notPayOrder", _response.retailConfig.notPayOrder + "");
                    PreferenceUtil.setString("partPayPendOrder", _response.retailConfig.partPayPendOrder + "");
                    PreferenceUtil.setString("notMealOrder", _response.retailConfig.notMealOrder + "");
                    // 更多配置
                    Bean_configRetailOrder bean = _response.retailConfig.configRetailOrder;
                    // The posting-date flags are written only when configRetailOrder is present;
                    // otherwise earlier stored values remain.
                    if(bean!=null){
                        PreferenceUtil.setBoolean("order_postingDate_modifiable", bean.orderPostingDateModifiable);
                        PreferenceUtil.setBoolean("refund_postingDate_modifiable", bean.refundPostingDateModifiable);

                    }
                }
                // Local broadcasts tell the manage, service, mine and find receivers to refresh;
                // the find broadcast carries an empty url extra.
                AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MANAGE_RECEIVER));
                AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.SERVICE_RECEIVER));
                AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MINE_RECEIVER));

                AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.Find_RECEIVER).putExtra("url", ""));
                // The token is set in the API client before the handover request, which is the
                // next call made.
                apii.saveAndInitTokenId(_response.getTokenId());
                getHandoverSetInfo();
            }

            @Override
            public void failed(int errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });

    }

    /**
     * Starts the main class as a new task with the back stack cleared, then finishes this screen.
     */
    private void goToActivity() {
        api.startActivityClearAndNewTaskParcelable(App.getMainClass());
        finish();
    }

    @Override
    public void onBackPressed() {
        // Leaving needs a second back press within 1500 ms.
        api.goBackToScreenByDoubleClick("再按一次退出.", 1500);
    }

    /**
     * Closing this screen without a logged-in session sends an "unlogin" broadcast.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!LoginManager.isLogin()) {
            AppBridge.sendLocalBroadcast(new Intent("unlogin"));
        }
    }

    /**
     * 获取交接班设置
     */
    private void getHandoverSetInfo() {
        // The handover pattern is saved only when both the response and its data are present, and
        // the main screen opens either way. A failed request shows a toast and stays on this
        // screen.
        showLoad();
        apii.getHandoverSetInfo(activity, new XResponseListener2<Response_getHandoverSetInfo>() {
            @Override
            public void succeed(Response_getHandoverSetInfo response, Map<String, String> map) {
                hideLoad();
                if (response != null && response.data != null) {
                    XSharePreferencesUtils.saveInt("SP_isCustomHandover", response.data.pattern);
                }
                goToActivity();
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

}
