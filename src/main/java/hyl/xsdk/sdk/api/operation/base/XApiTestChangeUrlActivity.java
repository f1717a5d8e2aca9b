package hyl.xsdk.sdk.api.operation.base;

import android.view.View;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.framework.view.activity.XActivity;

public class XApiTestChangeUrlActivity extends XActivity {
    @Override
    public int getContentView() {
        return R.layout.demo_activity_api_test_change_url;
    }

    @Override
    public void initView() {
        setXTitleBar_CenterText("Api测试专用设置url");
        // 获取缓存
        String hosturl = XSharePreferencesUtils.getString(XConstants.ApiTestHostUrl);
        String server_url = XSharePreferencesUtils.getString(XConstants.ApiTestServerUrl);
        String zuul_url = XSharePreferencesUtils.getString(XConstants.ApiTestZuulUrl);
        setEditText(R.id.et_host_url, hosturl);
        setEditText(R.id.et_server_url, server_url);
        setEditText(R.id.et_zuul_url, zuul_url);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.bt_ok};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.bt_ok) {
            String hosturl = getStringByEditText(R.id.et_host_url);
            String server_url = getStringByEditText(R.id.et_server_url);
            String zuul_url = getStringByEditText(R.id.et_zuul_url);
            hosturl = XStringUtils.isEmpty(hosturl) || hosturl.startsWith("http") ? hosturl : "http://" + hosturl;
            server_url =  XStringUtils.isEmpty(server_url) || server_url.startsWith("http") ? server_url : "http://" + server_url;
            zuul_url =  XStringUtils.isEmpty(zuul_url) || zuul_url.startsWith("http") ? zuul_url : "http://" + zuul_url;
            XSharePreferencesUtils.saveString(XConstants.ApiTestHostUrl,hosturl);
            XSharePreferencesUtils.saveString(XConstants.ApiTestServerUrl,server_url);
            XSharePreferencesUtils.saveString(XConstants.ApiTestZuulUrl,zuul_url);
            // The screen closes only after all three values have been handed to saveString.
            finish();
        }
    }
}
