/*
 * Reacts to DownloadManager broadcasts and, when the finished download is the one whose id is
 * stored under the preference key downloadFileByDownloadManager, opens the system installer on
 * that file. Notification clicks are only logged. On Android 7.0 and later the file is wrapped in
 * a FileProvider content URI; earlier versions pass the DownloadManager URI as is.
 */
package com.talvonia.tryshopping.xsdkoperation.update_app;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;

import java.io.File;

public class DownLoadManagerReceiver extends BroadcastReceiver{
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action=intent.getAction();
		L.sdk("+++++++++++++++++++"+action);
		
		if(DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {//点击通知
			L.sdk("用户点击了通知");
		}else if(DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)){//下载完毕
			L.sdk("下载完成");

			Android_API api_android=Android_API.getInstance(context);
			// The two fallbacks differ: an intent without an id yields -2 and an unset preference
			// yields 0, so a missing extra and a missing preference never compare equal.
			long completeDwonloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -2);
			long apkId=api_android.getLongBySharedPreferences("downloadFileByDownloadManager",0);
			L.sdk("---completeDwonloadID="+completeDwonloadID+",apkId="+apkId);
			// Any other completed download id is ignored.
			if(apkId==completeDwonloadID){
				L.sdk("---下载apk完成");
				DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

				// 根据下载id查询对应的apk
				Uri uri = downloadManager.getUriForDownloadedFile(completeDwonloadID);
				// The manager returns null when it has no downloaded file for this id, and then no
				// installer is opened.
				if (uri == null) {
					return;
				}
				L.sdk("--uri.getPath="+uri.getPath());
				L.sdk("--uri.getScheme="+uri.getScheme());
				L.sdk("--uri.getAuthority="+uri.getAuthority());
				String filePath=api_android.uri2Path(context,uri);
				L.sdk("--filePath="+filePath);
				//判断当前是7.0
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					File downloadedFile = new File(filePath);
					L.sdk("---file.length="+downloadedFile.length());
					Uri apkUri = FileProvider.getUriForFile(context,api_android.getApplicationId()+".XSDK.FileProvider.Download", downloadedFile);
					L.sdk("---apkUri="+apkUri.getPath());
					Intent install = new Intent(Intent.ACTION_VIEW);
					install.addCategory(Intent.CATEGORY_DEFAULT);
					//不加,报错
					install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//跳转界面

					context.grantUriPermission(context.getPackageName(), apkUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
					// Lets the installer that receives the intent read apkUri.
					install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					install.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					install.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
					install.setDataAndType(apkUri, "application/vnd.android.package-archive");
					context.startActivity(install);
				} else {
					Intent installIntent = new Intent(Intent.ACTION_VIEW);
					installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
					installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(installIntent);
				}
			}
		}
	}
}
