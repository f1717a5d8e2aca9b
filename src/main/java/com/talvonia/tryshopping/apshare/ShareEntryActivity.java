/*
 * Alipay share callback screen: setView titles the page and hands the activity to
 * XAlipayUtils.handleIntent with itself as the IAPAPIEventHandler, so the share result arrives in
 * onResp, which logs the code and message and then closes the screen.
 */
package com.talvonia.tryshopping.apshare;

import com.alipay.share.sdk.openapi.BaseReq;
import com.alipay.share.sdk.openapi.BaseResp;
import com.alipay.share.sdk.openapi.IAPAPIEventHandler;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

import hyl.xsdk.sdk.api.android.other_api.alipay.XAlipayUtils;
import hyl.xsdk.sdk.api.android.utils.L;

public class ShareEntryActivity extends XBaseActivity implements IAPAPIEventHandler {

    @Override
    public void setView() {
        setXTitleBar_CenterText("支付宝分享");
        XAlipayUtils.handleIntent(activity,this);
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_zhifubao_share;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    /**
     * Requests from Alipay are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        L.sdk("---支付宝分享 Result Code:"+resp.errCode+","+resp.errStr);
        // Finishes on every result code, success or not.
        finish();
    }
}
