/*
 * Takes the JSON the server returns for an app payment and hands off to a mini program. payWX
 * registers the appid with the WeChat helper and opens the mini program named by miniuser and
 * minipath. payAliPayMiniPro opens Alipay through a deep-link Intent. Neither method returns a
 * result: errors are logged, and only the Alipay path posts a failure event.
 */
package hyl.xsdk.x_yinlianpay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.json.JSONObject;

import java.net.URLEncoder;

import hyl.xsdk.sdk.api.android.other_api.XWeiXinUtils;
import hyl.xsdk.sdk.api.android.other_api.eventbus.XEventBusUtils;
import hyl.xsdk.sdk.api.android.other_api.eventbus.XEvent_EventBus;
import hyl.xsdk.sdk.api.android.utils.L;

/**
 * 银联商务(全民付)APP支付:服务器下单后返回的支付参数json(appid、miniuser、minipath),
 * 由APP拉起微信小程序或支付宝小程序完成支付,支付结果由调用方向服务器查询。
 */
public class XYinlianPayUtils {

    /**
     * 微信:拉起银联商务的微信小程序收银台
     */
    public static void payWX(Activity activity, String appPayRequestJson) {
        try {
            JSONObject json = new JSONObject(appPayRequestJson);
            // Missing keys do not throw because optString is used; only JSON that cannot be parsed
            // reaches the catch.
            XWeiXinUtils.init(activity, json.optString("appid"));
            boolean isSend = XWeiXinUtils.openMiniProgram(json.optString("miniuser"), json.optString("minipath"),
                    WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE);
            L.sdk("---银联微信小程序支付,isSend=" + isSend);
        } catch (Exception e) {
            // Failures are only logged, so the caller gets no signal from this path.
            L.sdk(e);
        }
    }

    /**
     * 支付宝:拉起支付宝小程序收银台,未安装支付宝时通知支付失败
     */
    public static void payAliPayMiniPro(Activity activity, String appPayRequestJson) {
        try {
            JSONObject json = new JSONObject(appPayRequestJson);
            String uri = "alipays://platformapi/startapp?appId=" + json.optString("appid")
                    + "&page=" + URLEncoder.encode(json.optString("minipath"), "UTF-8");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // NEW_TASK starts the target app in a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            L.sdk(e);
            // No app handles the deep link, which is reported as Alipay not being installed
            // through the XAlipayPayResultFailed event.
            XEventBusUtils.postEvent(new XEvent_EventBus("XAlipayPayResultFailed", "未安装支付宝"));
        } catch (Exception e) {
            L.sdk(e);
            // Any other failure posts the same event with the exception text as its message.
            XEventBusUtils.postEvent(new XEvent_EventBus("XAlipayPayResultFailed", e.toString()));
        }
    }
}
