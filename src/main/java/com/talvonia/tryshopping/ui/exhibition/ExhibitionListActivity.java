/*
 * Shows the web page given by createIntent's url with appJs attached. Links on the same host stay
 * inside the WebView, and each loaded page's title becomes the screen title.
 */
package com.talvonia.tryshopping.ui.exhibition;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.share.IntentUtils;

public class ExhibitionListActivity extends BaseActivity {

    WebView web;

    private String url;

    public static Intent createIntent(Context load, String url) {
        return new Intent(load, ExhibitionListActivity.class).putExtra("url", url);
    }

    @Override
    protected void initView() {
        Intent i = getIntent();
        url = i.getStringExtra("url");
        Utils.setWebviewMode(web);
        ExhibitionInterface getJs = new ExhibitionInterface(activity);
        web.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Hosts are compared with the url the screen opened with, not the page being left.
                if (Uri.parse(ExhibitionListActivity.this.url).getHost().equals(Uri.parse(url).getHost())) view.loadUrl(url);//本站的url在此加载
                else IntentUtils.toBrowser(activity, url);//其他站点交给浏览器,不给它js接口
                return true;//返回true代表事件已处理,事件流到此终止
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished load, so in-site navigation updates the title each
                // time.
                setTitle(view.getTitle());
            }
        });
        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl(url);

        //设置js交互
        web.addJavascriptInterface(getJs, "appJs");

    }

    @Override
    protected int getContentView() {
        return R.layout.exhibition_list;
    }


}
