/*
 * Background service that checks the server for a newer app build and installs it. initialize must
 * run first because it builds apii, which both getServiceVersion and downloadLastApp use.
 * getServiceVersion copies the server's version code, name, update type and download URL into
 * inherited fields, then posts message 0 to mHandler. The handler compares the versions: it opens
 * the update dialog for types 0 and 1, downloads silently for any other type, and otherwise stops.
 * downloaded APKs are installed only after a signature check, and every failure or finish path
 * ends with stopSelf.
 */
package hyl.xreabam_operation_api.picker.update_app;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Message;

import hyl.xreabam_operation_api.base.TalvoniaConfig;
import hyl.xreabam_operation_api.base.entity.get_app_last_version.Response_GetAppLastVersion;
import hyl.xreabam_operation_api.picker.Picker_API;
import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XConstants;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.service.XService_UpdateApp;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class Service_UpdateApp_Picker extends XService_UpdateApp {






    /**
     * Dialog text, button labels passed to UpdateDialogActivity_byokhttp_Picker as extras, in this
     * order, after the type and version values.
     */
    private String message;
    private String ok;
    private String cancel;
    private String versionName;


    private Picker_API apii;

    @Override
    public void initialize() {
        // xConfig must be a TalvoniaConfig, or this cast throws.
        apii = Picker_API.getInstance(Service_UpdateApp_Picker.this,(TalvoniaConfig)xConfig);
    }

    @Override
    public void getServiceVersion() {
        apii.getAppLastVersion(Service_UpdateApp_Picker.this, apii.getXUpdateAppTag(), new XResponseListener<Response_GetAppLastVersion>() {
            @Override
            public void succeed(Response_GetAppLastVersion response_getAppLastVersion) {
                // The server's IsForce becomes updateType, and FileName becomes the URL that
                // downloadLastApp later fetches.
                serviceVersionCode = response_getAppLastVersion.Version;
                serviceVersionName = response_getAppLastVersion.VersionName;
                updateType = response_getAppLastVersion.IsForce;
                updateUrl = response_getAppLastVersion.FileName;

                // The update decision runs in mHandler, on the Looper of the thread that created
                // the service, and not inside the network callback.
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void failed(int resultCode, String resultString) {

                // If the version lookup fails, the service ends with no update attempted.
                stopService();

            }
        });
    }



    //===========================================================================================================
    //检查剩更新操作
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // An update happens only when the server's code is strictly higher. For
                    // example, installed 5 and server 7 updates, while 7 against 7 stops.
                    if (currentVersionCode < serviceVersionCode) {
                        //检查是否有新版本
                        if (updateType == 0){
                            //弹出对话框
                            message = "检测有最新版本.";
                            ok = "更新";
                            cancel = "暂不";
                            api.startActivityNewTaskSerializable(UpdateDialogActivity_byokhttp_Picker.class,
                                    updateType,message,serviceVersionCode,serviceVersionName,ok,cancel);
                        }else if(updateType == 1){
                            message = "检查有重要版本升级.";
                            ok = "马上更新";
                            // A forced update passes a null cancel label, where the optional case
                            // passes a label for declining.
                            cancel = null;
                            api.startActivityNewTaskSerializable(UpdateDialogActivity_byokhttp_Picker.class,
                                    updateType,message,serviceVersionCode,serviceVersionName,ok,cancel);
                        }else {
                            //静默更新
                            L.sdk("开始静默升级.");
                            // Every updateType other than 0 or 1 takes this silent path, including
                            // negative values.
                            downloadLastApp();
                        }

                    }else {
                        L.sdk("当前版本已是最新.");
                        stopService();
                    }
                    break;
                default:
                    break;
            }
        }
    };



    //================================================================================================
    private void stopService(){
        stopSelf();
    }

    /**
     * Returns true only when the file parses as an APK, names this app's package, and has exactly
     * the same set of signatures as the installed app. An unreadable archive, an unsigned archive,
     * a different package or a lookup failure all return false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // Comparing the signatures as HashSets ignores order and duplicates. For example,
            // archive {A,B} matches installed {B,A}, but {A} does not match {A,B}.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    @Override
    public void downloadLastApp(){
        String path = apii.getAppTempFilePath();
        // complete rebuilds the File from the same path and fileName, so both calls must agree on
        // the location.
        final String fileName = "last_version.apk";
        //调起下载程序进行下载
        XOkHttpUtils.downloadFile(updateUrl, path, fileName, new XOkHttpUtils.XDownloadCallbak() {
            @Override
            public void progress(String url, int percent, long readBytes, long totalBytes) {
                L.sdk("progress="+percent);
                // Sends each progress percentage as a broadcast extra so a visible screen can show
                // the download's progress.
                api.sendBroadcastSerializable(XConstants.broadcast_action_progress_of_download_file,percent);
            }

            @Override
            public void complete() {
                L.sdk("complete to download.");
                File apk = new File(path,fileName);
                // A file that fails the check is deleted and reported with the same failure
                // broadcast as a download error, so listeners treat both cases alike.
                if (!isSignedLikeThisApp(apk)) {
                    L.sdk("failed to verify downloaded apk.");
                    apk.delete();
                    api.sendBroadcastSerializable(XConstants.broadcast_action_failed_to_download_file);
                    stopService();
                    return;
                }
                api.sendBroadcastSerializable(XConstants.broadcast_action_complete_to_download_file);
                // installAPK is given only an APK that passed the check, and the service stops
                // right after handing it off.
                api.installAPK(apk);
                stopService();
            }

            @Override
            public void failed() {
                L.sdk("failed to download.");
                api.sendBroadcastSerializable(XConstants.broadcast_action_failed_to_download_file);
                stopService();
            }
        });
    }
}
