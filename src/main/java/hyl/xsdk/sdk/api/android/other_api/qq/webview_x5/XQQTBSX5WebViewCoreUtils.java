/*
 * Static helpers around the Tencent X5 WebView. init starts the preload service and, only in the
 * app's main process, sets download rules, a listener and the TBS settings before starting the X5
 * environment. The listener posts download progress and completion on the event bus under one tag,
 * and it records a successful install in shared preferences. The other methods configure, query,
 * load and destroy single WebView instances.
 */
package hyl.xsdk.sdk.api.android.other_api.qq.webview_x5;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import hyl.xsdk.sdk.api.android.other_api.eventbus.XEventBusUtils;
import hyl.xsdk.sdk.api.android.other_api.eventbus.XEvent_EventBus;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;

import java.util.HashMap;

public class XQQTBSX5WebViewCoreUtils {

    public XQQTBSX5WebViewCoreUtils() {
    }

    /**
     * 初始化x5内核
     *
     * @param activity
     */
    public static void init(final Context activity) {
        try {

            // 仅在主进程中启动预加载服务并继续初始化
            if (!startX5WebProcessPreinitService(activity)) {
                // In any other process init stops here, so the listener, settings and environment
                // are set up only in the main process.
                return;
            }

            // 非wifi情况下，主动下载x5内核
            QbSdk.setDownloadWithoutWifi(true);

            //设置tbs内核最小版本号，低于设定版本则重新下载
            QbSdk.setCoreMinVersion(45912);

            QbSdk.setTbsListener(new TbsListener() {
                /**
                 * TBS Extension下载完成接口
                 */
                @Override
                public void onDownloadFinish(int i) {
                    L.sdk("---X5内核下载完成,stateCode=" + i);
                    // Completion posts under the same tag as progress but carries the state code
                    // instead of a percentage, so subscribers get both kinds of value on that tag.
                    XEventBusUtils.postEvent(new XEvent_EventBus("TAG_WebViewX5DownloadProgress", i));
                }

                /**
                 * TBS Extension安装完成接口
                 */
                @Override
                public void onInstallFinish(int i) {
                    L.sdk("---X5内核安装完成,stateCode=" + i);
                    // Only state code 200 sets the preference; other codes leave any earlier value
                    // untouched.
                    if (i == 200) {
                        XSharePreferencesUtils.saveBoolean("SP_IsWebViewX5SucceedInstall", true);
                    }
                }

                /**
                 * TBS Extension下载进度返回接口
                 */
                @Override
                public void onDownloadProgress(int i) {
                    L.sdk("---X5内核下载进度,progress=" + i);
                    XEventBusUtils.postEvent(new XEvent_EventBus("TAG_WebViewX5DownloadProgress", i));
                }
            });

            // 在调用TBS初始化、创建WebView之前进行如下配置
            HashMap map = new HashMap();
            // 加快dex加载策略
            map.put("use_speedy_classloader", true);
            // 授权TBS内核进程以服务方式存在
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);


            QbSdk.initX5Environment(activity, new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean isX5) {
                    L.sdk(isX5 + "");
                }

                @Override
                public void onCoreInitFinished() {
                }
            });
        } catch (Exception e) {
            // Failures are logged and swallowed, so init never throws to its caller and a failed
            // setup shows only in the log.
            L.sdk(e);
        }
    }

    /**
     * 获取tbs x5内核版本
     *
     * @param context
     * @return
     */
    public static int getTBSX5Version(Context context) {
        return QbSdk.getTbsVersion(context);
    }

    /**
     * 当前 X5WebView内核是否可用
     *
     * @param webView Webview实例
     * @return
     */
    public static boolean getIsEnableTBSX5(WebView webView) {
        // A non-null extension is taken as the sign that this view runs on the X5 core rather than
        // the system WebView.
        if (webView.getX5WebViewExtension() != null) {
            return true;
        }
        return false;
    }

    /**
     * 设置WebView样式、JavaScriptInterface
     *
     * @param activity
     * @param webView
     * @param webViewClient
     * @param webChromeClient
     * @param jsInterface_object 需要提供的JavaScriptInterface，null则无JavaScriptInterface
     * @param url
     */
    public static <T> T initWebView(Context activity, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient, T jsInterface_object, String js_interface_name_for_js, String url) {
        // All settings are applied before the clients, the interface and the URL, so the first
        // load already runs with them.
        WebSettings webSetting = webView.getSettings();

        // 设置是否启用JavaScript
        webSetting.setJavaScriptEnabled(true);
        // 设置JavaScript是否可以打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置编码方式
        webSetting.setDefaultTextEncodingName("utf-8");

        // 设置WebView是否允许访问SD中的文件
        webSetting.setAllowFileAccessFromFileURLs(false); //file协议下的页面不可通过js读取其它file资源
        webSetting.setAllowFileAccess(true);//是否使用file协议
        webSetting.setAllowContentAccess(true); //Content使用file协议

        // http与https混合内容使用兼容模式
        webSetting.setMixedContentMode(2);
        // file协议下的页面不可访问任意来源
        webSetting.setAllowUniversalAccessFromFileURLs(false);

        // 开启 DOM storage API 功能
        webSetting.setDomStorageEnabled(true);
        // 开启 Database storage API 功能
        webSetting.setDatabaseEnabled(true);
        // 设置缓存路径
        webSetting.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        webSetting.setAppCacheEnabled(true);

        // 文字大小
        webSetting.setTextZoom(100);
        // 加载时获取初始焦点
        webSetting.setNeedInitialFocus(true);
        // 支持缩放
        webSetting.setSupportZoom(true);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // 仅debug包可远程调试,在谷歌浏览器内 验证web网页页面
        WebView.setWebContentsDebuggingEnabled((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // 添加js交互的类，并设置js调用java代码时候的别名（可选项）
        if (jsInterface_object != null) {
            // Added before loadUrl so the page's scripts can reach the object under the given name
            // from the first load; with a null object nothing is added and the name is unused.
            webView.addJavascriptInterface(jsInterface_object, js_interface_name_for_js);
        }

        //加载网页
        webView.loadUrl(url);

        // Returns the same object it was given, typed as T, so callers keep a typed reference from
        // the same call.
        return jsInterface_object;
    }

    /**
     * 退出x5WebView
     *
     * @param activity
     * @param x5WebView
     */
    public static void closeWebView(Context activity, WebView x5WebView) {
        try {
            // The view must not be used after destroy; an exception from destroy is only logged.
            x5WebView.destroy();
        } catch (Exception e) {
            L.sdk(e);
        }
    }


    /**
     * 加载html文本到WebView
     *
     * @param activity
     * @param webView  webView
     * @param htmlCode html文本
     */
    public static void loadHtmlTextToWebView(Context activity, final WebView webView, String htmlCode) {
        // Null base and history URLs: the HTML is read as UTF-8 with no base URL for resolving
        // relative links.
        webView.loadDataWithBaseURL(null, htmlCode, "text/html", "utf-8", null);
    }

    /**
     * 在主进程中启动X5内核预加载服务
     *
     * @return 当前是否为主进程
     */
    private static boolean startX5WebProcessPreinitService(Context applicationContext) {
        // 获得当前进程的名字
        String processName = QbSdk.getCurrentProcessName(applicationContext);

        // 设置webview 进程数据目录的后缀
        WebView.setDataDirectorySuffix(QbSdk.getCurrentProcessName(applicationContext));
        // The suffix is set in every process, the main one included, before the main-process
        // check.
        L.sdk("---X5WebView" + ",currentProcessName:" + processName);

        // 判断是否在主进程中
        if (processName.equals(applicationContext.getPackageName())) {
            // 启动预加载x5内核服务
            applicationContext.startService(new Intent(applicationContext, X5ProcessInitService.class));
            // Returning true lets init continue; this is the only place the preload service is
            // started.
            return true;
        }
        return false;
    }

}
