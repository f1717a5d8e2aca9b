/*
 * Base activity showing a web page in a Tencent X5 WebView with pull-to-refresh. initView creates
 * the WebView in code, puts it into the layout_x_add_view container and takes the url from
 * setWebUrl, turning null into an empty string. The subclass can replace the default clients and
 * JavaScript interface object by returning non-null; after setView,
 * XQQTBSX5WebViewCoreUtils.initWebView sets the view up with the url. The WebView follows the
 * activity's resume and pause, and on destroy it is detached from its container, closed and
 * dropped. The back key walks the page history before finishing.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.other_api.qq.webview_x5.XQQTBSX5WebViewCoreUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.webview.XJSInterfaseObject;

/**
 * <p>
 * 基于X5内核的WebView页面，带下拉刷新
 */

public abstract class XActivity_WebViewX5 extends XActivity {

    public String javascriptInterfaceName = "JSInterfaceObj";
    public XJSInterfaseObject xjsInterfaseObject = new XJSInterfaseObject(this);

    /**
     * Created in initView rather than taken from the layout, and set to null in onDestroy.
     */
    public com.tencent.smtt.sdk.WebView webView;
    public String url;

    public ViewGroup layout_topbar;
    public ViewGroup layout_bottombar;
    /**
     * Container in the layout that holds the WebView built in code.
     */
    public ViewGroup layout_x_add_view;

    public SwipeRefreshLayout srfl;

    @Override
    public int getContentView() {
        return R.layout.x_layout_general_top_bottom_bar_webview_x5;
    }

    @Override
    public void initView() {
        layout_topbar = (ViewGroup)getItemView(R.id.layout_topbar);
        layout_bottombar = (ViewGroup)getItemView(R.id.layout_bottombar);

        // Built with the application context and added to its container before anything else uses
        // it.
        webView = new com.tencent.smtt.sdk.WebView(getApplicationContext());
        layout_x_add_view = (ViewGroup)getItemView(R.id.layout_x_add_view);
        layout_x_add_view.addView(webView);

        srfl = (SwipeRefreshLayout)getItemView(R.id.srfl);
        // A pull re-runs the load path with a fresh url and a fresh setView call.
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once. The url is fetched again and
                // null-checked here, as in initView.
                srfl.setRefreshing(false);
                url = setWebUrl();
                if (url == null) url = "";
                setView();
                // Only a subclass-supplied object is added on refresh, under the same name as at
                // setup; setXJSInterfaseObject is called twice here.
                if (setXJSInterfaseObject() != null) webView.addJavascriptInterface(setXJSInterfaseObject(), javascriptInterfaceName);
                webView.loadUrl(url);
            }
        });

        url = setWebUrl();
        if (url == null) url = "";

        // A null return from any of these three hooks keeps the matching default field.
        WebViewClient webViewClient = setWebViewClient();
        if (webViewClient != null) {
            this.webViewClient = webViewClient;
        }

        WebChromeClient webChromeClient = setWebChromeClient();
        if (webChromeClient != null) {
            this.webChromeClient = webChromeClient;
        }

        XJSInterfaseObject xjsInterfaseObject = setXJSInterfaseObject();
        if (xjsInterfaseObject != null) {
            this.xjsInterfaseObject = xjsInterfaseObject;
        }

        setView();

        // setView has already run, so the subclass's changes are in place before the WebView is
        // set up and the url loaded.
        XQQTBSX5WebViewCoreUtils.initWebView(getApplicationContext(), webView, this.webViewClient, this.webChromeClient, this.xjsInterfaseObject, javascriptInterfaceName, url);

    }


    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its container before it is closed and the field nulled; no
        // WebView method here may be used after this.
        layout_x_add_view.removeAllViews();
        XQQTBSX5WebViewCoreUtils.closeWebView(getApplicationContext(), webView);
        webView = null;
    }


    public abstract String setWebUrl();
    public abstract XJSInterfaseObject setXJSInterfaseObject();
    public abstract WebViewClient setWebViewClient();
    public abstract WebChromeClient setWebChromeClient();

    public abstract void setView();

    public void setSwipeRefreshLayoutListener(SwipeRefreshLayout.OnRefreshListener listener) { if (srfl != null) srfl.setOnRefreshListener(listener);}
    public void setSwipeRefreshLayoutEnable(boolean enable) { if (srfl != null) srfl.setEnabled(enable);}
    /**
     * Always stops the swipe spinner; the argument only chooses between showLoad and hideLoad.
     */
    public void setSwipeRefreshLayoutIsRefreshing(boolean isRefreshing) {
        if (srfl != null) srfl.setRefreshing(false);
        if (isRefreshing) showLoad();
        else hideLoad();
    }


    /**
     * Default client, replaced in initView when setWebViewClient returns non-null; links open in
     * this same WebView, and true marks the load as handled.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
            L.sdk("webView shouldOverrideUrlLoading...");
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
            L.sdk("webView onPageStarted...");
        }
        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
            L.sdk("webView onPageFinished...");
            // Only the swipe spinner is cleared when a page finishes; a loading view shown through
            // showLoad is not hidden here.
            srfl.setRefreshing(false);
        }
        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView view, WebResourceRequest request, WebResourceError error) {
            L.sdk(".....webView onReceivedError...");
            super.onReceivedError(view, request, error);
        }
        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
            // Load errors are only logged and passed to the base client; no blank page or error
            // hook is used.
            L.sdk(".....webView onReceivedError2...");
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
        @Override
        public void onReceivedSslError(com.tencent.smtt.sdk.WebView view, SslErrorHandler handler, SslError error) {
            L.sdk(".....webView onReceivedSslError...");
            // SSL errors always cancel the load.
            handler.cancel();
        }
        @Override
        public void onReceivedHttpError(com.tencent.smtt.sdk.WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            L.sdk("webView onReceivedHttpError...");
            super.onReceivedHttpError(view, request, errorResponse);
        }
    };

    /**
     * Default chrome client; each callback only logs and defers to the base behaviour.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onCreateWindow(com.tencent.smtt.sdk.WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            L.sdk("webView onCreateWindow...");
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public boolean onJsAlert(com.tencent.smtt.sdk.WebView view, String url, String message,
                                 JsResult jsResult) {
            L.sdk("webView onJsAlert...");
            return super.onJsAlert(view, url, message, jsResult);
        }

        @Override
        public boolean onJsConfirm(com.tencent.smtt.sdk.WebView view, String s, String s1, JsResult jsResult) {
            L.sdk("webView onJsConfirm...");
            return super.onJsConfirm(view, s, s1, jsResult);
        }

         @Override
        public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
            L.sdk("webView onReceivedTitle...title=" + title);
            super.onReceivedTitle(view, title);
        }
    };

    public boolean webviewGoForward() {
        if (webView.canGoForward()) {
            webView.goForward();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Goes back one history entry when possible; false tells onBackPressed to finish the activity.
     */
    public boolean webviewGoBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        if (!webviewGoBack()) finish();
    }
}
