/*
 * Shows one notice passed in as a TaskBean: its title, its date and its HTML intro, loaded into a
 * WebView. If the notice's status is not "Y", it calls systemNotifyRead with a loading indicator
 * and hides the indicator when the call returns. Both exits, the back key and the title-bar left
 * icon, send the SystemNotifyList update broadcast before finishing, so the list screen can
 * reload.
 */
package com.talvonia.tryshopping.x_ui.msg;

import android.view.View;
import android.webkit.WebView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.TaskBean;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XJsoupUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;

public class SystemNotifyDetailActivity extends XBaseActivity {


    TaskBean item;

    @Override
    public void setView() {
        // Callers must put a TaskBean under extra key "0". The lines below read its fields with no
        // null check.
        item = (TaskBean) getIntent().getSerializableExtra("0");
        setXTitleBar_CenterText("消息详情");
        setTextView(R.id.tv_title,item.title);
        setTextView(R.id.tv_date,item.createDate);
        WebView webView = (WebView) getItemView(R.id.wv);
        // The intro HTML goes through XJsoupUtils.setImgFixMaxWidth before it is loaded, not
        // straight into the WebView.
        api.loadHtmlTextToWebView(webView, XJsoupUtils.setImgFixMaxWidth(item.taskIntro));

        // The literal is the receiver, so a null status falls to the else branch. The compare
        // ignores case, so "y" also counts as read.
        if("Y".equalsIgnoreCase(item.status)){
            //已读
        }else{//未读  去标为已读
            showLoad();
            apii.systemNotifyRead(activity, item.trId, new XResponseListener<BaseResponse_Reabam>() {
                @Override
                public void succeed(BaseResponse_Reabam talvonia) {
                    // On success only the loader is hidden. item.status keeps its old value.
                    hideLoad();
                }

                @Override
                public void failed(int tag, String msg) {
                    hideLoad();
                    // On failure the server message is shown, and the screen stays open with the
                    // content already loaded.
                    toast(msg);
                }
            });
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_system_notify_detail;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onBackPressed() {
        // The broadcast goes before finish, exactly as the title-bar back in onClick does, so both
        // exit paths notify the list the same way.
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_SystemNotifyList_update);
        finish();
    }

    @Override
    public void onClick(View v) {
        if(v.getId()== R.id.x_titlebar_left_iv){
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_SystemNotifyList_update);
            finish();
        }
    }
}
