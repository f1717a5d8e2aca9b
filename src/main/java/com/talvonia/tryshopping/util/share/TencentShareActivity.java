/*
 * Shares a web page to WeChat through the open SDK, either to a chat or to the timeline. Each
 * shape call creates and registers a fresh API object with the class app id, hands it the
 * activity's intent, builds a message and sends one request. The four-argument form uses the
 * launcher icon as the thumbnail. The five-argument form replaces the page with an image read from
 * a file URI.
 */
package com.talvonia.tryshopping.util.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.talvonia.tryshopping.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class TencentShareActivity {

    private static final String appid = "YOUR_WX_APP_ID";//填写申请到的appId
    //微信好友
    private static final Integer FRIENDS = 0;
    //微信朋友圈
    private static final Integer ALL_FRIENDS = 1;

    public static void shapeFriends(Activity activity, String UrlLink, String name) {
        shape(activity, FRIENDS, UrlLink, name);
    }

    public static void shapeAllFriends(Activity activity, String UrlLink, String name) {
        shape(activity, ALL_FRIENDS, UrlLink, name);

    }

    /**
     * The int type is compared with the boxed FRIENDS by value after unboxing, so 0 targets a chat
     * and any other value, such as 1 or 7, targets the timeline.
     */
    public static void shape(Activity activity, int type, String UrlLink, String name) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appid);
        api.handleIntent(activity.getIntent(), new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
            }

            @Override
            public void onResp(BaseResp baseResp) {

                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                } else {
                }
            }
        });
        //将appId注册到微信
        api.registerApp(appid);

        //初始化一个WXWebpageObject，填写url
        WXWebpageObject webpageObject = new WXWebpageObject();
        // Appending a space means a null link or name becomes the text "null " rather than null.
        webpageObject.webpageUrl = UrlLink + " ";
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = name + " ";
        msg.description = name + " ";
        //分享图片为应用的图标
        Bitmap cover = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
        // The thumbnail is the launcher icon, decoded from resources on every call.
        msg.setThumbImage(cover);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction字段用于唯一标识一个请求
        req.transaction = "ShareWeb" + System.currentTimeMillis();
        req.message = msg;
        //FRIENDS表示分享给微信好友，其余分享到朋友圈
        req.scene = type == FRIENDS ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // 调用api接口发送数据到微信
        api.sendReq(req);

    }

    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void shape(Activity activity, int type, String UrlLink, String name, Uri mUri) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appid);
        api.handleIntent(activity.getIntent(), new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
            }

            @Override
            public void onResp(BaseResp baseResp) {

                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                } else {
                }
            }
        });
        //注册到微信
        api.registerApp(appid);

        //初始化一个WXWebpageObject，填写url
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = UrlLink + " ";
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = name + " ";
        msg.description = name + " ";

        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(mUri.getPath());

        // Setting mediaObject replaces the webpage object the message was built with, so this form
        // sends an image and the link is not sent.
        msg.mediaObject = imgObj;
        Bitmap originBitmap = BitmapFactory.decodeFile(mUri.getPath());
        // The thumbnail is the file rescaled to 750 by 750 pixels regardless of aspect ratio.
        // decodeFile yields null for an unreadable file, and the scaling call then fails.
        Bitmap newBitmap = Bitmap.createScaledBitmap(originBitmap, 750, 750, true);

        originBitmap.recycle();
        msg.thumbData = bitmaptoByt(newBitmap);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "ShareWeb" followed by the current milliseconds, so 12345 ms gives
        // ShareWeb12345.
        req.transaction = "ShareWeb" + System.currentTimeMillis();
        req.message = msg;
        //FRIENDS表示分享给微信好友，其余分享到朋友圈
        req.scene = type == FRIENDS ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // 调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * Encodes the whole bitmap as PNG at quality 100; PNG is lossless, so the quality value has no
     * effect and the byte count grows with pixel size.
     */
    public static byte[] bitmaptoByt(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

}
