/*
 * Hosts a WebView inside a swipe-to-refresh layout that also has fixed and floating top and bottom
 * bars, and reports the WebView's scroll changes back to this fragment through the callback
 * interface it implements. During initView it finds the bars and views, asks the subclass for the
 * URL, optional clients and an optional JavaScript bridge object, then runs setView before handing
 * everything to api.initWebView. Pulling to refresh asks for the URL again, reruns setView,
 * registers the bridge object again and reloads the page. Resume and pause are forwarded to the
 * WebView, and onDestroy closes it through api.
 */
package hyl.xsdk.sdk.framework.view.fragment;

import android.net.http.SslError;
import android.os.Message;
import android.view.View;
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

public abstract class XFragment_WebView_ScrollChangedCallback extends XFragment implements XWebView_onScrollChangedCallback.WebViewScrollChangedCallback {

    /**
     * Set in initView; the default client's onPageFinished clears its spinner, so that client must
     * not run before initView.
     */
    public SwipeRefreshLayout srfl;
    public ViewGroup layout_topbar;
    public ViewGroup layout_bottombar;
    public ViewGroup layout_float_topbar;
    public ViewGroup layout_float_bottombar;
    public XWebView_onScrollChangedCallback webView;

    /**
     * Never null after initView or a refresh: a null from setWebUrl is stored as an empty string.
     */
    public String url;

    /**
     * Called once in initView and again on every pull-to-refresh, so it may return a different
     * address each time.
     */
    public abstract String setWebUrl();

    /**
     * A null return keeps the default webViewClient field; any other value replaces it before
     * api.initWebView receives it.
     */
    public abstract WebViewClient setWebViewClient();

    public abstract WebChromeClient setWebChromeClient();

    /**
     * Default client: it loads every navigation in this same view, stops the refresh spinner when
     * a page finishes, and only logs errors before deferring to the platform behaviour.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Loading the URL here and returning true tells the WebView the host handled the
            // navigation, so the page stays in this view.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String s) {
            L.sdk("webView onPageFinished...");
            srfl.setRefreshing(false);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            L.sdk(".....webView onReceivedError...");
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            L.sdk(".....webView onReceivedError2...");
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            L.sdk(".....webView onReceivedSslError...");
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            L.sdk("webView onReceivedHttpError...");
            super.onReceivedHttpError(view, request, errorResponse);
        }
    };

    /**
     * Default chrome client, used when setWebChromeClient returns null; apart from logging the
     * page title, every override only defers to the base class.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            L.sdk("webView onReceivedTitle...title=" + title);
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
    };

    @Override
    public int getContentView() {
        return R.layout.x_layout_general_top_bottom_bar_webview_scroll_changed_callback;
    }

    @Override
    public void initView(View fragmentRootView) {
        layout_topbar = (ViewGroup) fragmentRootView.findViewById(R.id.layout_topbar);
        layout_bottombar = (ViewGroup) fragmentRootView.findViewById(R.id.layout_bottombar);
        layout_float_topbar = (ViewGroup) fragmentRootView.findViewById(R.id.layout_float_topbar);
        layout_float_bottombar = (ViewGroup) fragmentRootView.findViewById(R.id.layout_float_bottombar);

        srfl = getItemView(R.id.srfl);
        // This listener is replaced if setSwipeRefreshLayoutListener is called later, and the
        // reload steps below then stop running.
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared at once, before the reload starts, so it does not wait
                // for the page to finish.
                srfl.setRefreshing(false);
                url = setWebUrl();
                if (url == null) url = "";
                // setView runs on every refresh as well as in initView, so subclasses must allow
                // it to be called more than once.
                setView(fragmentRootView);
                // setXJSInterfaseObject is called twice here: once to test for null and once to
                // register the result under javascriptInterfaceName.
                if (setXJSInterfaseObject() != null) {//如果有对象这直接加入WebView（还有方法加入WebView addJavascriptInterface(Object object,String name)）
                    webView.addJavascriptInterface(setXJSInterfaseObject(), javascriptInterfaceName);
                }
                webView.loadUrl(url);
                // Subclass hook that runs after the reload has been requested.
                xOnRefresh();
            }
        });
        webView = getItemView(R.id.webview);
        // Makes this fragment the receiver of the WebView's scroll-change callbacks.
        webView.setWebViewScrollChangedCallback(this);
        url = setWebUrl();
        if (url == null) {
            url = "";
        }
        // The clients are chosen before setView and initWebView, so the subclass's overrides are
        // what api.initWebView installs.
        WebViewClient webViewClient_temp = setWebViewClient();
        if (webViewClient_temp != null) {
            webViewClient = webViewClient_temp;
        }
        WebChromeClient webChromeClient_temp = setWebChromeClient();
        if (webChromeClient_temp != null) {
            webChromeClient = webChromeClient_temp;
        }
        setView(fragmentRootView);
        // The bridge object that api.initWebView returns is stored for later use; the URL and
        // interface name read here are the values current at this moment.
        xjsInterfaseObject = api.initWebView(webView, webViewClient, webChromeClient, setXJSInterfaseObject(), javascriptInterfaceName, url);
    }

    /**
     * 子类要特制的UI
     *
     * @param fragmentRootView
     */
    public abstract void setView(View fragmentRootView);

    /**
     * Empty by default; override it to add work after a pull-to-refresh reload.
     */
    public void xOnRefresh() {

    }

    public void setSwipeRefreshLayoutListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        if (srfl != null) {
            srfl.setOnRefreshListener(onRefreshListener);
        }
    }

    public void setSwipeRefreshLayoutEnable(boolean isEnable) {
        if (srfl != null) {
            srfl.setEnabled(isEnable);
        }
    }

    /**
     * The swipe spinner is always cleared; the flag only chooses whether the shared progress
     * dialog is shown or hidden.
     */
    public void setSwipeRefreshLayoutIsRefreshing(boolean isRefreshing) {
        if (srfl != null) {
            srfl.setRefreshing(false);
        }

        if (isRefreshing) {
            showLoad();
        } else {
            hideLoad();
        }
    }

    //  js交互 ----------------------------------------------------------------------start
    public String javascriptInterfaceName = "JSInterfaceObj";
    public XJSInterfaseObject xjsInterfaseObject;

    public abstract XJSInterfaseObject setXJSInterfaseObject();

    /**
     * Returns true only when there was forward history and the WebView moved forward.
     */
    public boolean webviewGoForward() {
        if (webView.canGoForward()) {
            webView.goForward();
            return true;
        }
        return false;
    }

    public boolean webviewGoBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
    //  js交互 ---------------------------------------------------------------------end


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
        api.closeWebView(webView);
        // Once onDestroy has run, webView is null, so the navigation helpers and lifecycle
        // forwards must not be called after it.
        webView = null;
    }

}
