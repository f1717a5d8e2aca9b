/*
 * Shows the update prompt that the DownloadManager update service launches, filling its text from
 * intent extras and turning button taps into app-wide broadcasts. initView requests two
 * permissions, hides the title bar, then reads the update type, message, version and cancel label.
 * Types 0 and 1 show the prompt, and any other type starts the download at once. The confirm
 * button broadcasts the download action and the close icon broadcasts the decline action, each
 * then finishing the activity. The service's receiver turns a decline into a saved version code,
 * so that version is not prompted again.
 */
package hyl.xreabam_operation_api.admin_assistant.update_app;

import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import hyl.xreabam_operation_api.R;
import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XConstants;
import hyl.xsdk.sdk.framework.view.activity.XActivity_transparent_insteadOf_Dialog_PopWindow;

/**
 * 文件描述：AdminAssistant的更新弹窗
 * 功能说明：配合Service_UpdateApp_AdminAssisitant_by_DownloadManager使用
 */
public class AdminAssistantUpdateDialogActivity extends XActivity_transparent_insteadOf_Dialog_PopWindow implements ActivityCompat.OnRequestPermissionsResultCallback ,Android_API.PermissionGrant{

    /**
     * Update type from the server, or -1 when the extra is missing: 0 and 1 show the prompt, and
     * any other value downloads without asking.
     */
    public int updateType;
    public String message, ok, cancel;
    public long serviceVersionCode;
    public String serviceVersionName;


    @Override
    public int getContentView() {
        return R.layout.x_tryshopping_update_dialog;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{
                R.id.tv_warn_dialog_ok,
                R.id.iv_warn_dialog_cancel
        };
    }

    @Override
    public void initView() {
        api.requestPermission(this, 6, this);
        api.requestPermission(this, 5, this);

        setView();

        // Extras are read by keys '0' to '5' in the same order the services pass their arguments;
        // key '4' is not read, and the confirm label is fixed below instead.
        updateType = getIntent().getIntExtra("0", -1);
        message = getIntent().getStringExtra("1");
        serviceVersionCode = getIntent().getLongExtra("2", -1);
        serviceVersionName = getIntent().getStringExtra("3");
        ok = "立即更新";
        cancel = getIntent().getStringExtra("5");

        L.sdk("updateType=" + updateType);
        if (updateType == 0 || updateType == 1) {

            // With no message the prompt keeps its layout defaults, because the version line and
            // button visibility are never set.
            if (TextUtils.isEmpty(message))
                return;

            L.sdk("message=" + message);
            setTextView(R.id.tv_message, message);

            // -1 is the default when the version-code extra is absent, so the version line is
            // hidden only then; the text shown comes from the separate name extra.
            if (serviceVersionCode != -1) {
                setTextView(R.id.tv_message2, "版本:" + serviceVersionName);
            } else
                getTextView(R.id.tv_message2).setVisibility(View.GONE);

            if (!TextUtils.isEmpty(ok)) {
                getTextView(R.id.tv_warn_dialog_ok).setVisibility(View.VISIBLE);
                setTextView(R.id.tv_warn_dialog_ok, ok);
            } else
                getTextView(R.id.tv_warn_dialog_ok).setVisibility(View.GONE);

            // Type 1 arrives with a null cancel label, so the close icon is hidden; since back is
            // also ignored, the confirm button is the only way to leave.
            if (!TextUtils.isEmpty(cancel))
                getImageView(R.id.iv_warn_dialog_cancel).setVisibility(View.VISIBLE);
            else
                getImageView(R.id.iv_warn_dialog_cancel).setVisibility(View.GONE);

        }else {
            L.sdk("静默升级start to download app;");
            downloadApp();
        }
    }

    private void setView() {

        setXTitleBar_Hide();
        getItemView(R.id.tv_warn_dialog_ok).setBackgroundResource(R.drawable.bg_confrim_update_adminassistant);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tv_warn_dialog_ok) {
            downloadApp();
            finish();
        } else if (id == R.id.iv_warn_dialog_cancel) {
            notUpdateCurrentVersion();
            finish();
        }
    }

    public void downloadApp() {
        // The action is prefixed with the app name, so only receivers registered for this app's
        // prefixed action get it.
        api.sendBroadcastSerializable(api.getAppName() + XConstants.Broadcast_Action_To_Download_CurrentVersion_App);
    }

    /**
     * Received by the DownloadManager service, which then stores its last fetched server version
     * code as declined.
     */
    public void notUpdateCurrentVersion() {
        api.sendBroadcastSerializable(api.getAppName()+ XConstants.Broadcast_Action_Not_To_Update_CurrentVersion_App);
    }

    //返回键没用
    @Override
    public void onBackPressed() {

    }

    /****************************权限相关**********************************/


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
        // Hands the outcome to the api helper with this activity as its PermissionGrant callback;
        // onPermissionGranted below only logs the request code, so nothing here depends on the
        // result.
        api.requestPermissionsResult(requestCode, permission, grantResult, this);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        L.sdk("获取权限成功 requestCode="+requestCode);
    }

}
