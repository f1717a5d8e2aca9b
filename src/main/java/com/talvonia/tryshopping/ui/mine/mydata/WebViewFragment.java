/*
 * Fragment that shows a single web page. newInstance stores the address under the "url" argument.
 * xInitView applies the shared WebView settings from Utils, installs a plain WebViewClient and
 * loads that address. With no arguments, or no url among them, nothing is loaded.
 */
package com.talvonia.tryshopping.ui.mine.mydata;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.util.Utils;

/**
 * 在 WebView 中打开 url, 链接在本页内跳转
 */
public class WebViewFragment extends BaseFragment {

    public static WebViewFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.common_webview;
    }

    @Override
    public void xInitView(View view) {
        WebView webView = (WebView) view.findViewById(R.id.wv_webView);
        Utils.setWebviewMode(webView);
        // A default WebViewClient makes clicked links load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments() != null ? getArguments().getString("url") : null;
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
