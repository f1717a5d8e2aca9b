/*
 * Checks the server for a newer app version and decides how to update. initialize registers a
 * receiver and builds apii; getServiceVersion asks the server, stores the version fields in
 * inherited state and posts message 0 to mHandler, which compares versions and either opens
 * TryShoppingUpdateDialogActivity or starts a silent download. The dialog's cancel broadcast comes
 * back to myBroadcastReceiver, which saves the server version so later automatic checks skip that
 * optional update.
 */
package com.talvonia.tryshopping.xsdkoperation.update_app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;

import hyl.xreabam_operation_api.base.TalvoniaConfig;
import hyl.xreabam_operation_api.base.TalvoniaTempData;
import hyl.xreabam_operation_api.base.entity.get_app_last_version.BeanUpdateAppVersionData;
import hyl.xreabam_operation_api.base.entity.get_app_last_version.BeanUpdateAppVersionInfo;
import hyl.xreabam_operation_api.base.entity.get_app_last_version.Response_GetAppLastVersion2;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XConstants;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.service.XService_UpdateApp;

import java.util.Map;

public class Service_UpdateApp_TryShopping_by_DownloadManager extends XService_UpdateApp {
	
	private String message;
	private String ok;
	private String cancel;
	private boolean autoCheckUpdate;
	
	private TryShopping_API apii;
	
	@Override
	public void initialize() {
		// Registered first so the dialog's cancel broadcast is caught for as long as the service
		// lives; onDestroy unregisters it.
		registerBroadcastReceiver();
		apii=TryShopping_API.getInstance(this,(TalvoniaConfig)xConfig);
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Extra "0" false marks a check the user asked for; missing or true counts as automatic,
		// which allows skipping a dismissed version and suppresses the up-to-date toast.
		autoCheckUpdate=intent.getBooleanExtra("0", true);
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onDestroy() {
		unregisterReceiver();
		super.onDestroy();
	}
	
	@Override
	public void getServiceVersion() {
		apii.checkAppVersionUpdate(service,apii.getXUpdateAppTag(),new XResponseListener2<Response_GetAppLastVersion2>() {
			@Override
			public void succeed(Response_GetAppLastVersion2 returnData,Map<String, String> headerField) {
            	BeanUpdateAppVersionData data=returnData.data;
            	if(data!=null){
            		BeanUpdateAppVersionInfo info=data.info;
            		if(info!=null){
            			try{
            				// A non-numeric version leaves serviceVersionCode at its previous
            				// value, while serviceVersionName still takes the raw string.
            				serviceVersionCode=Long.parseLong(info.version);
            			}catch (Exception e){}
                		serviceVersionName =info.version;
                		updateType=info.updateType;
                		updateUrl=info.downloadUrl;
                		// Posting to mHandler moves the comparison and any activity launch onto
                		// the looper mHandler was created on.
                		mHandler.sendEmptyMessage(0);
            		}
            	}
			}
			@Override
			public void failed(String code,String msg) {
				// A failed request stops the service; no dialog or download follows.
				stopService();
			}
		});
	}
	public Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==0){
				// Example: installed 104 and server 105 takes the update branch; server 104 or
				// lower falls to the up-to-date branch.
				if(currentVersionCode<serviceVersionCode){
					TalvoniaTempData.tag_isHasNewVersion=true;
					if(updateType==1){
						message="检查有重要版本升级.";
						ok="马上更新";
						// A null cancel makes the dialog hide its cancel image, and the dialog
						// ignores the back key, so a forced update cannot be dismissed.
						cancel=null;
						try{
							// Argument order matches the extras the dialog reads: "0" updateType,
							// "1" message, "2" serviceVersionCode, "3" serviceVersionName, "5"
							// cancel.
							api.startActivityNewTaskSerializable(TryShoppingUpdateDialogActivity.class, updateType,message,serviceVersionCode,serviceVersionName,ok,cancel);
						}catch(Exception e){
							L.sdk(e);
						}
					}else if(updateType==0){
						// Reads the version saved when the user dismissed or downloaded an update;
						// 0 when none was saved.
						long notUpdateVersion=api.getLongBySharedPreferences(api.getAppName()+":serviceVersionCode", 0);
						L.sdk(api.getAppName()+":serviceVersionCode="+serviceVersionCode+",notUpdateVersion="+notUpdateVersion);
						// Example: saved 105, server 105 and an automatic check returns without a
						// dialog; a user-requested check shows it anyway, and server 106 differs
						// so it shows too.
						if(notUpdateVersion==serviceVersionCode && autoCheckUpdate){
							return;
						}
						message="检测有最新版本.";
						ok="更新";
						cancel="暂不";
						try{
							api.startActivityNewTaskSerializable(TryShoppingUpdateDialogActivity.class, updateType,message,serviceVersionCode,serviceVersionName,ok,cancel);
						}catch(Exception e){
							L.sdk(e);
						}
					}else{//静默升级
						L.sdk("开始静默升级.");
						// Any updateType other than 0 or 1 downloads at once with no dialog.
						downloadLastApp();
					}
				}else{
					if(!autoCheckUpdate){
						App.api.toastxAlignCenter("当前版本已是最新.");
					}
					L.sdk("当前版本已是最新.");
					TalvoniaTempData.tag_isHasNewVersion=false;
				}
			}
		}
	};
	
	@Override
	public void downloadLastApp() {
		L.sdk("updateUrl="+updateUrl);
		// The file name embeds the version name, e.g. version 105 gives Talvonia_Cloud_105.apk.
		api.downloadAndInstallSingleAPKByDownloadManager(updateUrl, String.format("Talvonia_Cloud_%s.apk", this.serviceVersionName));
		// Saving the code here too means a later automatic check for the same optional version
		// will not prompt again.
		saveServiceVersionCode();
	}
	
	private void stopService() {
		this.stopSelf();
	}
	private void saveServiceVersionCode(){
		// The key is the app name plus :serviceVersionCode, the same key the handler reads for the
		// skip check.
		api.saveLongBySharedPreferences(api.getAppName()+":serviceVersionCode", serviceVersionCode);
	}
	//----------receive 注册广播---start----------
	public BroadcastReceiver myBroadcastReceiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action=intent.getAction();
			L.sdk("BroadcastReceiver action="+action);
			// Acts only on the not-update action, which arrives when the dialog's cancel image is
			// tapped.
			if(action.equals(api.getAppName()+XConstants.Broadcast_Action_Not_To_Update_CurrentVersion_App)){
				L.sdk("send="+api.getAppName()+":serviceVersionCode");
				saveServiceVersionCode();
			}
		}
	};
	public void registerBroadcastReceiver(){
		api.registerBroadcastReceiver(myBroadcastReceiver,api.getAppName()+XConstants.Broadcast_Action_Not_To_Update_CurrentVersion_App);
	}
	public void unregisterReceiver(){
		api.unregisterReceiver(myBroadcastReceiver);
	}
	//----------receive 注册广播---end----------

}
