/*
 * Shows one promotion item's web page in a WebView. For the "资讯" type it also shows a bottom bar
 * with the like state, comment count and a comment box. initView reads the five extras written by
 * createIntent, loads pageURL, and sends DetailConsultCountTask for that type. Comments, likes and
 * share requests go out as AsyncHttpTask subclasses whose onNormal handlers update the bar; a
 * share first fetches an image through the Volley queue and then hands off to WXShare. The static
 * flags App.isWeixinFenXiang and App.weixinFenXiangSucceed are shared with code outside this
 * class, and onResume reads them to report a successful share as a forwarding count.
 */
package com.talvonia.tryshopping.x_ui.media_promotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.talvonia.tryshopping.App;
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
import com.talvonia.tryshopping.ui.exhibition.ExhibitionInterface;
import com.talvonia.tryshopping.ui.find.FindFragment;
import com.talvonia.tryshopping.ui.find.consult.CommentActivity;
import com.talvonia.tryshopping.ui.mine.attestation.BindCompanyActivity;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.util.share.ShareDialogUtil;
import com.talvonia.tryshopping.util.share.WXShare;
import com.talvonia.tryshopping.xsdkoperation.entity.media_promotion.Response_addReadCount_mediaPromotion;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;

public class MediaPromotionDetailH5Activity extends BaseActivity {

    /**
     * Id of the shown content, sent with every like, comment, count, share and forwarding request.
     */
    private String contextId;
    /**
     * Kept in step with the zan view's selected state by CollectTask and DetailConsultCountTask.
     */
    private boolean isPraise;
    private String title;
    private String typeName;
    private String pageURL;

    private String srId;
    private String userId;

    /**
     * Request code used when starting CommentActivity.
     */
    private final int LIST = 1000;

    WebView webView;

    //底部栏
    LinearLayout layout_bottombar;
    ImageView zan;
    EditText context;
    TextView count;

    /**
     * Thumbnail from the last successful image load. A failed load leaves the previous value, null
     * at first, and that value goes to the share.
     */
    private Bitmap bitmap;
    private RequestQueue mQueue;

    /**
     * The extra keys here must match those read in initView; MediaPromotionDetailActivity calls
     * this when a list item is clicked.
     */
    public static Intent createIntent(Context context, String srId, String userId, String contextId, String pageURL, String typeName) {
        return new Intent(context, MediaPromotionDetailH5Activity.class)
                .putExtra("srId", srId)
                .putExtra("userId", userId)
                .putExtra("contextId", contextId)
                .putExtra("pageURL", pageURL)
                .putExtra("typeName", typeName);
    }

