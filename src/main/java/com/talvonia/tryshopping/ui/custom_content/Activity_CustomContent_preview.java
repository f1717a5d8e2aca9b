/*
 * Shows a publish preview of custom content and then lets the user share it to WeChat. The page at
 * TempData.bean_CustomContentPreview.htmlUrl loads in a WebView, and the same bean is exposed to
 * the page's JavaScript as "appData". The submit button's label acts as the state. On "确定", a tap
 * publishes through api.publicPreview. A successful reply (mHandler message 0) stores mpId,
 * relabels the button "分享" and posts message 1 to open the share popup. Picking a share target
 * requests a share URL for mpId, and message 2 sends that URL, the bean's title and intro, and a
 * cached cover image to api.shareWebToWeixin. The static flags App.isWeixinFenXiang and
 * App.weixinFenXiangSucceed are raised when a target is picked and cleared on entry, cancel,
 * request failure and destroy.
 */
package com.talvonia.tryshopping.ui.custom_content;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.sdk.OpenAPI;
import com.talvonia.tryshopping.util.sdk.android.base.BaseSDKActivity;
import com.talvonia.tryshopping.util.sdk.data.TempData;
import com.talvonia.tryshopping.util.sdk.operation.entity.model.customcontent.Response_get_share;
import com.talvonia.tryshopping.widgets.MyTitleBar;

import hyl.xsdk.sdk.api.android.utils.L;

import java.util.Date;

import org.json.JSONObject;

/**
 * 自定义内容 数据预览
 */
public class Activity_CustomContent_preview extends BaseSDKActivity {

    Activity activity;

