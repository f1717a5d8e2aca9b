/*
 * Listens for DownloadManager completion broadcasts and opens the system package installer for a
 * finished APK. It acts only when the download id matches the one saved in shared preferences
 * under SP_downloadAndInstallApkByDownloadManager; broadcasts for other downloads are ignored. The
 * id must be saved before the download completes. On API 24 and above, the file path is turned
 * into a content URI through a FileProvider; earlier versions pass the DownloadManager URI as is.
 */
package hyl.xsdk.sdk.api.android.broadcastreceiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;

import java.io.File;

public class BroadcastReceiver_DownloadManager_apk extends BroadcastReceiver {
    public BroadcastReceiver_DownloadManager_apk() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // The default here is -2, but the stored id defaults to -1, so a broadcast without an
            // id can't match when no id has been saved.
            long completeDwonloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -2);
            long apkId = XSharePreferencesUtils.getLong("SP_downloadAndInstallApkByDownloadManager",-1);//从sharedPreferences中拿取apk的唯一id
            L.sdk("---completeDwonloadID=" + completeDwonloadID + ",apkId=" + apkId);
            if (apkId == completeDwonloadID) {
                L.sdk("---下载apk完成");
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);//获取下载文件的Uri
                Uri uri = downloadManager.getUriForDownloadedFile(completeDwonloadID);
                //下载失败时没有文件
                if (uri == null) return;


                L.sdk("--uri.getPath=" + uri.getPath());
                L.sdk("--uri.getScheme=" + uri.getScheme());
                L.sdk("--uri.getAuthority=" + uri.getAuthority());


                Android_API sdk_api_android = Android_API.getInstance(context);
                // The FileProvider branch needs a real file, so the URI is resolved to a
                // filesystem path first.
                String filePath = sdk_api_android.uri2Path(context, uri);
                L.sdk("--filePath=" + filePath);

                if (Build.VERSION.SDK_INT >= 24) {
                    L.sdk("---是否拥有安装apk权限:" + sdk_api_android.isHasInstallPermissionWithO(context));
                    File apkFile = new File(filePath);
                    L.sdk("---file.length=" + apkFile.length());
                    // The authority is the application id plus ".XSDK.FileProvider.Download". It
                    // must match a provider declared in the manifest, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri fileUri = FileProvider.getUriForFile(
                            context,
                            sdk_api_android.getApplicationId() + ".XSDK.FileProvider.Download",
                            apkFile);
                    L.sdk("---apkUri=" + fileUri.getPath());

                    Intent intent_installApk = new Intent(Intent.ACTION_VIEW);
                    // A receiver's context is not an Activity, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    intent_installApk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The read grant lets the installer open the content URI that this app's
                    // FileProvider serves.
                    intent_installApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent_installApk.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent_installApk.setDataAndType(fileUri, "application/vnd.android.package-archive");
                    context.startActivity(intent_installApk);
                } else {
                    Intent promptInstall = new Intent(Intent.ACTION_VIEW);
                    promptInstall.setDataAndType(uri, "application/vnd.android.package-archive");
                    promptInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(promptInstall);
                }
            }
        }
    }
}
