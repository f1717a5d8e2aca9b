/*
 * Shows the stock analysis page in a WebView. Setup turns on JavaScript and sends a
 * StockAnalysisRequest. When the reply succeeds, its page address is loaded, so the view stays
 * empty until the server answers.
 */
package com.talvonia.tryshopping.ui.analysis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.analysis.StockAnalysisRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.response.analysis.StockAnalysisResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

/**
 * 库存分析
 */
public class StockAnalysisActivity extends BaseActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, StockAnalysisActivity.class);
    }

    WebView webView;

    @Override
    protected int getContentView() {
        return R.layout.activity_analysis;
    }
    @Override
    protected void initView() {
        // webView is used at once, so it must already be bound; JavaScript is on before the page
        // arrives.
        webView.getSettings().setJavaScriptEnabled(true);
        new UrlTask().send();
    }

    private class UrlTask extends AsyncHttpTask<StockAnalysisResponse> {
        @Override
        protected BaseRequest getRequest() {
            return new StockAnalysisRequest();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(StockAnalysisResponse response) {
            super.onNormal(response);
            // Loads the response's page string exactly as returned.
            webView.loadUrl(response.getPage());
        }
    }
}
