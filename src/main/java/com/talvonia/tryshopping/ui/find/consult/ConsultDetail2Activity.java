/*
 * Shows one consult article in a WebView and lets the user like, comment on and share it. initView
 * reads the list item passed in the intent. It then either loads the item's third-party link
 * directly with the bottom bar hidden, or fetches the article page, like state, title and comment
 * count from the server. Network work goes through inner AsyncHttpTask subclasses that read and
 * write the shared fields id, isPraise, title and bitmap; the count, comment and like tasks update
 * views only while the activity is not finishing. Sharing chains two requests: a share-info
 * request, then a Volley image download whose result or failure triggers the WXShare send.
 */
package com.talvonia.tryshopping.ui.find.consult;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.talvonia.tryshopping.entity.request.find.AddConsultCommentRequest;
import com.talvonia.tryshopping.entity.request.find.CollectRequest;
import com.talvonia.tryshopping.entity.request.find.ConsultDetailCountRequest;
import com.talvonia.tryshopping.entity.response.find.AddConsultCommentResponse;
import com.talvonia.tryshopping.entity.response.find.CollectResponse;
import com.talvonia.tryshopping.entity.response.find.ConsultDetailCountResponse;
import com.talvonia.tryshopping.entity.response.share.ShareResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.find.FindFragment;
import com.talvonia.tryshopping.ui.mine.attestation.BindCompanyActivity;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.util.share.ShareDialogUtil;
import com.talvonia.tryshopping.util.share.WXShare;
import com.talvonia.tryshopping.xsdkoperation.entity.index.Bean_DataLine_zixunList;

import hyl.xsdk.sdk.api.android.utils.L;

public class ConsultDetail2Activity extends BaseActivity {



    /**
     * Filled in by ConsultDetail2Activity$$ViewBinder from the layout ids, so they are usable only
     * after binding.
     */
    WebView webView;
    FrameLayout videoView;
    ImageView zan;
    EditText context;
    TextView count;
    LinearLayout layout_bottom;

    private String id;
    private String title;
    /**
     * Mirrors the like icon's selected state as last reported by the server.
     */
    private boolean isPraise;
    /**
     * The list entry passed under intent extra key "0"; its fid becomes id and its type decides
     * how the page is loaded.
     */
    Bean_DataLine_zixunList item;

    @Override
    protected void onPause() {
        // Reloads the current page on every pause, before the base class handles the pause.
        webView.reload();
        super.onPause();
    }

    private RequestQueue mQueue;

    private Bitmap bitmap;

