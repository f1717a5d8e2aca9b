/*
 * Shows the purchase analysis page in a WebView. Setup turns on JavaScript and sends a
 * PurchaseAnalysisRequest. A successful reply supplies the page address that the WebView then
 * loads, so nothing appears before the server answers.
 */
package com.talvonia.tryshopping.ui.analysis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.analysis.PurchaseAnalysisRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.response.analysis.PurchaseAnalysisResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

/**
 * 进货分析
 */
public class PurchaseAnalysisActivity extends BaseActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, PurchaseAnalysisActivity.class);
    }

    WebView webView;

    @Override
    protected int getContentView() {
        return R.layout.activity_analysis;
    }
    @Override
    protected void initView() {
        // JavaScript is turned on before any page loads, and webView must already be bound because
        // it is used at once.
        webView.getSettings().setJavaScriptEnabled(true);
        new UrlTask().send();
    }

    private class UrlTask extends AsyncHttpTask<PurchaseAnalysisResponse> {
        @Override
        protected BaseRequest getRequest() {
            return new PurchaseAnalysisRequest();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(PurchaseAnalysisResponse response) {
            super.onNormal(response);
            // Loads the page string from the response as given.
            webView.loadUrl(response.getPage());
        }
    }

}
