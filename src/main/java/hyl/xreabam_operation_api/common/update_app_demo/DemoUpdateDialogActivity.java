/*
 * Shows an update prompt in a transparent activity and turns the user's choice into broadcasts.
 * initView asks for two permissions and reads the update type, message, version and cancel label
 * from the intent. For types 0 and 1 it fills the message, version and button views; for any other
 * type it broadcasts the download request at once. The OK button broadcasts the download request
 * and the close icon the decline action, both prefixed with the app name, and both close the
 * screen; the back key does nothing.
 */
package hyl.xreabam_operation_api.common.update_app_demo;

import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import hyl.xreabam_operation_api.R;
import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XConstants;
import hyl.xsdk.sdk.framework.view.activity.XActivity_transparent_insteadOf_Dialog_PopWindow;

public class DemoUpdateDialogActivity extends XActivity_transparent_insteadOf_Dialog_PopWindow implements ActivityCompat.OnRequestPermissionsResultCallback, Android_API.PermissionGrant {

    @Override
    public int getContentView() {
        return R.layout.x_tryshopping_update_dialog;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Only these two ids get this activity as click listener, and onClick handles the same
        // two.
        return new int[]{R.id.tv_warn_dialog_ok, R.id.iv_warn_dialog_cancel};
    }

    public int updateType;
    public String message, ok, cancel;
    public long serviceVersionCode;
    public String serviceVersionName;

    @Override
    public void initView() {
        api.requestPermission(this, 6, this);
        api.requestPermission(this, 5, this);
        setView();

        // Extras are read under keys "0" to "5", in the order the update services pass updateType,
        // message, serviceVersionCode, serviceVersionName, ok and cancel; a missing type gives -1
        // and falls to the silent branch.
        updateType = getIntent().getIntExtra("0", -1);// 0非强制更新;1强制更新;其他静默升级.
        message = getIntent().getStringExtra("1");
        serviceVersionCode = getIntent().getLongExtra("2", -1);
        serviceVersionName = getIntent().getStringExtra("3");
        // The button label is this constant rather than an extra, so key "4" is not read.
        ok = "立即更新";
        cancel = getIntent().getStringExtra("5");
        L.sdk("updateType=" + updateType);

        if (updateType == 0 || updateType == 1) {// 非静默升级
            // With an empty message the method returns before any view is set, leaving the
            // layout's own text and visibility.
            if (TextUtils.isEmpty(message)) {
                return;
            }
            L.sdk("message=" + message);
            setTextView(R.id.tv_message, message);
            // The test is on the code while the label shows the name; a missing code extra (-1)
            // hides the version line.
            if (serviceVersionCode != -1) {// 显示该app最新版本名
                setTextView(R.id.tv_message2, "版本:" + serviceVersionName);
            }else {
                getTextView(R.id.tv_message2).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(ok)) {
                getTextView(R.id.tv_warn_dialog_ok).setVisibility(View.VISIBLE);
                setTextView(R.id.tv_warn_dialog_ok, ok);
            } else {
                getTextView(R.id.tv_warn_dialog_ok).setVisibility(View.GONE);
            }
            // An empty or null cancel, as sent for forced updates, hides the close icon so the
            // only choice left is to update.
            if (!TextUtils.isEmpty(cancel)) {
                getImageView(R.id.iv_warn_dialog_cancel).setVisibility(View.VISIBLE);
            } else {
                getImageView(R.id.iv_warn_dialog_cancel).setVisibility(View.GONE);
            }
        } else {// 静默升级下载最新版本的app
            L.sdk("静默升级start to download app;");
            downloadApp();
        }
    }

    private void setView() {
        setXTitleBar_Hide();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_warn_dialog_ok) {
            downloadApp();
            this.finish();
        } else if (id == R.id.iv_warn_dialog_cancel) {
            // Demo_Service_UpdateApp_by_DownloadManager listens for this action and stores the
            // offered version code, so that version is not offered again unless forced.
            notUpdateCurrentVersion();
            finish();
        }
    }

    public void downloadApp() {
        api.sendBroadcastSerializable(api.getAppName() + XConstants.Broadcast_Action_To_Download_CurrentVersion_App);
    }

    public void notUpdateCurrentVersion() {
        api.sendBroadcastSerializable(api.getAppName() + XConstants.Broadcast_Action_Not_To_Update_CurrentVersion_App);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes this activity as the PermissionGrant, so granted requests come back through
        // onPermissionGranted.
        api.requestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        L.sdk("获取权限成功 requestCode=" + requestCode);
    }
}
