/*
 * Checks the server for a newer app version and, when one exists, either launches the update
 * prompt or downloads the package through the system DownloadManager. initialize registers the
 * decline receiver and builds the API client, and getServiceVersion stores the server's version
 * fields and hands off to mHandler, which decides what to do. A declined version is kept in shared
 * preferences under the app name plus ':serviceVersionCode', and is not prompted again unless its
 * update type is 1. The same key is written when a download starts, so either path suppresses
 * later prompts for that version.
 */
package hyl.xreabam_operation_api.admin_assistant.update_app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import hyl.xreabam_operation_api.admin_assistant.AdminAssistant_API;
import hyl.xreabam_operation_api.base.TalvoniaConfig;
import hyl.xreabam_operation_api.base.TalvoniaTempData;
import hyl.xreabam_operation_api.base.entity.get_app_last_version.Response_GetAppLastVersion;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XConstants;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.service.XService_UpdateApp;

/**
 * 文件描述：AdminAssistant检查最新版本
 * 相关类：AdminAssistantUpdateDialogActivity，展示弹窗，确认是否更新
 */
public class Service_UpdateApp_AdminAssisitant_by_DownloadManager extends XService_UpdateApp {

    AdminAssistant_API apii;

    @Override
    public void initialize() {
        registerBroadcastReceiver();
        // Built after the receiver is registered; xConfig must be a TalvoniaConfig or the cast
        // throws.
        apii = AdminAssistant_API.getInstance(this, (TalvoniaConfig) xConfig);
    }

    private String message, ok, cancel;

    /**
     * Created at field setup with the constructing thread's looper, so the version decision runs
     * there rather than inside the network callback.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {

                // Example: installed 5, server 7, saved code 7: type 0 or 2 returns with no
                // action, and only type 1 still prompts.
                if (currentVersionCode < serviceVersionCode) {

                    // Set before the declined check, so the flag reports a newer version even when
                    // the prompt is suppressed.
                    TalvoniaTempData.tag_isHasNewVersion = true;
                    // Defaults to 0 when nothing has been saved yet.
                    long notUpdateVersion = api.getLongBySharedPreferences(api.getAppName() + ":serviceVersionCode", 0);
                    L.sdk(api.getAppName() + ":serviceVersionCode=" + serviceVersionCode + ",notUpdateVersion=" + notUpdateVersion);
                    if (notUpdateVersion == serviceVersionCode && updateType != 1) {
                        //本次版本的已被用户选择“暂时不更新”
                        return;
                    }
                    if (updateType == 0) {
                        message = "检测有最新版本.";
                        ok = "更新";
                        cancel = "暂不";
                        try {
                            // Launch failures are only logged, and the service keeps running.
                            api.startActivityNewTaskSerializable(AdminAssistantUpdateDialogActivity.class, updateType, message, serviceVersionCode, serviceVersionName, ok, cancel);
                        } catch (Exception e) {
                            L.sdk(e);
                        }
                    } else if (updateType == 1) {

                        message = "检查有重要版本升级.";
                        ok = "马上更新";
                        // A null cancel label makes the dialog hide its close icon.
                        cancel = null;
                        try {
                            api.startActivityNewTaskSerializable(AdminAssistantUpdateDialogActivity.class, updateType, message, serviceVersionCode, serviceVersionName, ok, cancel);
                        } catch (Exception e) {
                            L.sdk(e);
                        }

                    } else {
                        L.sdk("开始静默升级.");
                        downloadLastApp();
                    }
                } else {
                    L.sdk("当前版本已是最新.");
                    TalvoniaTempData.tag_isHasNewVersion = false;
                }
            }
        }
    };

    @Override
    public void getServiceVersion() {

        apii.getAppLastVersion(this, apii.getXUpdateAppTag(), new XResponseListener<Response_GetAppLastVersion>() {
            @Override
            public void succeed(Response_GetAppLastVersion response) {

                serviceVersionCode = response.Version;
                serviceVersionName = response.VersionName;
                updateType = response.IsForce;
                updateUrl = response.FileName;
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void failed(int code, String message) {
                // On a failed check the service stops itself, and the handler is never messaged.
                stopService();
            }
        });
    }

    @Override
    public void downloadLastApp() {

        L.sdk("updateUrl=" + updateUrl);
        // The file is named from the app name, an underscore and the version name; for example,
        // version name 2.1 gives '<appname>_2.1.apk'.
        api.downloadAndInstallSingleAPKByDownloadManager(updateUrl
                , api.getAppName() + "_" + serviceVersionName + ".apk");


        // Recorded as soon as the download is queued, so later checks treat this version like a
        // declined one, except for type 1.
        saveServiceVersionCode();
    }

    private void stopService() {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // Undoes the registration done in initialize, before the base teardown runs.
        unregisterReceiver();
        super.onDestroy();
    }

    /**
     * 记录服务端版本code，该版本不再弹窗提示
     */
    private void saveServiceVersionCode() {
        api.saveLongBySharedPreferences(api.getAppName() + ":serviceVersionCode", serviceVersionCode);
    }

    /***************************广播接收器*****************************************************************/
    //用于接收“在弹窗上点击的暂不更新”记录已选择暂不更新的版本code，防止下次进来还记录没更新该版本

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            L.sdk("BroadcastReceiver action=" + action);
            // Only the decline action is handled; registerBroadcastReceiver registers no other
            // action for this receiver.
            if (action.equals(api.getAppName() + XConstants.Broadcast_Action_Not_To_Update_CurrentVersion_App)) {
                L.sdk("send=" + api.getAppName() + ":serviceVersionCode");
                // Saves serviceVersionCode, which is the code last fetched by this service
                // instance.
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