    @Override
    protected void onPause() {
        // Reloads the page each time the activity leaves the foreground, before the superclass
        // pause runs.
        webView.reload();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the shared share flag and stops the Volley queue, so queued image requests are
        // not processed after destruction.
        App.isWeixinFenXiang = false;
        if (mQueue != null) {
            mQueue.stop();
        }

        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();

        //判断是否是分享结果的页面
        App.isWeixinFenXiang = false;

        // The shared WebView setup runs before the settings below, so any overlapping setting is
        // overridden here.
        Utils.setWebviewMode(webView);

        srId = getIntent().getStringExtra("srId");
        userId = getIntent().getStringExtra("userId");
        contextId = getIntent().getStringExtra("contextId");

        pageURL = getIntent().getStringExtra("pageURL");
        typeName = getIntent().getStringExtra("typeName");

        // Created before any share can start, because ShareTask.readBitmap adds its image requests
        // to this queue.
        mQueue = Volley.newRequestQueue(this);

        WebSettings websetting = webView.getSettings();


        // JavaScript must be on for the page to reach the appJs interface added below.
        websetting.setJavaScriptEnabled(true);
        websetting.setJavaScriptCanOpenWindowsAutomatically(true);
        websetting.setDefaultTextEncodingName("utf-8");
        websetting.setDomStorageEnabled(true);

        activity.getCacheDir().getAbsolutePath();
        websetting.setAllowFileAccess(true); // 允许访问文件
        websetting.setDatabaseEnabled(true); // 开启数据库存储



        // 支持缩放
        websetting.setSupportZoom(true);
        // 设置文本大小
        websetting.setTextZoom(100);


        // Lets a page served over https load some http content.
        websetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//为了支持http和https混合访问


        webView.setWebChromeClient(webChromeClient);


        //扩展js接口
        ExhibitionInterface sdkApi = new ExhibitionInterface(activity);
        // Pages call ExhibitionInterface's exposed methods through the global name appJs.
        webView.addJavascriptInterface(sdkApi, "appJs");

        L.sdk("---pageURL=" + pageURL);

        webView.loadUrl(pageURL);


        //底部栏显示
        if (typeName.equals("资讯")) {
            // Only the "资讯" type shows the bar and fetches the counts; typeName must be non-null,
            // since equals is called on it.
            layout_bottombar.setVisibility(View.VISIBLE);
            //获取当前咨询点赞数，评论数
            new DetailConsultCountTask().send();

        } else {
            layout_bottombar.setVisibility(View.GONE);
        }


        // Any editor action is handled here and returns true to consume it; the keyboard is hidden
        // in every branch.
        context.setOnEditorActionListener((v, actionId, event) -> {

            // When FindFragment.IS_PASS is false, the comment is posted; otherwise passAccredit()
            // chooses between opening BindCompanyActivity and a pending-review toast. OnClick_List
            // uses the same gate.
            if (!FindFragment.IS_PASS) {

                new AddCommentTask().send();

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

    }

    /**
     * Each override only logs and then defers to the default WebChromeClient behaviour.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            L.sdk("webView onCreateWindow...");
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            L.sdk("webView onJsAlert...");


            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            L.sdk("webView onJsConfirm...");
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

            L.sdk("webView onReceivedTitle...title=" + title);

            super.onReceivedTitle(view, title);
        }

    };


    public void OnClick_List() {

        if (!FindFragment.IS_PASS) {
            // The result comes back through onActivityResult under request code LIST.
            startActivityForResult(CommentActivity.createIntent(activity, contextId), LIST);
        } else {
            if (FindFragment.passAccredit()) {
                startActivity(BindCompanyActivity.createIntent(activity));
            } else {
                toast("账号信息审核中，请耐心等待");
            }
        }


    }

    public void OnClick_Zan() {
        // The response from CollectTask, not the current isPraise, sets the icon's new state.
        new CollectTask(contextId).send();
    }

    public void OnClick_Fxiang() {
        // Reset before the dialog opens, so onResume only counts a share that is flagged after
        // this tap.
        App.isWeixinFenXiang = false;

        // which is the chosen dialog entry's index; ShareTask maps 0 and 1 to its two share
        // targets.
        ShareDialogUtil.showShareDialog_mediaPromotionH5(activity, //分享
                (dialog, which) -> new ShareTask(which).send());

    }

    /**
     * Asks the server for share data, then loads the thumbnail and hands off to WXShare; which
     * picks the target.
     */
    private class ShareTask extends AsyncHttpTask<ShareResponse> {

        private int which;

        public ShareTask(int which) {
            this.which = which;
        }

        @Override
        public void onNormal(final ShareResponse model) {
            super.onNormal(model);
            // readBitmap calls share from both its success and error callbacks, so a share is
            // attempted even without an image.
            readBitmap(model.getShareUrl(), model.getTitle(), model.getShareDescription(), model.getImageUrl());
        }

        @Override
        protected BaseRequest getRequest() {
            return new ShareRequest(getFenXiangType(typeName), switchKey(), contextId, srId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        /**
         * Maps the type labels to request type strings; an unknown label yields null, which is
         * then sent as the type.
         */
        public String getFenXiangType(String typeName) {


            if (typeName.equals("资讯")) {
                return "Household";
            } else if (typeName.equals("橱窗")) {
                return "scene";
            } else if (typeName.equals("自定义")) {
                return "custom";
            } else if (typeName.equals("营销活动")) {
                return "act";
            }

            return null;
        }


        /**
         * Index 0 gives "wx_single" and 1 gives "wx_group"; any other index yields an empty key.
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


        public void share(String titleUrl, String title, String description, String shareImageUrl) {

            // An index other than 0 or 1 matches no case, so nothing is shared.
            switch (which) {
                case 0://好友
                    WXShare.sendUrlToChat(activity, titleUrl, title, StringUtil.isNotEmpty(description) ? description : "", bitmap);
                    break;
                case 1://朋友圈
                    WXShare.sendUrlToCircle(activity, titleUrl, title, StringUtil.isNotEmpty(description) ? description : "", bitmap);
                    break;
            }
        }

        public void readBitmap(final String titleUrl, final String title, final String description, final String shareImageUrl) {

            // Volley decodes the image to fit within 300 by 200 pixels as ARGB_8888.
            ImageRequest imageRequest = new ImageRequest(
                    shareImageUrl,
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap response) {
                            bitmap = response;
                            share(titleUrl, title, description, shareImageUrl);
                        }
                    }, 300, 200, Bitmap.Config.ARGB_8888,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            share(titleUrl, title, description, shareImageUrl);
                        }
                    }
            );
            mQueue.add(imageRequest);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result returns without refreshing, and any other result reloads the counts. This
        // holds for every request code, not only LIST; backing out of CommentActivity gives
        // RESULT_CANCELED and so refreshes.
        if (resultCode == RESULT_OK) {
            return;
        }
        new DetailConsultCountTask().send();

    }


    @Override
    protected void onResume() {
        super.onResume();

        // A forwarding is counted only when both shared flags are set; clearing isWeixinFenXiang
        // first stops a later resume from counting the same share twice.
        if (App.isWeixinFenXiang) {
            if (App.weixinFenXiangSucceed) {//分享成功的时候+1
                L.sdk("-----onResume 分享成功，数据+1");
                App.isWeixinFenXiang = false;
                showLoading();
                // A failure is only logged, so the user sees nothing beyond the loading view
                // closing.
                apii.addReadCountForMediaPromotion(
                        activity,
                        srId,
                        contextId,
                        null,
                        userId,
                        "forwarding",
                        new XResponseListener<Response_addReadCount_mediaPromotion>() {
                            @Override
                            public void succeed(Response_addReadCount_mediaPromotion result) {
                                dismissLoading();
                                L.sdk("....增加分享成功数量 succeed.");
                            }

                            @Override
                            public void failed(int errorCode, String message) {
                                dismissLoading();
                                L.sdk(message);
                            }
                        }
                );

            } else { //分享失败
                L.sdk("-----onResume 分享失败");
            }
        } else {
            L.sdk("-----onResume 分享失败");
        }
    }

    private class CollectTask extends AsyncHttpTask<CollectResponse> {

        private String id;

        public CollectTask(String id) {
            this.id = id;
        }

        @Override
        public void onNormal(final CollectResponse model) {
            super.onNormal(model);

            // Skips the view updates once the activity is finishing.
            if (isFinishing()) return;


            // Any value other than "N", including unexpected ones, marks the item liked.
            if (model.getIsCollect().equals("N")) {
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
            return activity;
        }
    }

    private class AddCommentTask extends AsyncHttpTask<AddConsultCommentResponse> {

        @Override
        public void onNormal(final AddConsultCommentResponse model) {


            if (isFinishing()) return;

            // Clears the box and re-fetches the counts so the shown comment count includes the new
            // comment.
            context.setText("");
            toast("操作成功");

            new DetailConsultCountTask().send();
        }

        @Override
        protected BaseRequest getRequest() {
            // The comment text is read from the box when the request is built.
            return new AddConsultCommentRequest(contextId, context.getText().toString());
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * 根据咨询id查询点赞数和评论数
     */
    private class DetailConsultCountTask extends AsyncHttpTask<ConsultDetailCountResponse> {

        /**
         * This task shows and dismisses the loading dialog itself through onStart and onFinish.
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
        public void onNormal(final ConsultDetailCountResponse model) {
            super.onNormal(model);

            if (isFinishing()) return;


            // Only "Y" counts as liked here, whereas CollectTask treats anything but "N" as liked.
            zan.setSelected(model.getIsCollect().equals("Y"));

            isPraise = model.getIsCollect().equals("Y");

            title = model.getHouseholdInfo().getTitle();

            // The concatenation turns the count into text, so a count of 12 shows as "12".
            count.setText("" + model.getHouseholdInfo().getCommentCount());

        }

        @Override
        protected BaseRequest getRequest() {
            return new ConsultDetailCountRequest(contextId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.a_activity_mediapromotion_detail_h5;
    }


}
