/*
 * Shows HTML received in the "0" intent extra inside the shared WebView layout, under a
 * coverage-description title, after passing it through XJsoupUtils.setImgFixMaxWidth.
 */
package com.talvonia.tryshopping.x_ui.mgr.task;

import android.text.TextUtils;
import android.webkit.WebView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

import hyl.xsdk.sdk.api.android.utils.XJsoupUtils;

/**
 * 覆盖率说明
 */
public class CoverageDescActivity extends XBaseActivity {
    @Override
    public void setView() {
        setXTitleBar_CenterText("覆盖率说明");
        String desc = getIntent().getStringExtra("0");
        // A missing or empty extra leaves the WebView blank.
        if(!TextUtils.isEmpty(desc)){
            desc = XJsoupUtils.setImgFixMaxWidth(desc);
            api.loadHtmlTextToWebView((WebView) getItemView(R.id.wv_webView),desc);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.common_webview;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{

        };
    }
}
