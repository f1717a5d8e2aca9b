/*
 * Receives results from the WeChat Open SDK. Each onCreate variant builds an IWXAPI from the app
 * key resource and passes it the launching intent, and onNewIntent does the same for a later
 * intent. The SDK then calls onResp, which logs the error code, clears App.weixinFenXiangSucceed
 * on denial or cancel, and closes the activity.
 */
package com.talvonia.tryshopping.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import hyl.xsdk.sdk.api.android.utils.L;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
    private IWXAPI api;

	public static Intent createIntent(Context context) {
		return new Intent(context, WXEntryActivity.class);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.WX_APPKEY), true);
        // handleIntent dispatches the intent's request or response to onReq or onResp on this
        // handler.
        api.handleIntent(getIntent(), this);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.WX_APPKEY), true);
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent current, so later reads see this intent rather than the original launch
		// intent.
		setIntent(intent);
        api.handleIntent(intent, this);
    }

    
	@Override
	public void onReq(BaseReq req) {
	}
	
	  @Override
	    public void onResp(BaseResp resp) {
		  L.sdk("---微信分享:"+resp.errCode);
		  
	        // Only denied authorisation and user cancel clear the flag; every other code, success
	        // included, leaves it as it was.
	        switch (resp.errCode ) {
	            case BaseResp.ErrCode.ERR_AUTH_DENIED://认证被拒绝
	                App.weixinFenXiangSucceed=false;
	                break;
	            case BaseResp.ErrCode.ERR_COMM://普通错误返回
	                break;
	            case BaseResp.ErrCode.ERR_OK://成功返回
	                break;
	            case BaseResp.ErrCode.ERR_SENT_FAILED://发送失败
	                break;
	            case BaseResp.ErrCode.ERR_UNSUPPORT://不支持错误
	                break;
	            case BaseResp.ErrCode.ERR_USER_CANCEL://取消操作
	            	App.weixinFenXiangSucceed=false;
	                break;
	            default:
	                break;
	        }
	        // Closes the activity after every response, whatever the code.
	        finish();
	    }
}
