package com.talvonia.tryshopping.x_ui.mine.setting;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.UserPrivacyAgreeActivity;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;

/**
 * 关于版本
 *
 */
public class AboutTalvoniaYunActivity extends XBaseActivity {

    @Override
    public int getContentView() {
        return R.layout.a_act_about_talvonia_yun;
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("关于" + getString(R.string.app_name));

        setTextView(R.id.tv_version, "v" + api.getAppVersionName());
        // The year is formatted from the current date as yyyy, so the line changes each year
        // without a code change.
        setTextView(R.id.tv_time, String.format("示例软件公司\nCopyright@2014-%s EXAMPLESOFT", XDateUtils.getStringOfCurrent("yyyy")));

        boolean isReceiveCustomeMsg = XSharePreferencesUtils.getBoolean(LoginManager.getUserCode() + "SP_isReceiveCustomMsg", true);//默认接收
        ((Switch) getItemView(R.id.sw_receive_customMsg)).setChecked(isReceiveCustomeMsg);
        ((Switch) getItemView(R.id.sw_receive_customMsg)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    XSharePreferencesUtils.saveValues(new String[]{LoginManager.getUserCode() + "SP_isReceiveCustomMsg"}, new Object[]{true});
                } else {
                    XSharePreferencesUtils.saveValues(new String[]{LoginManager.getUserCode() + "SP_isReceiveCustomMsg"}, new Object[]{false});
                }
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.layout_officialWebsite, R.id.layout_weChat, R.id.layout_checkUpdate, R.id.layout_user_service, R.id.layout_user_privacy, R.id.layout_user_privacy};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_checkUpdate:
                apii.checkForUpdateApp(false);
                break;
            case R.id.layout_officialWebsite:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://www.examplesoft.example");
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.layout_weChat:
                showWeChatDialog();
                break;
            // The service and privacy rows open the same screen and differ only in the trailing
            // argument, 0 for the service row and 1 for the privacy row.
            case R.id.layout_user_service:
                startActivityWithAnim(UserPrivacyAgreeActivity.class, false, 0);
                break;
            case R.id.layout_user_privacy:
                startActivityWithAnim(UserPrivacyAgreeActivity.class, false, 1);
                break;

        }
    }

    private void showWeChatDialog() {
        View view = api.getView(activity, R.layout.d_dlg_about_talvonia_yun);
        // The window background is set to transparent below, so only what the inflated layout
        // draws is visible.
        final androidx.appcompat.app.AlertDialog dlg = new androidx.appcompat.app.AlertDialog.Builder(this).create();
        dlg.setView(view);
        view.findViewById(R.id.tv_copy_title).setOnClickListener(v -> {
            api.copyTextToSystemClipboard("Examplesoft");
            toast("复制成功");
            // The text is copied before the launch is attempted, so it stays on the clipboard even
            // when the launch fails.
            gotoWeChat();
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dlg.dismiss());
        if (dlg.getWindow() != null) {
            dlg.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        dlg.show();
    }

    private void gotoWeChat() {
        try {
            // An explicit component is used, so a missing package raises
            // ActivityNotFoundException, which is caught and turned into a toast instead of a
            // crash; FLAG_ACTIVITY_NEW_TASK opens the other app in its own task.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            toast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }
}
