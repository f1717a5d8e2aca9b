/*
 * Shows the member analysis page inside a WebView. On setup it turns on JavaScript, asks the
 * server for the page address with a MemberDevelopRequest, and loads that address when the reply
 * succeeds. The screen stays blank until then.
 */
package com.talvonia.tryshopping.ui.analysis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.MemberDevelopRequest;
import com.talvonia.tryshopping.entity.response.mem.MemberDevelopResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

/**
 * 会员分析
 */
public class MemberAnalysisActivity extends BaseActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, MemberAnalysisActivity.class);
    }

    WebView webView;

    @Override
    protected int getContentView() {
        return R.layout.activity_analysis;
    }
    @Override
    protected void initView() {
        // webView is used straight away here, so it must already be bound to the layout.
        webView.getSettings().setJavaScriptEnabled(true);
        new LoadUrlTask().send();
    }

    public class LoadUrlTask extends AsyncHttpTask<MemberDevelopResponse> {
        public LoadUrlTask() {
        }

        @Override
        public void onNormal(MemberDevelopResponse response) {
            super.onNormal(response);
            // Loads whatever page string the response carries; no URL is built or checked on this
            // side.
            webView.loadUrl(response.getPage());
        }

        @Override
        protected BaseRequest getRequest() {
            return new MemberDevelopRequest();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
