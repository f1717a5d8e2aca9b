/*
 * Receives WeChat SDK payment responses and reports them as success when errCode is 0, or as
 * failure with the code and text. Other response types are ignored. Intents are handled after
 * initialize and again on each new intent.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import hyl.xsdk.sdk.api.android.other_api.XWeiXinUtils;
import hyl.xsdk.sdk.api.android.utils.L;

public abstract class XWXPayEntryActivity extends XActivity implements IWXAPIEventHandler
{
	@Override
	public void onReq(BaseReq baseReq)
	{
	}

	@Override
	public void onResp(BaseResp resp)
	{
		L.sdk("微信支付onPayFinish, errCode ="+resp.errCode);

		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX)
		{
			if(resp.errCode == 0)
			{
				notifyPaySucceed();
			}
			else
			{
				notifyPayfailed(resp.errCode, resp.errStr);
			}
		}
	}
	public abstract void initialize();
	@Override
	public void initView()
	{
		initialize();
		// initialize runs before handling so subclass state exists when onResp fires.
		XWeiXinUtils.handleIntent(this,this);
	}
	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Replaces the stored intent so the newly delivered payment result is the one handled.
		setIntent(intent);

		XWeiXinUtils.handleIntent(this,this);
	}
	public abstract void notifyPayfailed(int errCode, String errStr);
	public abstract void notifyPaySucceed();
}
