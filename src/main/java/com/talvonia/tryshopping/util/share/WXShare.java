/*
 * Shares a link card to WeChat, either to a chat or to the timeline, through the single sendUrl
 * path. sendUrl creates and registers an API object with the key from string resources. It stops
 * with a toast when WeChat is absent, and otherwise sends a request built from a webpage message.
 * A false return from sendReq shows a failure toast.
 */
package com.talvonia.tryshopping.util.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享图文信息
 *
 */
public class WXShare {

    /**
     * 分享到朋友圈
     *
     * @param link         分享URL
     * @param linkTitle    分享链接标题
     * @param linkDesc     分享链接描述
     * @param thumb        分享链接缩略图
     */
    public static void sendUrlToCircle(Activity act,
                                       String link,
                                       String linkTitle,
                                       String linkDesc,
                                       Bitmap thumb) {
        // Timeline and chat sharing differ only in the scene constant passed on.
        sendUrl(act, SendMessageToWX.Req.WXSceneTimeline, link, linkTitle, linkDesc, thumb);
    }

    public static void sendUrlToChat(Activity act,
                                     String link,
                                     String linkTitle,
                                     String linkDesc,
                                     Bitmap thumb) {
        sendUrl(act, SendMessageToWX.Req.WXSceneSession, link, linkTitle, linkDesc, thumb);
    }

    public static void sendUrl(Activity act,
                               int scene,
                               String link,
                               String linkTitle,
                               String linkDesc,
                               Bitmap thumb) {
        IWXAPI api = WXAPIFactory.createWXAPI(act, act.getString(R.string.WX_APPKEY), true);
        api.registerApp(act.getString(R.string.WX_APPKEY));
        // The install check runs after registration; when it fails, nothing is sent.
        if (!api.isWXAppInstalled()) {
            App.api.toastxAlignCenter("设备未安装微信");
            return;
        }
        if (!api.sendReq(createReq(getWxMediaMessage(act, link, linkTitle, linkDesc, thumb), scene))) {
            App.api.toastxAlignCenter("分享失败");
        }
    }

    /**
     * The link gets "&companyId=" and "&staffId=" with values from preferences, so it must already
     * hold a query string; "p?a=1" with ids C and F becomes "p?a=1&companyId=C&staffId=F".
     */
    private static WXMediaMessage getWxMediaMessage(Activity act, String link, String linkTitle, String linkDesc, Bitmap thumb) {
        //将网页封装成消息体
        WXWebpageObject wxWebpageObject = new WXWebpageObject(link + "&companyId=" + PreferenceUtil.getString("CompanyId") + "&staffId=" + PreferenceUtil.getString("fid"));
        final WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
        // A null thumb falls back to the launcher icon, so every card has a thumbnail.
        if (thumb == null) {
            //设置消息缩略图
            wxMediaMessage.setThumbImage(BitmapFactory.decodeResource(act.getResources(), R.mipmap.ic_launcher));
        } else {
            wxMediaMessage.setThumbImage(thumb);
        }
        // The trailing space turns a null title or description into "null ".
        wxMediaMessage.title = linkTitle + " ";
        wxMediaMessage.description = linkDesc + " ";
        return wxMediaMessage;
    }

    // 构造一个Req
    private static BaseReq createReq(WXMediaMessage multiFileMessage, int chooseTarget) {
        final SendMessageToWX.Req request = new SendMessageToWX.Req();
        // The transaction is the current time in milliseconds as a string, so two requests made in
        // the same millisecond share it.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = multiFileMessage;
        request.scene = chooseTarget;
        return request;
    }
}
