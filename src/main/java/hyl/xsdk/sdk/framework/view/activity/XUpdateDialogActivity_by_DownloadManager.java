/*
 * Shows an app update prompt whose content comes from intent extras keyed "0" to "5". Types 0 and
 * 1 fill in the message, an optional version line and the OK and cancel labels. Any other type,
 * including a missing one, starts the download straight away. The OK and cancel buttons send
 * broadcasts whose actions are the app name followed by a constant, and then close the screen.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.text.TextUtils;
import android.view.View;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XConstants;

/**
 * 应用更新提示界面,通过广播通知下载新版本或不更新当前版本
 */
public class XUpdateDialogActivity_by_DownloadManager extends XActivity_transparent_insteadOf_Dialog_PopWindow {
    public int updateType;
    public String message;
    public int serviceVersionCode;
    public String serviceVersionName;
    public String ok,cancel;

    @Override
    public int getContentView() {
        return R.layout.x_layout_general_update_app_activity_instendof_dialog_by_downloadmanager;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_warn_dialog_ok,R.id.tv_warn_dialog_cancel,R.id.tv_update_hide};
    }

    @Override
    public void initView() {
        setView();
        // Missing int extras read as -1, so an intent without key "0" takes the download branch at
        // once.
        updateType=getIntent().getIntExtra("0",-1);
        message=getIntent().getStringExtra("1");
        serviceVersionCode=getIntent().getIntExtra("2",-1);
        serviceVersionName=getIntent().getStringExtra("3");
        ok=getIntent().getStringExtra("4");
        cancel=getIntent().getStringExtra("5");
        L.sdk("updateType="+updateType);
        if(updateType==0||updateType==1){
            // An empty or missing message returns early. The update layout is already visible from
            // setView, but its texts and buttons stay as the layout defines them.
            if(TextUtils.isEmpty(message))return;
            // 有更新并且显示
            L.sdk("message="+message);
            setTextView(R.id.tv_message,message);
            // The version line appears only when a version code was passed, but it shows the
            // version name, not the code.
            if(serviceVersionCode!=-1){
                getTextView(R.id.tv_message2).setVisibility(View.VISIBLE);
                setTextView(R.id.tv_message2,"版本:"+ serviceVersionName);
            }else {
                getTextView(R.id.tv_message2).setVisibility(View.GONE);
            }
            // Each button is shown only when its label is non-empty; an empty label hides that
            // button.
            if(!TextUtils.isEmpty(ok)){
                getTextView(R.id.tv_warn_dialog_ok).setVisibility(View.VISIBLE);
                setTextView(R.id.tv_warn_dialog_ok,ok);
            }else {
                getTextView(R.id.tv_warn_dialog_ok).setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(cancel)){
                getTextView(R.id.tv_warn_dialog_cancel).setVisibility(View.VISIBLE);
                setTextView(R.id.tv_warn_dialog_cancel,cancel);
            }else {
                getTextView(R.id.tv_warn_dialog_cancel).setVisibility(View.GONE);
            }
        }else {
            L.sdk("静默升级 start to download app;");
            downloadApp();
        }
    }

    private void setView() {
        setXTitleBar_Hide();
        setVisibility(R.id.layout_update_dialog, View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int viewId=v.getId();
        // OK sends the download broadcast first, then the broadcast not to update this version,
        // and then closes the screen.
        if(viewId==R.id.tv_warn_dialog_ok){
            downloadApp();
            notUpdateCurrentVersion();
            finish();
        }else if(viewId==R.id.tv_warn_dialog_cancel){
            // 不再更新此版本
            notUpdateCurrentVersion();
            finish();
        }
    }

    public void downloadApp(){
        // Prefixing the action with the app name means the broadcast only matches receivers
        // registered for this app's name plus the same constant.
        api.sendBroadcastSerializable(api.getAppName()+ XConstants.Broadcast_Action_To_Download_CurrentVersion_App);
    }

    public void notUpdateCurrentVersion(){
        api.sendBroadcastSerializable(api.getAppName()+ XConstants.Broadcast_Action_Not_To_Update_CurrentVersion_App);
    }
}
