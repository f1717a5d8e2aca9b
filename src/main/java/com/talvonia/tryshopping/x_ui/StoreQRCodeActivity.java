/*
 * Shows the logged-in user's store QR code and waits for a customer to scan it. On start it fills
 * the header from saved login data and sends MemberCodeTask. When the returned code is of type
 * "Wx", xHandler polls with MemberInfoTask every 5 seconds until one lookup succeeds. Then
 * entraceType decides the next step: open the member home page, open member details, or return the
 * member's data to the caller. The title-bar right icon snapshots the code card into shareBitmap
 * and opens a popup that saves the bitmap or shares it to WeChat.
 */
package com.talvonia.tryshopping.x_ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.MemberCodeRequest;
import com.talvonia.tryshopping.entity.request.member.MemberScanInfoRequest;
import com.talvonia.tryshopping.entity.response.mem.MemberCodeResponse;
import com.talvonia.tryshopping.entity.response.mem.MemberScanInfoResponse;
import com.talvonia.tryshopping.ui.member.MemberDetailActivity;
import com.talvonia.tryshopping.ui.member.MemberIndexActivity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.mineQRCode.Response_getShareWdQRCode;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.XWeiXinUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;

public class StoreQRCodeActivity extends XBaseActivity {
    private PopupWindow pop_weixin_share;
    /**
     * Snapshot of layout_makePhoto taken when the share popup opens; the save and share buttons
     * all reuse this one bitmap.
     */
    Bitmap shareBitmap;
    /**
     * Filled by MemberCodeTask: the image URL to display and the code's sn, which MemberInfoTask
     * sends on every poll.
     */
    String QrCodeUrl, QrCode;

    /**
     * Intent extra "0"; whether it is null decides where a successful member lookup leads.
     */
    private String entraceType;

    @Override
    public void setView() {
        api.setTopStatusBarBackgroundColor(activity, "#0d1321");
        setXTitleBar_CenterText("我的店铺二维码");
        setXTitleBar_CenterTextColor("#ffffff");
        setXTitleBar_BackgroundColor("#0d1321");
        setXTitleBar_HideBottomLine();
        setTextView(R.id.tv_group, PreferenceUtil.getString("COMPANYNAME"));
        setTextView(R.id.user_name, LoginManager.getUserName());
        setTextView(R.id.tv_sf, LoginManager.getUserTypeName());
        XGlideUtils.loadImage(activity, PreferenceUtil.getString("userImage"), getImageView(R.id.iv_user), R.mipmap.default_square, R.mipmap.default_square);

        // The popup and handler are built before MemberCodeTask is sent, because its response may
        // post to xHandler right away.
        initpopwindow();
        initHandler();
        entraceType = getIntent().getStringExtra("0");
        XWeiXinUtils.init(activity, apii.getXConfig().WX_APPID);
        new MemberCodeTask().send();
    }

    private void initpopwindow() {
        View content = api.getView(this, R.layout.d_pop_weixin_share);

        content.findViewById(R.id.tv_share_to_friend).setOnClickListener(this);
        content.findViewById(R.id.tv_share_to_friends).setOnClickListener(this);
        content.findViewById(R.id.tv_make_photo).setOnClickListener(this);
        content.findViewById(R.id.tv_cancel).setOnClickListener(this);

        // Full-screen popup with a semi-transparent black background that dims the activity behind
        // the share options.
        pop_weixin_share = api.createPopupWindow(content, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                new ColorDrawable(Color.parseColor("#88000000")), true, true);
    }

