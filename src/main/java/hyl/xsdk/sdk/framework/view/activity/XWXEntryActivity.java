/*
 * Receives WeChat SDK responses for sharing and passes them to subclass hooks. initView runs the
 * subclass initialize first, then gives the launching intent to XWeiXinUtils.handleIntent with
 * this activity as the event handler. onNewIntent does the same for a later intent. onResp reports
 * message-sending results by errCode and treats mini-program launches as success.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import hyl.xsdk.sdk.api.android.other_api.XWeiXinUtils;
import hyl.xsdk.sdk.api.android.utils.L;

public abstract class XWXEntryActivity extends XActivity implements IWXAPIEventHandler
{
	/**
	 * Incoming requests from WeChat are ignored.
	 */
	@Override
	public void onReq(BaseReq baseReq)
	{
	}

	@Override
	public void onResp(BaseResp resp)
	{
		L.sdk("微信分享onPayFinish, errCode ="+resp.errCode);

		// Only send-message and mini-program launch responses are passed on. Other responses
		// are just logged.
		if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX)
		{
			// An errCode of 0 means the message was sent, and any other code goes to the failure
			// hook with its text.
			if(resp.errCode == 0)
			{
				notifyShareSucceed();
			}
			else
			{
				notifyShareFailed(resp.errCode, resp.errStr);
			}
		}
		else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM)
		{
			// A mini-program launch always counts as success whatever errCode holds. The cast
			// expects this type to be a WXLaunchMiniProgram.Resp.
			WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
			String extMsg = launchMiniProResp.extMsg;

			String msg = "onResp   ---   " +
					"errStr：" + resp.errStr +
					" --- errCode： " + resp.errCode +
					" --- transaction： " + resp.transaction +
					" --- openId：" + resp.openId+
					" --- extMsg：" + launchMiniProResp.extMsg;

			L.sdk("微信小程序分享结果:"+extMsg+",msg="+msg);
			notifyShareSucceed();
		}
	}
	public abstract void initialize();
	@Override
	public void initView()
	{
		// Subclass setup runs first so its state is ready before handleIntent can call back into
		// onResp.
		initialize();
		XWeiXinUtils.handleIntent(this,this);
	}
	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Stores the new intent so it replaces the one that first launched the activity, then
		// handles it.
		setIntent(intent);

		XWeiXinUtils.handleIntent(this,this);
	}
	public abstract void notifyShareFailed(int errCode, String errStr);
	public abstract void notifyShareSucceed();
}
