/*
 * Starts Alipay app payment on a new background thread and reports the outcome by posting an
 * EventBus event, so callers subscribe to the event instead of getting a return value. It also
 * forwards Alipay share callback intents to a handler.
 */
package hyl.xsdk.sdk.api.android.other_api.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.IAPAPIEventHandler;
import com.alipay.share.sdk.openapi.IAPApi;

import java.util.Map;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.other_api.eventbus.XEventBusUtils;
import hyl.xsdk.sdk.api.android.other_api.eventbus.XEvent_EventBus;
import hyl.xsdk.sdk.api.android.utils.L;

/**
 * 支付宝:APP支付、分享回调。
 * 支付结果以EventBus事件通知:tag为"XAlipayPayResultSucceed"或"XAlipayPayResultFailed",obj为支付结果。
 */
public class XAlipayUtils {

    /**
     * 调起支付宝支付(在子线程中执行)
     *
     * @param orderInfo 服务器签名后的订单信息
     */
    public static void pay(final Activity activity, final String orderInfo) {
        // payV2 blocks until the user finishes paying, so it runs on its own thread rather than on
        // the caller's, which may be the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                // The true flag asks the SDK to show its loading indicator while the payment runs.
                Map<String, String> result = payTask.payV2(orderInfo, true);
                L.sdk("---支付宝支付结果=" + result);
                //resultStatus 9000 为支付成功
                String resultStatus = result == null ? null : result.get("resultStatus");
                if ("9000".equals(resultStatus)) {
                    XEventBusUtils.postEvent(new XEvent_EventBus("XAlipayPayResultSucceed", result));
                } else {
                    XEventBusUtils.postEvent(new XEvent_EventBus("XAlipayPayResultFailed", result));
                }
            }
        }).start();
    }

    /**
     * 支付宝分享回调页面处理intent
     */
    public static void handleIntent(Activity activity, IAPAPIEventHandler handler) {
        // Builds a new API object on every call, using the app id read from the ZFB_APPID string
        // resource.
        IAPApi api = APAPIFactory.createZFBApi(activity.getApplicationContext(), activity.getString(R.string.ZFB_APPID), false);
        api.handleIntent(activity.getIntent(), handler);
    }
}