    private void initHandler() {
        xHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Clears anything already queued before rescheduling, so at most one poll is ever
                // pending, even if a message is posted twice.
                this.removeCallbacksAndMessages(null);
                // Starts one member lookup, then queues the next one 5 s later. The loop ends only
                // when MemberInfoTask succeeds and clears the queue.
                new MemberInfoTask().send();
                this.sendEmptyMessageDelayed(0, 5000);
            }
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.x_titlebar_right_iv:
                // The card is captured before the popup is shown, so the snapshot holds the code
                // as it is displayed, without the dimmed overlay.
                shareBitmap  = XBitmapUtils.viewOfShow2Bitmap(getItemView(R.id.layout_makePhoto));
                pop_weixin_share.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content).getRootView(), Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_cancel:
                pop_weixin_share.dismiss();
                break;
            case R.id.tv_make_photo:
                // Image name is "000", then the value from api.getAndroid_UUID(), then ".jpg".
                String saveName = ("000"+api.getAndroid_UUID())+".jpg";
                api.saveBitmapToCamera(shareBitmap,saveName);
                toast("保存成功!");
                pop_weixin_share.dismiss();
                break;
            case R.id.tv_share_to_friend:
                api.shareImage2Weixin(activity,shareBitmap);
                pop_weixin_share.dismiss();
                break;
            case R.id.tv_share_to_friends:
                api.shareImage2WexinFriends(activity,shareBitmap);
                pop_weixin_share.dismiss();
                break;
        }
    }

    /**
     * Asks the server for a share link and sends it to WeChat as a web page, with the bundled qr
     * image as its thumbnail; shareType is passed straight through. The popup closes at once,
     * while the request is still running.
     */
    private void shareToWeixin(int shareType) {
        showLoad();
        apii.getShareWdQRCode(activity, new XResponseListener<Response_getShareWdQRCode>() {
            @Override
            public void succeed(Response_getShareWdQRCode res) {
                hideLoad();
                Bitmap bitmap = XBitmapUtils.getBitmap(activity, R.mipmap.qr);
                XWeiXinUtils.shareWebToWeixin(res.URL, res.title, res.contant, bitmap, shareType);
            }

            @Override
            public void failed(int errorCode, String strMessage) {
                hideLoad();
                toast(strMessage);
            }
        });

        pop_weixin_share.dismiss();
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_store_qr_code;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    //生成二维码
    public class MemberCodeTask extends AsyncHttpTask<MemberCodeResponse> {

        @Override
        public void onNormal(MemberCodeResponse res) {
            L.sdk("res=" + new Gson().toJson(res));
            // The reply can arrive after the activity is closing; returning here keeps it from
            // loading the image or starting the poll loop.
            if (isFinishing()) return;

            QrCodeUrl = res.getQrcodeUrl();
            QrCode = res.getSn();
            XGlideUtils.loadImage(activity, QrCodeUrl, getImageView(R.id.iv_img));
            // Only "Wx" codes start polling; any other type just displays the image.
            if ("Wx".equals(res.qrCodeType)) {
                xHandler.sendEmptyMessageDelayed(0, 5000);
            }
        }

        @Override
        protected BaseRequest getRequest() {
            return new MemberCodeRequest();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    //会员信息
    public class MemberInfoTask extends AsyncHttpTask<MemberScanInfoResponse> {

        @Override
        public void onNormal(MemberScanInfoResponse res) {
            if (isFinishing()) return;

            // Stops polling on the first successful reply, so the navigation below runs once.
            xHandler.removeCallbacksAndMessages(null);

            //未传入口类型则跳会员首页；否则有手机号跳详情，是会员则返回会员信息
            if (entraceType == null) {
                api.startActivitySerializable(activity, MemberIndexActivity.class, true);
            } else {
                if (StringUtil.isNotEmpty(res.getMemberInfo().getPhone())) {  //已经绑定手机号 跳转到详情
                    startActivity(MemberDetailActivity.createIntent(activity, res.getMemberId()));
                } else if (StringUtil.isNotEmpty(res.getIsMember()) && res.getIsMember().toUpperCase().equals("Y")) {
                    // Returns the member to the calling activity as a result. A sex value of 1
                    // becomes "男" and any other value "女".
                    api.startActivityWithResultIntent(activity, new Intent().
                            putExtra("openID", res.getOpenID()).
                            putExtra("nickName", res.getNickName()).
                            putExtra("sex", res.getSex() == 1 ? "男" : "女").
                            putExtra("province", res.getProvince()).
                            putExtra("city", res.getCity()).
                            putExtra("memberId", res.getMemberId()).
                            putExtra("headImage", res.getHeadImgUrl()));
                } else {
                    // Shown when there is no bound phone and isMember is not "Y" (compared
                    // case-insensitively).
                    toast("此会员不存在");
                }
            }
        }

        @Override
        protected BaseRequest getRequest() {
            // QrCode is set before polling starts, because the first poll is queued only from
            // MemberCodeTask's success.
            return new MemberScanInfoRequest(QrCode);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        /**
         * Errors are ignored; the next poll was already queued in handleMessage, so a failed
         * lookup is simply retried 5 s later.
         */
        @Override
        public void onError(int errorCode, String strMessage) {

        }
    }
}
