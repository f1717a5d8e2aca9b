/*
 * Welcome screen with a 2000 ms delay value, after which gotoActivity sends the user to the main
 * or login screen, and one client type goes to a Flutter entry instead. Login state is judged one
 * of two ways: when the application has an interceptor, both a stored access token and a group id
 * must be present in shared preferences; otherwise a token id held in XTempData must be non-empty.
 * Tapping iv_app_ium skips the wait and goes straight to login.
 */
package com.talvonia.tryshopping.ui;

import android.text.TextUtils;
import android.view.View;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;

import hyl.xreabam_operation_api.base.TalvoniaConstants;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.operation.base.XTempData;
import hyl.xsdk.sdk.framework.view.activity.XActivity_Welcome;

public class WelcomeActivity extends XActivity_Welcome
{

    @Override
    public long setDelayMillis() {
        return 2000;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_welcome;
    }

    @Override
    public void gotoActivity()
    {
        // Checked first, so this client never reaches the login checks.
        if (App.curClient.equals(App.Client_analyse)){
            App.goToFlutter(activity, App.curClient);
            return;
        }
        boolean isLogined = false;
        if(((App)this.getApplication()).getOKHttpApplicationInterceptor()!=null){
            String accessToken =  XSharePreferencesUtils.getString(TalvoniaConstants.SP_Talvonia_AccessToken);
            String groupId =  XSharePreferencesUtils.getString(TalvoniaConstants.SP_Talvonia_GroupId);
            // Both values must be non-empty; for example, a stored token with an empty group id
            // still leads to the login screen.
            if(!XStringUtils.isEmpty(accessToken) && !XStringUtils.isEmpty(groupId)){
                isLogined = true;
            }
            if(isLogined){
                this.startActivityWithAnim(App.getMainClass(),true);
            }else{
                this.startActivityWithAnim(App.getLoginClass(),true);
            }
        }else{
            if(TextUtils.isEmpty(XTempData.getTokenId())){
                this.startActivityWithAnim(App.getLoginClass(),true);
            }else {
                this.startActivityWithAnim(App.getMainClass(),true);
            }

        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.iv_app_ium};
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_app_ium:
                // Clears every pending callback and message on xWeakHandler, so any delayed
                // navigation queued there does not run after this tap.
                xWeakHandler.removeCallbacksAndMessages(null);
                startActivityWithAnim(App.getLoginClass(),true);
                break;
        }
    }

}
