/*
 * Shows a fixed web page in a WebView with JavaScript on. Every link the page follows opens in the
 * same WebView, and Back walks that history before the activity closes.
 */
package com.talvonia.tryshopping.ui.find.train;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class TrainTestActivity extends BaseActivity {
    WebView webView;

    public static Intent createIntent(Context context) {
        return new Intent(context, TrainTestActivity.class);
    }

    @Override
    protected void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true tells the WebView the navigation
                // is already handled; a null URL is consumed without loading anything.
                if (url != null) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.loadUrl("http://c.example/events/325.html?1447207441");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by webView.goBack() while the WebView has history; otherwise it
        // reaches super and closes this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {//返回键
            webView.goBack(); //goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentView() {
        // train_test_layout must contain wv_webView so the binder can fill webView.
        return R.layout.train_test_layout;
    }
}
