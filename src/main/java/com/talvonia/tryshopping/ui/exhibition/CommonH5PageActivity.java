/*
 * Shows a web page under a title bar and, when a share type is supplied, lets the user share
 * related content. createIntent packs title, url, shareType and contentId into extras, and
 * initView reads them back, toggles the share icon, configures the WebView and loads the url.
 * Tapping the share icon opens a dialog, and the chosen index drives a ShareTask. The task
 * requests share data, loads a thumbnail through the Volley queue, then hands url, text and bitmap
 * to WXShare. The queue is created in initView and stopped in onDestroy.
 */
package com.talvonia.tryshopping.ui.exhibition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.ShareRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.response.share.ShareResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.util.share.IntentUtils;
import com.talvonia.tryshopping.util.share.ShareDialogUtil;
import com.talvonia.tryshopping.util.share.WXShare;

import hyl.xsdk.sdk.api.android.utils.L;

/**
 * 通用的h5页面，有顶部标题栏
 */
public class CommonH5PageActivity extends BaseActivity {

    /**
     * Filled by CommonH5PageActivity$$ViewBinder, and initView uses these views, so binding must
     * happen before it runs.
     */
    WebView web;

    ImageView ivFengxiang;
    LinearLayout viewGone;
    TextView tvTitle;

    private String title, url, shareType;
    private String contentId;
    /**
     * Holds the last thumbnail loaded for sharing. A failed image load leaves it at its previous
     * value, which is null if no image has loaded yet.
     */
    private Bitmap bitmap;


    /**
     * The keys here must match the getStringExtra keys in initView. A null argument is stored as a
     * null extra and read back as null.
     */
    public static Intent createIntent(Context activity, String title, String url, String shareType, String contentId) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("shareType", shareType);
        bundle.putString("contentId", contentId);
        return new Intent(activity, CommonH5PageActivity.class).putExtras(bundle);
    }

    @Override
    protected void initView() {
        Intent i = getIntent();
        title = i.getStringExtra("title");
        url = i.getStringExtra("url");
        shareType = i.getStringExtra("shareType");
        contentId = i.getStringExtra("contentId");

        tvTitle.setText(title);
        L.sdk("shareType=" + shareType);
        Utils.setWebviewMode(web);

        //判断ShareType是否为空，如果ShareType为空、则无分享按钮、反之存在
        if (!StringUtil.isNotEmpty(shareType)) {
            ivFengxiang.setVisibility(View.GONE);
            viewGone.setVisibility(View.VISIBLE);
        } else {
            ivFengxiang.setVisibility(View.VISIBLE);
            viewGone.setVisibility(View.GONE);
        }

        ExhibitionInterface getJs = new ExhibitionInterface(activity);
        // One queue per screen, used by ShareTask.readBitmap. It exists only after initView has
        // run.
        mQueue = Volley.newRequestQueue(CommonH5PageActivity.this);

        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Hosts are compared against the url this screen was opened with, not the current
                // page, so a link is kept here only while it stays on that starting host.
                if (Uri.parse(CommonH5PageActivity.this.url).getHost().equals(Uri.parse(url).getHost())) view.loadUrl(url);//本站的url在此加载
                else IntentUtils.toBrowser(activity, url);//其他站点交给浏览器,不给它js接口
                return true;//返回true代表事件已处理,事件流到此终止
            }
        });
        web.getSettings().setJavaScriptEnabled(true);
        //改变Webview字体大小(整型：默认为100（100%）)
        web.getSettings().setTextZoom(100);
        web.loadUrl(url);

        //设置js交互
        web.addJavascriptInterface(getJs, "appJs");

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reloads the current page on every pause, for example when a link is handed to the
        // browser.
        web.reload();
    }

    @Override
    protected void onDestroy() {
        // mQueue is null if initView never ran. Stopping it halts the dispatchers, so queued
        // thumbnail loads are no longer processed.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    public void OnClick_Fxiang() {
        // The dialog's clicked index becomes ShareTask.which, where 0 and 1 select the two share
        // targets.
        ShareDialogUtil.showShareDialog(activity, (dialogInterface, i) -> new ShareTask(i).send());
    }

    @Override
    protected int getContentView() {
        return R.layout.exhibition_detail;
    }

    /**
     * One share attempt: getRequest builds the request, onNormal receives the reply, readBitmap
     * fetches the image and share sends the result through WXShare.
     */
    private class ShareTask extends AsyncHttpTask<ShareResponse> {
        private int which;

        public ShareTask(int which) {
            this.which = which;
        }

        @Override
        public void onNormal(ShareResponse res) {
            super.onNormal(res);
            readBitmap(res.getShareUrl(), res.getTitle(), res.getShareDescription(), res.getImageUrl());
        }

        @Override
        protected BaseRequest getRequest() {
            return new ShareRequest(shareType, switchKey(), contentId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }


        /**
         * Maps the dialog index to the request key, so which 1 gives wx_group. An index other than
         * 0 or 1 leaves the key empty.
         */
        public String switchKey() {
            String key = "";
            switch (which) {
                case 0:
                    key = "wx_single";
                    break;
                case 1:
                    key = "wx_group";
                    break;
            }
            return key;
        }

        /**
         * An index other than 0 or 1 sends nothing, and a null or empty description is passed as
         * an empty string.
         */
        public void share(String url, String title, String description, String imgUrl) {
            switch (which) {
                case 0:
                    WXShare.sendUrlToChat(activity, url, title, StringUtil.isNotEmpty(description) ? description : "", bitmap);
                    break;
                case 1:
                    WXShare.sendUrlToCircle(activity, url, title, StringUtil.isNotEmpty(description) ? description : "", bitmap);
                    break;
            }
        }

        /**
         * Asks Volley for the image scaled to fit 300 by 200 pixels, so a 1200 by 600 source
         * arrives at most 300 wide. Success stores the image in bitmap before sharing, and failure
         * shares with whatever bitmap already holds.
         */
        public void readBitmap(String url, String title, String description, String imgUrl) {
            ImageRequest request = new ImageRequest(imgUrl,
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap bitmap1) {
                            bitmap = bitmap1;
                            share(url, title, description, imgUrl);
                        }
                    }, 300, 200,
                    Bitmap.Config.ARGB_8888,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            share(url, title, description, imgUrl);
                        }
                    });
            mQueue.add(request);
        }
    }

    private RequestQueue mQueue;


}
