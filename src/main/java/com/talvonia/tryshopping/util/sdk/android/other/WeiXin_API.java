/*
 * Keeps one WeChat OpenSDK handle per process and uses it to share web page links. The handle is
 * created and registered with the app id from resources on the first getInstance call.
 */
package com.talvonia.tryshopping.util.sdk.android.other;

import android.content.Context;

import com.talvonia.tryshopping.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeiXin_API {

    private static WeiXin_API weixin_api;
    private String AppID;
    private IWXAPI api;

    private WeiXin_API(Context context) {
        AppID = context.getString(R.string.WX_APPKEY);
        api = WXAPIFactory.createWXAPI(context, AppID, true);
        api.registerApp(AppID);
    }

    /**
     * Only the first call's context is used to build the handle; the context passed on later calls
     * is ignored.
     */
    public synchronized static WeiXin_API getInstance(Context context) {
        if (weixin_api == null) {
            weixin_api = new WeiXin_API(context);
        }
        return weixin_api;
    }


    /**
     * @param webpageUrl  网页url
     * @param title       标题
     * @param description 分享消息的具体内容
     * @param thumb       缩略图
     * @param flag        0--分享到会话列表  1--朋友圈   2--收藏
     * @Description: 微信分享网页
     */
    public void shareWebToWeixin(String webpageUrl, String title, String description, byte[] thumb, int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The thumbnail bytes are attached as given; nothing here scales or checks them.
        msg.thumbData = thumb;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // Flag 0 selects the chat session, 1 the timeline and 2 favorites. Any other value, for
        // example 5 or -1, falls back to the chat session.
        if (flag == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;//会话列表
        } else if (flag == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//朋友圈
        } else if (flag == 2) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;//收藏
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;//会话列表
        }
        api.sendReq(req);
    }
}
