/*
 * Exposes methods that page JavaScript can call once a screen registers an instance as appJs. The
 * navigation methods open the list, detail or common page screens from the given context. The
 * getters return stored ids, the session token, the server url and the app version.
 */
package com.talvonia.tryshopping.ui.exhibition;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;

//给js提供的接口
public class ExhibitionInterface {
    private Handler mHandler = new Handler();

    /**
     * Used both to start activities and for the package lookup, and the screens pass themselves
     * in.
     */
    private Context context;
    private WebView webView;

    public ExhibitionInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void goList(String entrance, String url) {
        this.context.startActivity(ExhibitionListActivity.createIntent(this.context, url));
    }

    @JavascriptInterface
    public void goPageItem(String cid, String url) {
        // Opens the detail screen with entrance product, which its share request maps to type
        // scene.
        this.context.startActivity(ExhibitionDetailActivity.createIntent(this.context, cid, url, "product"));
    }

    //点击产品详情跳转展会页面
    @JavascriptInterface
    public void gotoItemDetail(String cid, String url) {
        // Entrance productDetail makes the detail screen share with type product.
        this.context.startActivity(ExhibitionDetailActivity.createIntent(this.context, cid, url, "productDetail"));
    }

    //通用的h5页面.
    @JavascriptInterface
    public void goCommonH5Page(String title, String url, String shareType, String contentId) {
        this.context.startActivity(CommonH5PageActivity.createIntent(this.context, title, url, shareType, contentId));
    }

    //提供groupId接口
    @JavascriptInterface
    public String getGroupId() {
        return PreferenceUtil.getString("groupId");
    }
    //提供getCompanyId接口
    @JavascriptInterface
    public String getCompanyId() {
        return PreferenceUtil.getString("CompanyId");
    }
    //提供tokenId接口
    @JavascriptInterface
    public String getTokenId() {
        return LoginManager.getSessionToken();
    }
    //提供serverUrl接口
    @JavascriptInterface
    public String getServerUrl() {
        String userUrl = App.apii.getXServerUrl();
        Log.e("userUrl", userUrl);
        // A trailing slash is appended, so a base ending in api comes back ending in api/.
        return userUrl + "/";
    }
    @JavascriptInterface
    public String getVersion(){
        // Stays null, and null is returned, if the package manager cannot find this app's own
        // package.
        String versionName =null;
        String packageName = context.getPackageName();
        try {
            // Flags 0 requests only the basic package record, which is enough for versionName.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public void clickonAndroid(final String value) {
        App.apii.checkForUpdateApp(true);
    }

}
