/*
 * Web page screen whose title and address come from the launching intent: setView reads extra "0"
 * as the title and extra "1" into the inherited url field. It also requests permissions and
 * disables pull-to-refresh, while the JavaScript bridge method and the permission callback do
 * nothing.
 */
package com.talvonia.tryshopping.x_ui.member_analysis;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.core.app.ActivityCompat;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.webview.XJSInterfaseObject;
import hyl.xsdk.sdk.framework.view.activity.XActivity_WebView;

public class QbiWebViewActivity extends XActivity_WebView implements ActivityCompat.OnRequestPermissionsResultCallback, Android_API.PermissionGrant {

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    String menuName;

    @Override
    public XJSInterfaseObject setXJSInterfaseObject() {
        return new XJSInterfaseObject(activity) {
            @Override
            @JavascriptInterface
            public void methodA(String data) {

            }
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    public void setView() {
        api.requestMultiPermissions(activity, this);
        srfl.setEnabled(false);
        menuName = getIntent().getStringExtra("0");
        url = getIntent().getStringExtra("1");
        L.sdk("---url=" + url);
        // The title is replaced only when extra "0" is non-empty.
        if (!TextUtils.isEmpty(menuName)) setXTitleBar_CenterText(menuName);
    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public WebViewClient setWebViewClient() {
        return null;
    }

    @Override
    public WebChromeClient setWebChromeClient() {
        return null;
    }

    @Override
    public String setWebUrl() {
        return null;
    }
}
