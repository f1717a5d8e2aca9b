/*
 * Shows one notice's detail page. The notice id arrives as an Intent extra, and initView uses it
 * to request the detail. On success, the returned page URL is loaded into the WebView and a second
 * request reports the notice as read. Both requests build their body from noticeId, so it must be
 * read from the Intent before the first task is sent. The return icon leaves through OkFinish.
 */
package com.talvonia.tryshopping.ui.service.propertynotice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.NoticeReadRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.service.PropertyNoticeDetailPageRequest;
import com.talvonia.tryshopping.entity.response.service.NoticeReadResponse;
import com.talvonia.tryshopping.entity.response.service.PropertyNoticeDetailPageResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

public class PropertyNoticeDetailActivity extends BaseActivity {
    /**
     * Callers should build the Intent here so the "id" extra that initView reads is present;
     * without it getStringExtra returns null and both requests carry a null id.
     */
    public static Intent createIntent(Context context, String id){
        return new Intent(context, PropertyNoticeDetailActivity.class).putExtra("id", id);
    }

    WebView webView;
    TextView content;
    private String noticeId;

    @Override
    protected void initView() {
        noticeId =getIntent().getStringExtra("id");
        new DetailPageTask().send();
    }

    private class DetailPageTask extends AsyncHttpTask<PropertyNoticeDetailPageResponse> {
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(PropertyNoticeDetailPageResponse response) {
            super.onNormal(response);
            // Skips the page load and the read report if the activity is already finishing when
            // the response arrives.
            if (isFinishing())return;
            webView.loadUrl(response.getNoticePage());
            webView.getSettings().setJavaScriptEnabled(true);
            // The read report is sent only from a successful detail response, so a failed load
            // sends no read request.
            new ReadTask().send();
        }

        @Override
        protected BaseRequest getRequest() {
            return new PropertyNoticeDetailPageRequest(noticeId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
    private class ReadTask extends AsyncHttpTask<NoticeReadResponse>{
        @Override
        public void onNormal(NoticeReadResponse response) {
            super.onNormal(response);
        }

        @Override
        protected BaseRequest getRequest() {
            return new NoticeReadRequest(noticeId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    public void OnClick_Return(){
        OkFinish();
    }

    @Override
    protected int getContentView() {
        return R.layout.property_detail;
    }

}
