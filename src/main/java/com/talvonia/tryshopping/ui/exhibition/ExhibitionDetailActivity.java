/*
 * Shows a product or scene web page with a share icon. createIntent carries cid, url and entrance,
 * and initView reads them, points the WebView at url with appJs attached and keeps same-host links
 * inside it. Tapping share opens a dialog whose index drives a ShareTask. The task requests share
 * data keyed by entrance and cid, loads a thumbnail through the Volley queue into the bitmap field
 * and passes everything to WXShare. The queue lives from initView until onDestroy stops it.
 */
package com.talvonia.tryshopping.ui.exhibition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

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

public class ExhibitionDetailActivity extends BaseActivity {

    /**
     * Set by ExhibitionDetailActivity$$ViewBinder and read in initView.
     */
    WebView web;
    ImageView ivFengxiang;

    /**
     * entrance selects the share request type, and cid becomes the request's content id.
     */
    private String cid, url, entrance;
    private Bitmap bitmap;


    public static Intent createIntent(Context activity, String cid, String url, String entrance) {
        return new Intent(activity, ExhibitionDetailActivity.class).putExtra("cid", cid).putExtra("url", url).putExtra("entrance", entrance);
    }

    @Override
    protected void initView() {
        Intent i = getIntent();
        cid = i.getStringExtra("cid");
        url = i.getStringExtra("url");
        entrance = i.getStringExtra("entrance");
        Utils.setWebviewMode(web);

        ExhibitionInterface getJs = new ExhibitionInterface(activity);
        mQueue = Volley.newRequestQueue(ExhibitionDetailActivity.this);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Compared with the url this screen was opened with, so navigation stays here only
                // while it remains on that starting host.
                if (Uri.parse(ExhibitionDetailActivity.this.url).getHost().equals(Uri.parse(url).getHost())) view.loadUrl(url);//本站的url在此加载
                else IntentUtils.toBrowser(activity, url);//其他站点交给浏览器,不给它js接口
                return true;//返回true代表事件已处理,事件流到此终止
            }
        });
        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl(url);

        //设置js交互
        web.addJavascriptInterface(getJs, "appJs");


    }

    @Override
    protected void onDestroy() {
        // mQueue is null if initView never ran. Stopping it halts processing of queued thumbnail
        // loads.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    public void OnClick_Fxiang() {
        ShareDialogUtil.showShareDialog(activity, (dialogInterface, i) -> new ShareTask(i).send());
    }

    @Override
    protected int getContentView() {
        return R.layout.exhibition_detail;
    }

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
            // gotoItemDetail passes productDetail, which gives type product. goPageItem passes
            // product, which does not equal productDetail, so it gives type scene.
            return new ShareRequest(entrance.equals("productDetail") ? "product" : "scene", switchKey(), cid);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }


        /**
         * An index outside 0 and 1 leaves the key empty.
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
         * Runs from the Volley callback after the image attempt. With an index outside 0 and 1,
         * nothing is sent.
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
         * The image is requested scaled to fit within 300 by 200 pixels in ARGB_8888. Both
         * outcomes end in share, so a failed image only changes which bitmap is attached.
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

    /**
     * Created in initView, and readBitmap depends on it being set.
     */
    private RequestQueue mQueue;

}
