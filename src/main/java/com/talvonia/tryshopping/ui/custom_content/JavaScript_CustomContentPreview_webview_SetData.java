/*
 * Bridge object handed to the preview WebView under the name "appData". getData serializes the
 * bean each time it is called, so the page sees the bean's current field values.
 */
package com.talvonia.tryshopping.ui.custom_content;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;

public class JavaScript_CustomContentPreview_webview_SetData {
    Bean_CustomContentPreview item;

    public JavaScript_CustomContentPreview_webview_SetData(Bean_CustomContentPreview item) {
        this.item = item;
    }

    /**
     * Without this annotation the method is not callable from page JavaScript on Android 4.2 and
     * later.
     */
    @JavascriptInterface
    public String getData() {
        return new Gson().toJson(item);
    }

}
