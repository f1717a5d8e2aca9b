/*
 * Transparent dialog screen that shows the update prompt built by the update service and sends the
 * user's choice back as a broadcast. initView reads the prompt from numbered intent extras; for
 * updateType 0 or 1 it fills the message and buttons, and for any other value it broadcasts the
 * download action without waiting for a tap. The ok button broadcasts the download action, the
 * cancel image broadcasts the not-update action that the service turns into a saved skip version,
 * and the back key is ignored.
 */
package com.talvonia.tryshopping.xsdkoperation.update_app;

import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.talvonia.tryshopping.R;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XConstants;
import hyl.xsdk.sdk.framework.view.activity.XActivity_transparent_insteadOf_Dialog_PopWindow;

public class TryShoppingUpdateDialogActivity extends XActivity_transparent_insteadOf_Dialog_PopWindow implements
		ActivityCompat.OnRequestPermissionsResultCallback,Android_API.PermissionGrant{
	
	public int updateType;
	public String message;
	public long serviceVersionCode;
	public String serviceVersionName;
	public String ok;
	public String cancel;
	
	@Override
	public int getContentView() {
		return R.layout.a_act_tryshopping_update;
	}
	@Override
	public int[] getOnClickListenerViewIds() {
		return new int[]{R.id.tv_warn_dialog_ok,R.id.iv_warn_dialog_cancel};
	}

	@Override
	public void initView() {
		// Asks for two permissions before anything else; results arrive in
		// onRequestPermissionsResult.
		api.requestPermission(this, 6,this);
		api.requestPermission(this, 5,this);
		
		setXTitleBar_Hide();
		
		// A missing extra gives -1, which falls to the silent branch below.
		updateType=getIntent().getIntExtra("0",-1);//0:可选,1:强制；2:静默
		message=getIntent().getStringExtra("1");
		serviceVersionCode=getIntent().getLongExtra("2",-1);
		serviceVersionName=getIntent().getStringExtra("3");
		// The label is set here, not taken from the intent, so the check below always shows the ok
		// button.
		ok= "立即更新";
		cancel=getIntent().getStringExtra("5");

		if(updateType==1 ||updateType==0){
			// With an empty message the layout stays as inflated and no buttons are configured.
			if(TextUtils.isEmpty(message)) return;
			setTextView(R.id.tv_message,message);
			if(!TextUtils.isEmpty(ok)){
				getTextView(R.id.tv_warn_dialog_ok).setVisibility(View.VISIBLE);
				setTextView(R.id.tv_warn_dialog_ok,ok);
			}else{
				getTextView(R.id.tv_warn_dialog_ok).setVisibility(View.GONE);
			}
			// An empty cancel, as sent for a forced update, hides the cancel image.
			if(!TextUtils.isEmpty(cancel)){
				getImageView(R.id.iv_warn_dialog_cancel).setVisibility(View.VISIBLE);
			}else{
				getImageView(R.id.iv_warn_dialog_cancel).setVisibility(View.GONE);
			}
		}else{//		静默升级
			L.sdk("静默升级start to download app;");
			downloadApp();
		}
	}
	@Override
	public void onClick(View v) {
		int vId=v.getId();
		if(vId==R.id.tv_warn_dialog_ok){//downloadApp
			toast("正在下载...");
			// The download is only requested by broadcast; finishing right away does not wait for
			// it to start.
			downloadApp();
			finish();
		}else if(vId==R.id.iv_warn_dialog_cancel){//is_ignore
			// The service's receiver saves the current server version on this broadcast, so
			// automatic checks stop offering it.
			notUpdateCurrentVersion();
			finish();
		}
	}
	public void downloadApp(){
		api.sendBroadcastSerializable(api.getAppName() + XConstants.Broadcast_Action_To_Download_CurrentVersion_App);
	}
	public void notUpdateCurrentVersion(){
		api.sendBroadcastSerializable(api.getAppName() + XConstants.Broadcast_Action_Not_To_Update_CurrentVersion_App);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Hands the result to the api helper with this activity as the PermissionGrant listener;
		// onPermissionGranted only logs.
		api.requestPermissionsResult(requestCode,permissions,grantResults,this);
	}
	@Override
	public void onPermissionGranted(int requestCode) {
		L.sdk("获取权限成功 requestCode="+requestCode);
	}
	
	//----------------禁止返回键盘和手势返回--------start-----
	@Override
	public void onBackPressed() {
	}
	//----------------禁止返回键盘和手势返回--------end-----
	

}
