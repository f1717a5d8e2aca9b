/*
 * Shows the service agreement or the privacy policy as plain text, read from the app's assets
 * folder "talvonia_cloud_privacy".
 */
package com.talvonia.tryshopping.x_ui;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

import hyl.xsdk.sdk.api.android.utils.XFileUtils;

/**
 * 用户服务协议 和 隐私协议
 */
public class UserPrivacyAgreeActivity extends XBaseActivity {
    int type;

    @Override
    public void setView() {
        // Extra "0" defaults to 0. A value of 0 selects the service agreement; any other value
        // selects the privacy policy.
        type = getIntent().getIntExtra("0",0);
        String info;
        if (type==0){
            setXTitleBar_CenterText("服务协议");
            // Both documents are read as UTF-8 and put in tv_msg as one string.
            info = XFileUtils.getStringWithAssetsFile(activity,"talvonia_cloud_privacy","talvonia_cloud_user_service.txt","utf-8");
        }else {
            setXTitleBar_CenterText("隐私协议");
            info = XFileUtils.getStringWithAssetsFile(activity,"talvonia_cloud_privacy","talvonia_cloud_privacy.txt","utf-8");
        }
        setTextView(R.id.tv_msg,info);
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_user_privacy_agree;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }
}
