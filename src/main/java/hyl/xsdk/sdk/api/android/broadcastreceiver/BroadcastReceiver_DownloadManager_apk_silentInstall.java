/*
 * Handles DownloadManager completion broadcasts for the download whose id was saved under key "0"
 * in the "downloadFileByDownloadManager" preferences. It installs that APK with
 * Android_API.silentInstall, without asking the user. The result is broadcast on
 * XConstants.broadcast_action_x_silent_install_apk as "succeed" or "failed". Broadcasts for other
 * downloads are ignored.
 */
package hyl.xsdk.sdk.api.android.broadcastreceiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XConstants;

public class BroadcastReceiver_DownloadManager_apk_silentInstall extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            long completeDwonloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            SharedPreferences sharedPreferences = context.getSharedPreferences("downloadFileByDownloadManager", Context.MODE_PRIVATE);
            long downloadApkId = sharedPreferences.getLong("0", -1);//从sharedPreferences中拿取唯一id
            if (downloadApkId == completeDwonloadID) {
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = downloadManager.getUriForDownloadedFile(completeDwonloadID);
                //下载失败时没有文件
                if (uri == null) return;

                L.sdk("--uri.getPath=" + uri.getPath());
                L.sdk("--uri.getScheme=" + uri.getScheme());
                L.sdk("--uri.getAuthority=" + uri.getAuthority());


                Android_API android_api = Android_API.getInstance(context);
                // silentInstall takes a filesystem path, so the DownloadManager URI is resolved
                // first.
                String apkPath = android_api.uri2Path(context, uri);
                L.sdk("--apkPath=" + apkPath);

                // A result is broadcast only when an install was tried; a mismatched id or a null
                // URI sends nothing, so listeners can't tell a skipped download from one still
                // running.
                if (android_api.silentInstall(apkPath)) {
                    android_api.sendBroadcastSerializable(XConstants.broadcast_action_x_silent_install_apk, "succeed");
                } else {
                    android_api.sendBroadcastSerializable(XConstants.broadcast_action_x_silent_install_apk, "failed");
                }

            }
        }
    }
}
