/*
 * Hosts a WebView with pull-to-refresh between top and bottom bars, loading a URL given by the
 * subclass. initView wires the refresh gesture, picks the subclass's WebView clients when it
 * returns them or the built-in defaults otherwise, runs setView, then passes everything to
 * api.initWebView. A refresh re-reads the URL, re-runs setView, re-registers the JavaScript bridge
 * and reloads the page. The fragment's resume, pause and destroy steps are forwarded to the
 * WebView, and onDestroy closes it and drops the field.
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

public abstract class XFragment_WebView extends XFragment{
    public ViewGroup layout_topbar,layout_bottombar;
    /**
     * Also used by the default WebViewClient to stop the spinner when a page finishes.
     */
    public SwipeRefreshLayout srfl;
    /**
     * Never null after initView or a refresh; a null from setWebUrl becomes "".
     */
    public String url;

    @Override
    public int getContentView() {
        return R.layout.x_layout_general_top_bottom_bar_webview;
    }

    @Override
    public void initView (final View rootView){
        layout_topbar=rootView.findViewById(R.id.layout_topbar);
        layout_bottombar=rootView.findViewById(R.id.layout_bottombar);

        /**
         * 设置刷新控件
         */
        srfl=(SwipeRefreshLayout)getItemView(R.id.srfl);
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, so the refresh gesture itself does not wait for
                // the page to finish loading.
                srfl.setRefreshing(false);
                url=setWebUrl();
                if (url==null) url="";
                // setView runs again on every refresh, before the reload, so a subclass can reset
                // its views for the new load.
                setView(rootView);
                if (setXJSInterfaseObject()!=null){
                    // The bridge object is registered again under javascriptInterfaceName, so page
                    // scripts reach it by that global name after the reload.
                    webView.addJavascriptInterface(setXJSInterfaseObject(), javascriptInterfaceName);
                }
                webView.loadUrl(url);
                // Subclass hook, called after the reload has been requested.
                xOnRefresh();
            }
        });

        /**
         * 初始化webview
         */
        webView=(WebView)getItemView( R.id.webview);
        // Same null-to-"" rule as on refresh, so the initial load never gets a null URL.
        url = setWebUrl();
        if (url==null){
            url="";
        }
        WebViewClient client=setWebViewClient();
        if (client!=null){
            // A non-null client from the subclass replaces the default field value; null keeps the
            // built-in one.
            webViewClient=client;
        }
        WebChromeClient client1=setWebChromeClient();
        if (client1!=null){
            webChromeClient=client1;
        }
        setView(rootView);
        // setView runs before this call, so subclass views exist before the page starts loading.
        xjsInterfaseObject =api.initWebView(webView,webViewClient,webChromeClient,setXJSInterfaseObject(),javascriptInterfaceName,url);
    }

    /**
     * Page scripts reach the bridge under this name; change it before initView for it to take
     * effect.
     */
    public String javascriptInterfaceName="JSInterfaceObj";
    public WebView webView;
    public XJSInterfaseObject xjsInterfaseObject;
    public WebViewClient webViewClient=new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String webUrl) {
            //webUrl当前的超链接地址,默认不处理超链接内容,点开后后会使用浏览器自己打开,所以直接在下面 ，重置加载,这样继续可以在该webview中使用
            view.loadUrl(webUrl);
            // Returning true after loading the link in this view keeps navigation inside the
            // fragment instead of passing it to another app.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            L.sdk("webView onPageFinished...");
            //结束下拉刷新状态
            srfl.setRefreshing(false);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            L.sdk(".....webView onReceivedError...");
            // The error callbacks only log and then leave handling to the base WebViewClient.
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
     * A pass-through client that only adds logging of page titles.
     */
    WebChromeClient webChromeClient =new WebChromeClient(){

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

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
            L.sdk("webView onReceivedTitle...title="+title);
            super.onReceivedTitle(view, title);
        }
    };

    public void setSwipeRefreshLayoutListener(SwipeRefreshLayout.OnRefreshListener listener){
        if (srfl!=null){
            // This replaces the reload listener set in initView, so pulling no longer reloads the
            // page.
            srfl.setOnRefreshListener(listener);
        }
    }
    public void setSwipeRefreshLayoutEnable(boolean enable){
        if (srfl!=null){
            srfl.setEnabled(enable);
        }
    }
    public void setSwipeRefreshLayoutIsRefreshing(boolean isRefreshing){
        if (srfl!=null){
            // The layout's own spinner is stopped in both cases; isRefreshing only chooses between
            // showLoad and hideLoad.
            srfl.setRefreshing(false);
        }
        if (isRefreshing){
            showLoad();
        }else {
            hideLoad();
        }
    }

    /**
     * webview返回
     */
    public boolean webviewGoBack(){
        // Returns false when there is no back history, so the caller can run its own back
        // handling. It must not be called after onDestroy, when webView is null.
        if (webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean webviewGoForward(){
        if (webView.canGoForward()){
            webView.goForward();
            return true;
        }
        return false;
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
        // The WebView is closed and the field cleared; no WebView method may be used after this.
        api.closeWebView(webView);
        webView=null;
    }


    public abstract void setView(View rootView);
    public abstract String setWebUrl();
    public abstract WebViewClient setWebViewClient();
    public abstract WebChromeClient setWebChromeClient();
    public abstract XJSInterfaseObject setXJSInterfaseObject();

    /**
     * Does nothing by default; subclasses override it to act after each pull-to-refresh reload.
     */
    public void xOnRefresh(){}

}
