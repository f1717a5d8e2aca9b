/*
 * Shows a live-code poster for sharing. The poster image URL and the person id arrive as extras
 * "0" and "1". The image is drawn straight away, and the QR code is fetched from the server using
 * that id. The poster area can then be saved to the gallery or sent to WeChat as a bitmap, while
 * the close icon finishes the screen.
 */
package com.talvonia.tryshopping.x_ui.renwu;

import android.graphics.Bitmap;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Response_zhibomaQr;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Map;

public class SharezhibomaActivity extends XBaseActivity {

    String photoUrl;
    String liveCodePersonId;

    @Override
    public int getContentView() {
        return R.layout.a_activity_share_zhiboma;
    }

    @Override
    public void setView() {
        setXTitleBar_Hide();
        api.setTopStatusBarBackgroundColor(activity, "#000000");
        photoUrl = getIntent().getStringExtra("0");
        liveCodePersonId = getIntent().getStringExtra("1");
        // The poster image is requested before the QR call, so it can appear while the code is
        // still loading.
        XGlideUtils.loadImage_fitCenter(activity, photoUrl, getImageView(R.id.iv_share_photo), R.mipmap.default_square, R.mipmap.default_square);
        getQR();
    }

    private void getQR() {
        // The loading indicator shown here is cleared in both the success and failure callbacks.
        showLoad();
        apii.getZhibomaQR(activity, liveCodePersonId, new XResponseListener2<Response_zhibomaQr>() {
            @Override
            public void succeed(Response_zhibomaQr response, Map<String, String> headers) {
                hideLoad();
                String qr = response.data.imgUrl;
                XGlideUtils.loadImage(activity, qr, getImageView(R.id.iv_qr), R.mipmap.default_square, R.mipmap.default_square);
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.iv_close, R.id.layout_shareWX, R.id.layout_saveLocal};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bitmap bitmap;
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.layout_saveLocal:
                // Capturing layout_sharePhoto takes the poster with whatever QR image has loaded
                // by the time of the click.
                bitmap = XBitmapUtils.viewOfShow2Bitmap(getItemView(R.id.layout_sharePhoto));
                String fileName = "000" + api.getAndroid_UUID() + ".jpg";
                api.saveBitmapToCamera(bitmap, fileName);
                toast("保存成功!");
                break;
            case R.id.layout_shareWX:
                bitmap = XBitmapUtils.viewOfShow2Bitmap(getItemView(R.id.layout_sharePhoto));
                api.shareImage2Weixin(activity, bitmap);
                break;
        }
    }

    /**
     * Fade animations are used for entering and leaving this screen.
     */
    @Override
    public int initAnimOfActivityIn() {
        return android.R.anim.fade_in;
    }

    @Override
    public int initAnimOfActivityOut() {
        return android.R.anim.fade_out;
    }

}
