/*
 * Shows the label page in a visible WebView for printing. It is started by KM_Template.printLabel.
 * Each extra from the launching Intent becomes a query parameter on the singleton's url, except
 * "data", which is held back. That value is passed to the page's getDataBase once, when loading
 * first completes. Page script calls getClient, exposed as "android", to close this screen or to
 * open the QR scanner, and scan results go back to the page through getScanResult.
 */
package com.quarevo.kmlabel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quarevo.kmlabel.zxing.android.CaptureActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Set;

public class Km_print extends Activity {
    /**
     * type, appId, userId and id are read from the Intent and stored but not used anywhere else in
     * this class.
     */
    private String type,appId,userId,id,data;
    private HashMap hashMap;
    private WebView webView;
    private ProgressBar progressBar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.km_print);
        Intent intent = getIntent();

        type=intent.getStringExtra("type");
        appId=intent.getStringExtra("appId");
        userId=intent.getStringExtra("userId");
        id=intent.getStringExtra("id");
        data=intent.getStringExtra("data");
        Button back=findViewById(R.id.bar_btn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("返回----");
                Km_print.this.finish();
            }
        });

        // Every extra is copied, so keys beyond the named fields also reach the page address.
        Bundle bundle=intent.getExtras();
        Set<String> set=bundle.keySet();
        System.out.println("页面已经接收---"+set);

        // showStr never changes, so comparing with it tests whether any parameter has been
        // appended yet. The first key gets no '&'. For example, appId=a and id=7 give
        // url/?appId=a&id=7. The order follows the Bundle's key iteration, and values are inserted
        // as they are.
        String url=KM_Template.getInstance().url+"/?";
        String showStr = KM_Template.getInstance().url+"/?";
        for (String key:set){
            if (key.equals("data")){
                data=bundle.getString(key);
                System.out.println(data);
            }else {
                if (showStr.equals(url)){
                    url=String.format("%s%s=%s",url,key,bundle.getString(key));
                }else {
                    url=String.format("%s&%s=%s",url,key,bundle.getString(key));
                }
            }
        }
        System.out.println(url);


        progressBar=findViewById(R.id.progressbar);
        webView=findViewById(R.id.webview);
        webView.loadUrl(url);

        // Exposes this activity to the page. getClient is the only method callable from script.
        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

    }

    //点击返回上一页面而不是退出浏览器
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through the page history first, and leaves the screen only when
        // there is nothing to go back to.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @JavascriptInterface
    public void getClient(String func, String params) {
        Log.i("Km_print", params);
        if (func.equals("getDataBase")){
            System.out.println("data发送成功");
        }
        if (func.equals("writeSuccess")){
            Km_print.this.finish();
        }
        if (func.equals("writeCancel")){
            Km_print.this.finish();
        }
        if (func.equals("goScan")) {
            //调用扫码接口
            Intent intent = new Intent(Km_print.this, CaptureActivity.class);
            startActivityForResult(intent,66);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy, and the field is cleared so the view is
        // not referenced again.
        webView.destroy();
        webView = null;
    }

    //创建WebViewClient对象
    private WebViewClient webViewClient = new WebViewClient(){
        @Override
        public void onPageFinished(WebView view, String url) {

            // The bar is shown when a page starts loading and hidden when it finishes.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            System.out.println("开始加载页面");
            progressBar.setVisibility(View.VISIBLE);

        }
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("ansen","拦截url:"+url);
            if(url.equals("http://www.google.com/")) {
                Toast.makeText(Km_print.this,"国内不能访问google,拦截该url",Toast.LENGTH_LONG).show();
                return true;//已处理
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };
    /**
     * Stays 0 until progress first reaches 100. After that the data is sent only once per
     * activity, even if progress reports 100 again or the page navigates.
     */
    int dataLoaded=0;
    private WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message).setPositiveButton("确定",null);
            b.setCancelable(false);
            b.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);

            if (newProgress==100){
                // A null data value reaches the page as the string "null".
                String showJS=String.format("getDataBase(%s)",jsString(data));

                if (dataLoaded==0){
                    dataLoaded=1;
                webView.evaluateJavascript(showJS, null);
            }
            }
        }
    };
    //识别二维码返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful scans from request 66 that return an Intent. A cancelled scan
        // changes nothing.
        if (requestCode==66 && resultCode==RESULT_OK && data!=null){
            String codedContent = data.getStringExtra("codedContent");
            System.out.println("扫描到数据"+codedContent);
            Bitmap mBitmap = data.getParcelableExtra("codedBitmap");

            String scanJS=String.format("getScanResult(%s)",jsString(codedContent));
            webView.evaluateJavascript(scanJS, null);
        }

    }

    /**
     * Escapes % only in KM_Template, because evaluateJavascript does not percent-decode its script
     * the way a javascript: URL is decoded.
     */
    private static String jsString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

}