    TextView tv_submit;
    /**
     * Built by initpopwindow during initView, so it exists before any click handler here can
     * dismiss or show it.
     */
    private PopupWindow pop_weixin_share;
    /**
     * Empty until a publish reply with ResultInt 0 sets it. The share popup only opens after the
     * label becomes "分享", which happens in the same step, so shareToWeixin always sees the
     * published id.
     */
    private String mpId;
    /**
     * Kept in a field because the share URL arrives asynchronously, and handler message 2 needs to
     * know which scene (0 or 1) was chosen.
     */
    int sceneType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_custom_content_preview);
        activity = this;
        initView();
    }

    private void initView() {
        App.isWeixinFenXiang = false;

        MyTitleBar bar = new MyTitleBar(this);
        bar.setActionbarCenter(false, true, -1,
                "发布预览", -1);
        bar.setActionbarLeft(true, false, R.mipmap.fanhui, null, -1);
        // Must run before the submit listener is attached, because onClick dereferences
        // pop_weixin_share.
        initpopwindow();

        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);

        String url = TempData.bean_CustomContentPreview.htmlUrl;
        Log.d("HYLTAG", "自定义内容预览组装数据返回htmlUrl=" + url);
        // Adds the current time in milliseconds as a query value so each visit requests a distinct
        // URL and the page is not served from cache. For example, "preview.html" becomes
        // "preview.html?t=" followed by that number.
        url += "?t=" + new Date().getTime();
        WebView webView = (WebView) findViewById(R.id.webview_preview_promotion_content);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//h5JS代码能够执行
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//JS打开页面
        settings.setTextZoom(100);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded inside this WebView. Returning true stops the system
                // from handing the link to another app.
                view.loadUrl(url);
                Log.d("HYLTAG", "shouldOverrideUrlLoading");

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("HYLTAG", "onPageFinished");
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                Log.d("XSDK", "----onCreateWindow");
                return super.onCreateWindow(view, isDialog, isUserGesture,
                        resultMsg);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.d("XSDK", "----onJsAlert");
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.d("XSDK", "-----onJsConfirm");
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                L.sdk("----webView onReceivedTitle...title=" + title);
                super.onReceivedTitle(view, title);
            }
        });

        Log.d("HYLTAG", "TempData.bean_CustomContentPreview=" + new Gson().toJson(TempData.bean_CustomContentPreview));
        // Registered before loadUrl, since a JavaScript interface only becomes visible to the page
        // loaded after it is added. The page calls appData.getData() to receive the bean as JSON.
        webView.addJavascriptInterface(new JavaScript_CustomContentPreview_webview_SetData(TempData.bean_CustomContentPreview), "appData");

        webView.loadUrl(url);


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Handles this screen's submit button, the title bar's back icon and the three popup
        // buttons, which initpopwindow routes here.
        switch (v.getId()) {
            case R.id.tv_cancel:
                App.isWeixinFenXiang = false;
                App.weixinFenXiangSucceed = false;
                pop_weixin_share.dismiss();
                break;
            case R.id.actionbar_left_iv:
                //返回
                finish();
                break;
            case R.id.tv_submit:


                App.isWeixinFenXiang = false;
                // The trimmed label decides the action: "确定" publishes, "分享" reopens the share
                // popup, and any other text does nothing.
                String status = tv_submit.getText().toString().trim();
                if (status.equals("确定")) {
                    showLoad();
                    api.publicPreview(TempData.bean_CustomContentPreview, new OpenAPI.HttpListener() {
                        @Override
                        public void notifyHttpResponse(Object object) {

                            // Hands the raw JSONObject to mHandler as message 0, which hides the
                            // loading view and reads the result.
                            mHandler.obtainMessage(0, object).sendToTarget();

                        }

                        @Override
                        public void failHttpResponse(int failInt, String failString) {
                            // On failure the label stays "确定", so the next tap retries the
                            // publish.
                            hideLoad();
                            toast(failString);
                        }
                    });
                } else if (status.equals("分享")) {
                    pop_weixin_share.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content).getRootView(), Gravity.CENTER, 0, 0);
                }

                break;
            case R.id.tv_share_to_friend:
                // Both flags are raised before the share URL is requested. They are cleared again
                // only by cancel, a failed request, onDestroy or the next initView.
                App.isWeixinFenXiang = true;
                App.weixinFenXiangSucceed = true;

                //发给好友
                shareToWeixin(0);
                break;
            case R.id.tv_share_to_friends:
                App.isWeixinFenXiang = true;
                App.weixinFenXiangSucceed = true;

                //发给群组或朋友圈
                shareToWeixin(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        App.isWeixinFenXiang = false;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initpopwindow() {
        View view = api.getView(this, R.layout.d_pop_weixin_share);
        view.findViewById(R.id.tv_share_to_friend).setOnClickListener(this);
        view.findViewById(R.id.tv_share_to_friends).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

        pop_weixin_share = api.createPopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, new ColorDrawable(Color.parseColor("#88000000")), true, true);

    }

    //分享到微信
    private void shareToWeixin(int s) {
        sceneType = s;

        // Scene 0 requests a "wx_single" URL and scene 1 a "wx_group" URL. Any other value
        // requests nothing, but the popup is still dismissed.
        if (s == 0) {
            api.getShareUrl("custom", mpId, "wx_single", ShareUrlLinstener);
        } else if (s == 1) {
            api.getShareUrl("custom", mpId, "wx_group", ShareUrlLinstener);
        }
        pop_weixin_share.dismiss();
    }

    /**
     * A null response and a non-zero ResultInt are dropped without any message to the user; a
     * failed request clears the share flags and shows the error text.
     */
    OpenAPI.HttpListener ShareUrlLinstener = new OpenAPI.HttpListener() {
        @Override
        public void notifyHttpResponse(Object object) {
            if (object == null)
                return;
            JSONObject jsonObject = (JSONObject) object;
            Log.d("HYLTAG", "get share url response=" + jsonObject.toString());

            // optInt yields 0 when the key is absent, so a reply with no ResultInt counts as
            // success and is parsed.
            int resultInt = jsonObject.optInt("ResultInt");

            if (resultInt == 0) {
                Response_get_share bean_response_get_share = new Gson().fromJson(jsonObject.toString(),
                        Response_get_share.class);

                mHandler.obtainMessage(2, bean_response_get_share).sendToTarget();
            }

        }

        @Override
        public void failHttpResponse(int failInt, String failString) {
            App.isWeixinFenXiang = false;
            App.weixinFenXiangSucceed = false;
            toast(failString);
        }
    };

    /**
     * Message codes: 0 is the publish reply, 1 opens the share popup and 2 performs the share with
     * a parsed Response_get_share.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    //点击"确认"
                    hideLoad();
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    L.sdk("自定义内容:发布预览返回result=" + jsonObject.toString());
                    // As with the share reply, a missing ResultInt reads as 0 and is treated as
                    // success.
                    int resultInt = jsonObject.optInt("ResultInt");
                    String resultString = jsonObject.optString("ResultString");
                    if (resultInt == 0) {
                        //返回成功

                        mpId = jsonObject.optString("mpId");

                        tv_submit.setText("分享");

                        // Opening the popup is queued as message 1, so it shows after this message
                        // finishes and the relabel has taken effect.
                        mHandler.sendEmptyMessage(1);
                    } else {
                        toast(resultString);
                    }
                    break;
                case 1:
                    pop_weixin_share.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content).getRootView(), Gravity.CENTER, 0, 0);

                    break;
                case 2:
                    //分享(微信)
                    Response_get_share bean = (Response_get_share) msg.obj;
                    String shareUrl = bean.shareUrl;
                    String title = TempData.bean_CustomContentPreview.title;
                    String description = TempData.bean_CustomContentPreview.intro;
                    // The cover must already be saved in the app temp directory under this name.
                    // If it cannot be decoded, only a log line is written and no share happens.
                    String photoPath = api.getAppTempFilePath() + "promotion_feimian.jpg";
                    Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                    if (bitmap == null) {
                        Log.d("HYLTAG", "fengmian.jpg null");
                    } else {
                        Log.d("HYLTAG", "fengmian.jpg not null");
                        byte[] imgByte = api.toByteFromBitmap(bitmap);

                        // 分享链接
                        api.shareWebToWeixin(shareUrl + "&companyId=" + PreferenceUtil.getString("CompanyId") + "&staffId=" + PreferenceUtil.getString("fid"), title, description, imgByte, sceneType);

                        String contentType = bean.contentType;
                        String contentId = bean.contentId;
                        String shareTarget = bean.shareTarget;

                        hideLoad();
                    }
                    break;

                default:
                    break;
            }

        }

    };
}