    @Override
    protected void onDestroy() {
        // mQueue is created in initView, so it can still be null here; stopping it halts the image
        // downloads started for sharing.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();

        Utils.setWebviewMode(webView);
        // Precondition: the starting intent must carry the item under key "0", since item.fid is
        // read right after.
        item = (Bean_DataLine_zixunList) getIntent().getSerializableExtra("0");
        id = item.fid;
        // One queue per activity, shared by every share's image download and stopped in onDestroy.
        mQueue = Volley.newRequestQueue(this);
        webView.getSettings().setJavaScriptEnabled(true);//设置webview是否支持js代码
        webView.getSettings().setTextZoom(100);//设置网页字体缩放
        webView.getSettings().setDomStorageEnabled(true);
        //支持通用链接
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with any scheme other than http or https are handed to the system as a
                // VIEW intent, and if no app handles them the failure is only logged. Returning
                // true in both branches keeps the WebView itself from trying to load them.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        L.sdk("----no activity for url=" + url);
                    }
                    return true;
                }
                // Web links are loaded into this same WebView rather than an external browser.
                webView.loadUrl(url);
                return true;
            }
        });
        //支持视频播放
        webView.setWebChromeClient(new WebChromeClient() {
            // Remembers the view shown in full screen so that onHideCustomView removes exactly
            // that view.
            View mView;

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // The page's full-screen content, such as a playing video, replaces the WebView
                // inside videoView, and the window goes full screen.
                videoView.addView(view);
                webView.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                mView = view;
                setFullScreen();
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // The null check makes a hide without a prior show, or a repeated hide, do
                // nothing.
                if (mView != null) {
                    videoView.removeView(mView);
                    videoView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    mView = null;
                    quitFullScreen();
                }
            }
        });

        // Handles the keyboard's action key. If FindFragment.IS_PASS is false, a non-empty comment
        // is posted and empty input sends nothing. Otherwise passAccredit decides whether the user
        // is sent to BindCompanyActivity or shown the review-pending toast. The keyboard is hidden
        // in every case, and returning true consumes the action.
        context.setOnEditorActionListener((v, actionId, event) -> {
            if (!FindFragment.IS_PASS) {
                if (context.length() > 0) new AddCommentTask().send();
            } else {
                if (FindFragment.passAccredit()) {
                    startActivity(BindCompanyActivity.createIntent(activity));
                } else {
                    toast("账号信息审核中，请耐心等待");
                }
            }
            InputMethodUtil.hideSoftInputFromWindow(context);
            return true;
        });



        String type = item.type;
        // Type "1" marks an item with a third-party link: it loads directly, no server request is
        // made and the like/comment bar is hidden. Any other type, null or empty included, fetches
        // the page URL and counts from the server.
        if(!TextUtils.isEmpty(type)&&type.equals("1")){
            L.sdk("----item.thirdPartyLink="+item.thirdPartyLink);
            webView.loadUrl(item.thirdPartyLink);
            layout_bottom.setVisibility(View.GONE);
        }else {
            new DetailConsultCountTask().send();
            layout_bottom.setVisibility(View.VISIBLE);
        }
    }

    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Undoes setFullScreen by clearing FLAG_FULLSCREEN through the window attributes, and also
     * clears FLAG_LAYOUT_NO_LIMITS.
     */
    private void quitFullScreen() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * When IS_PASS is false, opens the comment list with request code LIST, and its return is
     * handled in onActivityResult. Otherwise the same bind-or-review check as the comment input
     * applies.
     */
    public void OnClick_List() {
        if (!FindFragment.IS_PASS) {
            startActivityForResult(CommentActivity.createIntent(activity, id), LIST);
        } else {
            if (FindFragment.passAccredit()) {
                startActivity(BindCompanyActivity.createIntent(activity));
            } else {
                toast("账号信息审核中，请耐心等待");
            }
        }
    }

    public void OnClick_Zan() {
        new CollectTask(id).send();
    }

    /**
     * The dialog's selected index, which, is passed to ShareTask and decides both the share key
     * and the send target.
     */
    public void OnClick_Fxiang() {
        ShareDialogUtil.showShareDialog(activity, (dialog, which) -> {
            new ShareTask(which).send();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result, whatever the request code, refreshes the page and counts; RESULT_OK
        // skips the refresh.
        if (resultCode == RESULT_OK) {
            return;
        }
        new DetailConsultCountTask().send();
    }

    @Override
    protected int getContentView() {
        return R.layout.consult_detail;
    }

    private final int LIST = 1000;

    private class DetailConsultCountTask extends AsyncHttpTask<ConsultDetailCountResponse> {

        /**
         * Shows a loading indicator for the duration of the request; onFinish hides it.
         */
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ConsultDetailCountResponse response) {
            super.onNormal(response);
            // Skips view updates once the activity is finishing, since the response can arrive
            // after the user has left.
            if (isFinishing()) return;

            // The server decides which page URL the WebView shows. A collect flag of "Y" selects
            // the like icon and any other value clears it. The empty-string concatenation turns
            // the comment count into text.
            webView.loadUrl(response.getInfoPage());
            zan.setSelected(response.getIsCollect().equals("Y"));
            isPraise = response.getIsCollect().equals("Y");
            title = response.getHouseholdInfo().getTitle();
            count.setText("" + response.getHouseholdInfo().getCommentCount());
        }

        @Override
        protected BaseRequest getRequest() {
            return new ConsultDetailCountRequest(id);
        }

        @Override
        protected Activity onBindActivity() {
            return ConsultDetail2Activity.this.activity;
        }
    }

    private class AddCommentTask extends AsyncHttpTask<AddConsultCommentResponse> {

        @Override
        public void onNormal(AddConsultCommentResponse response) {
            if (isFinishing()) return;

            // On success the input is cleared and the detail is fetched again, so the comment
            // count updates.
            context.setText("");
            toast("操作成功");
            new DetailConsultCountTask().send();
        }

        @Override
        protected BaseRequest getRequest() {
            // The text is read when the request is built, so what the input holds at send time is
            // posted.
            return new AddConsultCommentRequest(id, context.getText().toString());
        }

        @Override
        protected Activity onBindActivity() {
            return ConsultDetail2Activity.this.activity;
        }
    }

    private class CollectTask extends AsyncHttpTask<CollectResponse> {

        /**
         * Shadows the activity's id with the value captured at construction.
         */
        private String id;

        public CollectTask(String id) {
            this.id = id;
        }

        @Override
        public void onNormal(CollectResponse response) {
            super.onNormal(response);
            if (isFinishing()) return;

            // The server's reply, not the previous state, sets the icon: "N" clears it and any
            // other value selects it.
            if (response.getIsCollect().equals("N")) {
                isPraise = false;
                zan.setSelected(false);
            } else {
                isPraise = true;
                zan.setSelected(true);
            }

        }

        @Override
        protected BaseRequest getRequest() {
            return new CollectRequest(id);
        }

        @Override
        protected Activity onBindActivity() {
            return ConsultDetail2Activity.this.activity;
        }
    }

    private class ShareTask extends AsyncHttpTask<ShareResponse> {

        private int which;

        public ShareTask(int which) {
            this.which = which;
        }

        @Override
        public void onNormal(ShareResponse response) {
            super.onNormal(response);

            readBitmap(response.getShareUrl(), response.getTitle(), response.getShareDescription(), response.getImageUrl());

        }

        @Override
        protected BaseRequest getRequest() {
            // Requests share data for this article; the second argument is the channel key from
            // switchKey.
            return new ShareRequest("Household", switchKey(), ConsultDetail2Activity.this.id);
        }

        @Override
        protected Activity onBindActivity() {
            return ConsultDetail2Activity.this.activity;
        }

        /**
         * Maps the dialog index to a channel key: 0 gives "wx_single", 1 gives "wx_group", and any
         * other index gives an empty string.
         */
        public String switchKey() {
            String result = "";
            switch (which) {
                case 0:
                    result = "wx_single";
                    break;
                case 1:
                    result = "wx_group";
                    break;

            }
            return result;
        }


        public void share(String url, String title, String description, String imgUrl) {

            // Index 0 calls sendUrlToChat and 1 calls sendUrlToCircle; any other index sends
            // nothing. A missing description is replaced by an empty string.
            switch (which) {
                case 0:
                    WXShare.sendUrlToChat(ConsultDetail2Activity.this.activity, url, title, StringUtil.isNotEmpty(description) ? description : "", bitmap);
                    break;
                case 1:
                    WXShare.sendUrlToCircle(ConsultDetail2Activity.this.activity, url, title, StringUtil.isNotEmpty(description) ? description : "", bitmap);
                    break;
            }

        }

        public void readBitmap(String url, String title, String description, String imgUrl) {

            // Downloads the share thumbnail, scaled to fit within 300 by 200 pixels, into the
            // activity's bitmap field before sharing. On error the share still goes out, with
            // whatever bitmap a previous share left, or null.
            ImageRequest imageRequest = new ImageRequest(
                    imgUrl,
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap response) {
                            bitmap = response;
                            share(url, title, description, imgUrl);
                        }
                    }, 300, 200, Bitmap.Config.ARGB_8888,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            share(url, title, description, imgUrl);
                        }
                    });
            mQueue.add(imageRequest);

        }


    }

}
