/*
 * Shows either the merchant tutorial or the about-us page, as chosen by the "entrance" extra, and
 * sets the title and visible header icon to match. Links on the page's own host load in place,
 * while other links open in the system browser. The page gets an "appJs" JavaScript interface. In
 * about-us mode, the share icon opens a dialog, ShareTask fetches the share details, and a Volley
 * download adds the image before WXShare sends it.
 */
package com.talvonia.tryshopping.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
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
import com.talvonia.tryshopping.ui.exhibition.ExhibitionInterface;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.util.share.IntentUtils;
import com.talvonia.tryshopping.util.share.ShareDialogUtil;
import com.talvonia.tryshopping.util.share.WXShare;
import android.util.Log;

import java.util.Date;

public class CommonWebviewActivity extends BaseActivity {
    WebView web;
    TextView tvTitle;
    ImageView ivFengxiang;
    ImageView ivKong;
    private String url;
    private Bitmap bitmap;
    private RequestQueue mQueue;
    private String entrance;

    /**
     * "shopsGuide" selects the tutorial; any other value, null included, selects about-us.
     */
    public static Intent createIntent(Context context , String entrance){
        return new Intent(context,CommonWebviewActivity.class).putExtra("entrance",entrance);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_common_webview;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        entrance = intent.getStringExtra("entrance");
        // Putting the constant first sends a null entrance to the else branch instead of throwing.
        // The about-us URL ends in the current time in milliseconds, so each visit requests a
        // different address.
        if ("shopsGuide".equals(entrance)){
            // 商家教程
            // 进入web端教程页面网址
            url = PreferenceUtil.getString("coursePath");
            tvTitle.setText("商家教程");
            ivFengxiang.setVisibility(View.GONE);
            // In tutorial mode ivKong takes the share icon's place, so that page offers no share
            // action.
            ivKong.setVisibility(View.VISIBLE);
        }else{
            // 关于我们
            url =  getResources().getString(R.string.exhibition_url) +
                    "/htmlForApp/aboutus.html?v=" + new Date().getTime();
            tvTitle.setText("关于我们");
            ivFengxiang.setVisibility(View.VISIBLE);
            ivKong.setVisibility(View.GONE);
        }
        Log.e("url",url);
        // The parameter url shadows the field, so the host check reads the loaded page through
        // CommonWebviewActivity.this.url. A link with the same host loads in this WebView, any
        // other opens in the browser, and returning true stops the WebView's own handling.
        web.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //本站的页面在当前Web中继续加载，其他站点交给系统浏览器，不给它js接口
                if (Uri.parse(CommonWebviewActivity.this.url).getHost().equals(Uri.parse(url).getHost())) view.loadUrl(url);
                else IntentUtils.toBrowser(activity, url);
                //返回true，代表事件已处理,事件流到此终止
                return true;
            }
        });
        // readBitmap adds image requests to this queue, and onDestroy stops it.
        mQueue = Volley.newRequestQueue(this);
        // 设置适应手机阅读的模式
        Utils.setWebviewMode(web);
        //设置能够解析JavaScript
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setTextZoom(100);//文字大小
        web.loadUrl(url);
        //接口类
        ExhibitionInterface ei = new ExhibitionInterface(activity);
        // Page scripts reach the ExhibitionInterface object under the name "appJs".
        web.addJavascriptInterface(ei, "appJs");
    }

    @Override
    protected void onDestroy() {
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    public void onClick(){
        // which is the index of the tapped dialog option; ShareTask turns it into a channel key.
        ShareDialogUtil.showShareDialog(activity, (dialog, which) -> {
            new ShareTask(which).send();
        });
    }

    /**
     * Asks the server for share data for the "aboutus" page on one channel. A normal response
     * passes the share URL, title, description and image URL to readBitmap.
     */
    private class ShareTask extends AsyncHttpTask<ShareResponse>{
        private int which;

        public ShareTask(int which){
            this.which = which;
        }

        @Override
        public void onNormal(ShareResponse response) {
            super.onNormal(response);
            readBitmap(response.getShareUrl(), response.getTitle(), response.getShareDescription(), response.getImageUrl());
        }

        @Override
        protected BaseRequest getRequest() {
            return new ShareRequest("aboutus", switchKey());
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        /**
         * Index 0 maps to the friend-chat key and 1 to the moments key. Any other index yields "",
         * and readBitmap then sends nothing for it.
         */
        public String switchKey() {
            switch (which) {
                case 0:
                    //微信好友
                    return "wx_single";
                case 1:
                    //微信朋友圈
                    return "wx_group";
            }
            return "";
        }

        /**
         * With an image URL, Volley downloads the picture scaled to fit within 300 by 200 pixels
         * in ARGB_8888, then shares from the response callback. Without one, the share goes out
         * with a null bitmap. A null or empty description always becomes "".
         */
        public void readBitmap( final String url, final String title, String shareDescription, String imageUrl) {
            if (StringUtil.isNotEmpty(imageUrl)) {
                //网络图片
                final String description = shareDescription;
                ImageRequest request = new ImageRequest(
                        imageUrl,
                        new Response.Listener<Bitmap>() {
                            @Override
                            public void onResponse(Bitmap response) {
                                bitmap = response;
                                switch (which) {
                                    case 0:
                                        //微信好友
                                        WXShare.sendUrlToChat(activity, url, title, StringUtil.isNotEmpty(description) ? description : "", bitmap);
                                        break;
                                    case 1:
                                        //微信朋友圈
                                        WXShare.sendUrlToCircle(activity, url, title, StringUtil.isNotEmpty(description) ? description : "", bitmap);
                                        break;
                                }
                            }
                        }, 300, 200, Bitmap.Config.ARGB_8888,
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        });
                mQueue.add(request);
            } else {
                //默认图片
                switch (which) {
                    case 0:
                        //微信好友
                        WXShare.sendUrlToChat(activity, url, title, !StringUtil.isNotEmpty(shareDescription) ? "" : shareDescription, null);
                        break;
                    case 1:
                        //微信朋友圈
                        WXShare.sendUrlToCircle(activity, url, title, !StringUtil.isNotEmpty(shareDescription) ? "" : shareDescription, null);
                        break;
                }
            }
        }

    }
}
