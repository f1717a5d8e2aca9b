/*
 * Decides whether to offer an update and remembers versions the user declined. The handler
 * compares installed and server version codes and records the result both in TalvoniaTempData and
 * in a broadcast. It skips the prompt when the stored declined version equals the server version
 * and the update is not forced. Otherwise it opens DemoUpdateDialogActivity for types 0 and 1 or
 * downloads through the system DownloadManager. The receiver, registered in initialize and removed
 * in onDestroy, stores the version code when the dialog's decline broadcast arrives, and
 * downloadLastApp stores it too.
 */
package hyl.xreabam_operation_api.common.update_app_demo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import hyl.xreabam_operation_api.base.TalvoniaTempData;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XConstants;
import hyl.xsdk.sdk.framework.service.XService_UpdateApp;

public class Demo_Service_UpdateApp_by_DownloadManager extends XService_UpdateApp {
    private String message,ok,cancel;

    @Override
    public void initialize() {
        // Pairs with unregisterReceiver in onDestroy; the receiver must live as long as the
        // service to catch the dialog's decline action.
        registerBroadcastReceiver();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver();
        super.onDestroy();
    }

    @Override
    public void getServiceVersion() {
    }

    private void saveServiceVersionCode() {
        // The key joins the app name with a fixed suffix, so each app keeps its own skipped
        // version; the value is whatever serviceVersionCode holds at the call.
        api.saveLongBySharedPreferences(api.getAppName() + ":serviceVersionCode", serviceVersionCode);
    }

    @Override
    public void downloadLastApp() {
        L.sdk("updateUrl=" + updateUrl);
        // The file name is built from serviceVersionName, so each server version gets its own
        // file.
        api.downloadAndInstallSingleAPKByDownloadManager(updateUrl,"TryShopping_"+serviceVersionName+".apk");
        // Storing the code after starting the download makes later checks treat this version like
        // a declined one, so a non-forced prompt for it is not shown again.
        saveServiceVersionCode();
    }

    private void stopService() {
        stopSelf();
    }

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {

                if (currentVersionCode < serviceVersionCode) {// 需要更新
                    TalvoniaTempData.tag_isHasNewVersion = true;
                    // The action name includes the installed version name, so only receivers
                    // registered under that exact name get it.
                    api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionName() + XConstants.Broadcast_Action_To_Update_App_Notify_IsHasNewVersion, true);
                    // 0 is returned when no version was stored yet.
                    long notUpdateVersion = api.getLongBySharedPreferences(api.getAppName() + ":serviceVersionCode", 0);
                    L.sdk(api.getAppName() + ":serviceVersionCode=" + serviceVersionCode + ",notUpdateVersion=" + notUpdateVersion);
                    // Example: the user declined 12 and the server still reports 12 with type 0,
                    // so nothing is shown; type 1 still shows the dialog, and a reply of 13 no
                    // longer matches and prompts again.
                    if (notUpdateVersion == serviceVersionCode && updateType != 1)// 跳过该版本检测
                        return;

                    if (updateType == 0) {// 非强制更新
                        message = "检测有最新版本.";
                        ok = "更新";
                        cancel = "暂不";
                        // A failed activity start is only logged; the service keeps running and
                        // the new-version flag stays true.
                        try {
                            api.startActivityNewTaskSerializable(DemoUpdateDialogActivity.class, updateType, message, serviceVersionCode, serviceVersionName, ok, cancel);
                        } catch (Exception e) {
                            L.sdk(e);
                        }
                    } else if (updateType == 1) {// 强制更新
                        message = "检查有重要版本升级.";
                        ok = "马上更新";
                        cancel = null;
                        try {
                            api.startActivityNewTaskSerializable(DemoUpdateDialogActivity.class, updateType, message, serviceVersionCode, serviceVersionName, ok, cancel);
                        } catch (Exception e) {
                            L.sdk(e);
                        }
                    } else {// 静默升级
                        L.sdk("开始静默升级.");
                        // Silent downloads also store the version code through downloadLastApp.
                        downloadLastApp();
                    }
                } else {
                    L.sdk("当前版本已是最新.");
                    TalvoniaTempData.tag_isHasNewVersion = false;
                    api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionName() + XConstants.Broadcast_Action_To_Update_App_Notify_IsHasNewVersion, false);
                }
            }
        }
    };

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            L.sdk("BroadcastReceiver action=" + action);
            // Only the decline action leads to saving; the version stored is the one this service
            // holds when the broadcast arrives.
            if (action.equals(api.getAppName() + XConstants.Broadcast_Action_Not_To_Update_CurrentVersion_App)) {
                L.sdk("send=" + api.getAppName() + ":serviceVersionCode");
                saveServiceVersionCode();
            }
        }
    };

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + XConstants.Broadcast_Action_Not_To_Update_CurrentVersion_App);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
