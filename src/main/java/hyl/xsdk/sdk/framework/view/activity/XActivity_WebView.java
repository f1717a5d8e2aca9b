/*
 * Base activity showing a web page in a WebView from a fixed layout, wrapped in a
 * SwipeRefreshLayout for pull-to-refresh. initView finds the views and takes the url from
 * setWebUrl, turning null into an empty string. The subclass can replace the default
 * WebViewClient, WebChromeClient and JavaScript interface object by returning non-null; then
 * setView is called and everything goes to api.initWebView. The WebView follows the activity's
 * resume, pause and destroy, and the back key walks the page history before finishing. A failed
 * load is replaced by about:blank and reported through notifyWebViewLoadUrlError, which
 * webviewGoBack accounts for.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.net.http.SslError;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.webview.XJSInterfaseObject;
import hyl.xsdk.sdk.framework.view.subview.XWebView_onScrollChangedCallback;

/**
 * <p>
 * 添加下拉刷新功能
 */

public abstract class XActivity_WebView extends XActivity {

    /**
     * Name under which the interface object is exposed to page scripts, used both at setup and on
     * refresh.
     */
    public String javascriptInterfaceName = "JSInterfaceObj";
    public XJSInterfaseObject xjsInterfaseObject = new XJSInterfaseObject(this);

    public XWebView_onScrollChangedCallback webView;
    public ViewGroup layout_webview_error;
    public String url;

    public ViewGroup layout_topbar;
    public ViewGroup layout_bottombar;

    public SwipeRefreshLayout srfl;


    @Override
    public int getContentView() {
        return R.layout.x_layout_general_top_bottom_bar_webview;
    }

    @Override
    public void initView() {
        layout_topbar = (ViewGroup)getItemView(R.id.layout_topbar);
        layout_bottombar = (ViewGroup)getItemView(R.id.layout_bottombar);
        layout_webview_error = (ViewGroup)getItemView(R.id.layout_webview_error);

        srfl = (SwipeRefreshLayout)getItemView(R.id.srfl);
        // A pull re-runs the load path, taking the url and setView from the subclass again before
        // loading.
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once. The url is fetched again and
                // null-checked here, as in initView.
                srfl.setRefreshing(false);
                url = setWebUrl();
                if (url == null) url = "";
                setView();
                // Only a subclass-supplied object is added here, under the same name as at setup;
                // setXJSInterfaseObject is called once for the check and again for the object
                // added.
                if (setXJSInterfaseObject() != null) webView.addJavascriptInterface(setXJSInterfaseObject(), javascriptInterfaceName);
                webView.loadUrl(url);
            }
        });
        // The refresh listener above reads webView only when a refresh fires, by which time this
        // assignment has run.
        webView = (XWebView_onScrollChangedCallback)getItemView(R.id.webview);


        url = setWebUrl();
        if (url == null) url = "";

        // Each of these hooks that returns null keeps the matching default field defined further
        // down.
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

        // setView runs before the WebView is set up and the url is loaded.
        setView();

        api.initWebView(webView, this.webViewClient, this.webChromeClient, this.xjsInterfaseObject, javascriptInterfaceName, url);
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
        // webView is nulled after closing, so none of this class's WebView methods may be called
        // after onDestroy.
        api.closeWebView(webView);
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
     * Always stops the swipe spinner; true shows the activity's own loading view through showLoad
     * instead, and false hides it.
     */
    public void setSwipeRefreshLayoutIsRefreshing(boolean isRefreshing) {
        if (srfl != null) srfl.setRefreshing(false);
        if (isRefreshing) showLoad();
        else hideLoad();
    }

    /**
     * Default client, replaced in initView when setWebViewClient returns non-null. Links load
     * inside this same WebView, and returning true marks the load as handled.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            L.sdk("webView shouldOverrideUrlLoading...");
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            L.sdk("webView onPageFinished...");
            // Both the loading view and the swipe spinner are cleared once a page finishes.
            hideLoad();
            srfl.setRefreshing(false);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            L.sdk(".....webView onReceivedError...");
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            L.sdk(".....webView onReceivedError2,errorCode="+errorCode+",description="+description+",failingUrl="+failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error page is replaced by about:blank before the subclass hook runs, which is
            // why webviewGoBack treats about:blank specially.
            view.loadUrl("about:blank");
            notifyWebViewLoadUrlError(errorCode, description, failingUrl);
        }
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            L.sdk(".....webView onReceivedSslError...");
            // SSL errors always cancel the load; no path proceeds.
            handler.cancel();
        }
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            L.sdk("webView onReceivedHttpError...");
            super.onReceivedHttpError(view, request, errorResponse);
        }

    };


    /**
     * Empty hook for subclasses, called only from the errorCode form of onReceivedError, after
     * about:blank has been loaded.
     */
    public void notifyWebViewLoadUrlError(int errorCode, String description, String failingUrl){}



    /**
     * Default chrome client; each callback only logs and defers to the base behaviour.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            L.sdk("webView onCreateWindow...");
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }


        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            L.sdk("webView onJsAlert...");
            return super.onJsAlert(view, url, message, result);
        }


        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            L.sdk("webView onJsConfirm...");
            return super.onJsConfirm(view, url, message, result);
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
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
     * On the about:blank page loaded after an error, it moves two entries back, so the blank page
     * and the entry before it are both passed over; it returns false if that step is not possible.
     */
    public boolean webviewGoBack() {
        if ("about:blank".equals(webView.getUrl())) {
            if (webView.canGoBackOrForward(-2)) {
                webView.goBackOrForward(-2);
                return true;
            }
            return false;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when the WebView has no history to go back to.
        if (!webviewGoBack()) finish();
    }
}
