/*
 * Acts as the settings hub: it shows the version state and the current language, opens the print,
 * scan, about, KaipiaoListActivity and language screens, and handles logout. The language screen
 * returns a name that is mapped, shown, applied to the app and followed by an activity restart.
 * Logout has two stages. A confirmation dialog sends LoginOutTask, and only its success path runs
 * the logOut callback built in setView. That callback clears the login state and token and opens
 * the login screen. Back and the title bar's left icon both open the main screen instead of just
 * closing.
 */
package com.talvonia.tryshopping.x_ui.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.common.LoginOutRequest;
import com.talvonia.tryshopping.entity.response.common.LoginOutResponse;
import com.talvonia.tryshopping.ui.mine.CommonWebviewActivity;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.kaipiao.KaipiaoListActivity;

import hyl.xreabam_operation_api.base.TalvoniaTempData;
import hyl.xsdk.sdk.api.operation.base.XTempData;

public class SettingActivity extends XBaseActivity {


    public interface LogOut {
        void logOut();
    }

    /**
     * Assigned in setView and called only from LoginOutTask.onNormal, so it is non-null once
     * setView has run.
     */
    private LogOut logOut;


    @Override
    public int getContentView() {
        return R.layout.a_activity_setting_index;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_version, R.id.ll_language, R.id.layout_print_setting, R.id.layout_check, R.id.ll_aboutUs,
                R.id.ll_kaipiao, R.id.iv_kaipiao_info
        };
    }

    TextView tvRed, tv_language;

    @Override
    public void setView() {
        setXTitleBar_CenterText("系统设置");
        logOut = () -> {
            LoginManager.logout();
            XTempData.setTokenId("");
            // The local login state and token are cleared before the login screen is started, and
            // the stored IM_TOKEN entry is cleared after that.
            api.startActivitySerializable(activity, App.getLoginClass(), true);
            PreferenceUtil.setString("IM_TOKEN", null);
        };
        // The new-version flag decides both the label text and the red dot, and onClick checks the
        // same flag, so the label and the click behaviour stay in step.
        if (TalvoniaTempData.tag_isHasNewVersion) {
            setTextView(R.id.tv_version, "发现新版本!");
            tvRed.setVisibility(View.VISIBLE);
        } else {
            setTextView(R.id.tv_version, "v" + api.getAppVersionName());
            tvRed.setVisibility(View.GONE);
        }
        tv_language.setText(api.getStringBySharedPreferences("SP_XLanguageDynamic", 0));

        View popView = api.getView(activity, R.layout.c_pop_kaipiao_info);
        // The popup's close icon and the space around it use this activity as their listener, so
        // their ids are handled in onClick next to the ids from getOnClickListenerViewIds.
        popView.findViewById(R.id.layout_kaipiao_space).setOnClickListener(this);
        popView.findViewById(R.id.iv_kaopiao_close).setOnClickListener(this);
        kaipiaoPop = api.createPopupWindowFullScreen(popView, true, true);

        // layout_top is hidden when the current client equals App.Client_mgr, and the about row is
        // hidden for one specific application id.
        setVisibility(R.id.layout_top, App.curClient.equals(App.Client_mgr) ? View.GONE : View.VISIBLE);
        setVisibility(R.id.ll_aboutUs, !api.getApplicationId().equals("baodao.com.talvonia.cloud") ? View.VISIBLE : View.GONE);
    }

    PopupWindow kaipiaoPop;

    @Override
    public void onBackPressed() {
        startActivityWithAnim(App.getMainClass(), true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_kaipiao_info:
                api.showAtLocationPopWindow(this, kaipiaoPop);
                break;
            case R.id.iv_kaopiao_close:
            case R.id.layout_kaipiao_space:
                kaipiaoPop.dismiss();
                break;
            case R.id.tv_version:
                if (TalvoniaTempData.tag_isHasNewVersion) {
                    // The stored server version code, keyed by app name plus
                    // ":serviceVersionCode", is set to 0 before the update check runs.
                    api.saveLongBySharedPreferences(api.getAppName() + ":serviceVersionCode", 0L);
                    apii.checkForUpdateApp(false);
                } else {
                    toast("当前已是最新版本!");
                }
                break;
            case R.id.ll_language:
                // The trimmed label text goes to LanguagesActivity so that it can tick the current
                // language.
                api.startActivityForResultSerializable(activity, LanguagesActivity.class, 222, tv_language.getText().toString().trim());
                break;
            case R.id.layout_print_setting:
                startActivityWithAnim(PrinterSettingActivity.class, false);
                break;
            case R.id.layout_check:
                startActivityWithAnim(ScanerSettingActivity.class, false);
                break;
            case R.id.ll_aboutUs:
                api.startActivitySerializable(activity, AboutTalvoniaYunActivity.class, false);
                break;
            case R.id.ll_kaipiao:
                api.startActivitySerializable(activity, KaipiaoListActivity.class, false);
                break;
            case R.id.x_titlebar_left_iv:
                startActivityWithAnim(App.getMainClass(), true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 222) {
                // The returned name is normalised: "Chinese" becomes "中文", "英文" becomes "English",
                // and any other value is passed unchanged to the label, the language change and
                // the restart.
                String result = data.getStringExtra("0");
                if (result.equals("Chinese")) {
                    result = "中文";
                } else if (result.equals("英文")) {
                    result = "English";
                }
                tv_language.setText(result);
                api.changeAppLanguage(result);
                api.restartActivityForChangeLanguage(activity, result);
            }
        }
    }


    public void OnClick_ShopsGuide() {
        startActivity(CommonWebviewActivity.createIntent(activity, "shopsGuide"));
    }


    public void OnClick_Out() {
        // Reached through the binder's debounced listener; only the dialog's listener sends the
        // logout request.
        AlertDialogUtil.show(activity, "是否确认退出登录？", (dialog, which) -> new LoginOutTask().send());
    }

    private class LoginOutTask extends AsyncHttpTask<LoginOutResponse> {

        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        public void onFinish() {
            hideLoad();
        }

        @Override
        public void onNormal(LoginOutResponse data) {
            // If the activity is finishing when the response arrives, logout is skipped; otherwise
            // it runs after a 100 ms delay through a new Handler.
            if (isFinishing()) return;
            new Handler().postDelayed(() -> logOut.logOut(), 100);
        }

        @Override
        protected BaseRequest getRequest() {
            return new LoginOutRequest();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

}
