/*
 * Wraps the WeChat Open SDK as static helpers that share one IWXAPI handle and the stored app id.
 * init must run first: it builds the handle from the application context and registers the app id.
 * pay, shareWebToWeixin and openMiniProgram return false while the handle is null, and otherwise
 * return the boolean from sendReq. handleIntent can rebuild the handle from the stored app id when
 * a callback activity opens before anything else has created it.
 */
package hyl.xsdk.sdk.api.android.other_api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import hyl.xsdk.sdk.api.android.utils.L;

/**
 * 微信SDK:注册、支付、分享网页、打开小程序,以及处理微信回调的intent。
 * 先调用init注册appId。
 */
public class XWeiXinUtils {
    /**
     * Shared by every method and null until init or handleIntent creates it.
     */
    private static IWXAPI wxApi;
    /**
     * Copied into each PayReq and set only by init.
     */
    private static String appId;

    public static void init(Context context, String appId) {
        XWeiXinUtils.appId = appId;
        // Using the application context keeps the static handle from holding on to the caller's
        // activity.
        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        wxApi.registerApp(appId);
    }

    //微信回调页面(WXEntryActivity/WXPayEntryActivity)处理intent
    public static void handleIntent(Activity activity, IWXAPIEventHandler handler) {
        if (wxApi == null) {
            //回调页面可能在应用进程重建后才打开
            wxApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId, true);
        }
        // Passes the launching intent to the SDK, which calls back into handler with the request
        // or response the intent carries.
        wxApi.handleIntent(activity.getIntent(), handler);
    }

    /**
     * 调起微信支付
     *
     * @return false:未安装微信或微信版本不支持支付
     */
    public static boolean pay(String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign, String extData) {
        // Only pay also requires the installed WeChat to report an API level at or above
        // PAY_SUPPORTED_SDK_INT; the share and mini program methods check just for a null handle.
        if (wxApi == null || !wxApi.isWXAppInstalled() || wxApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            L.sdk("---未安装微信或微信版本不支持支付");
            return false;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        req.extData = extData;
        // True only means the request was handed to WeChat, not that payment finished; the outcome
        // comes back later through the callback activity and handleIntent.
        return wxApi.sendReq(req);
    }

    /**
     * 分享网页到微信
     *
     * @param shareType 0:会话 1:朋友圈 2:收藏,其他按会话
     */
    public static boolean shareWebToWeixin(String webpageUrl, String title, String description, Bitmap thumb, int shareType) {
        if (wxApi == null) {
            return false;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            //缩略图不能超过32K
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A timestamp-based tag identifies this request; two calls in the same millisecond get the
        // same tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Example: shareType 1 goes to the timeline scene, 2 to favorites, and 0, 3 or -1 all fall
        // through to a chat session.
        if (shareType == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (shareType == 2) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        return wxApi.sendReq(req);
    }

    /**
     * 打开微信小程序
     *
     * @param userName        小程序原始id
     * @param path            页面路径,可带参数
     * @param miniprogramType 0:正式版 1:开发版 2:体验版
     */
    public static boolean openMiniProgram(String userName, String path, int miniprogramType) {
        if (wxApi == null) {
            return false;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        // Passed through unchecked; values outside 0 to 2 reach WeChat as they are.
        req.miniprogramType = miniprogramType;
        return wxApi.sendReq(req);
    }
}
