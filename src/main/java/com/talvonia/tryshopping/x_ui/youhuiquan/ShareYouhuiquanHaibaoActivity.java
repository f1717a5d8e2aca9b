/*
 * Shows a coupon poster for sharing. setView parses the coupon detail JSON from extra "0" and
 * loads couponSetShare.posterImageUrlFull into the poster image. It then calls getQR to load the
 * coupon's QR code and, depending on shareType, its code. Sharing to WeChat and saving both render
 * layout_sharePhoto to a Bitmap when pressed, so the picture includes whatever images have
 * finished loading by then.
 */
package com.talvonia.tryshopping.x_ui.youhuiquan;

import android.graphics.Bitmap;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Bean_Data_youhuiquan_qr;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Response_youhuiquan_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Response_youhuiquan_qrcode;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Map;

/**
 * 分享优惠券海报
 */
public class ShareYouhuiquanHaibaoActivity extends XBaseActivity {

    @Override
    public int getContentView() {
        return R.layout.a_activity_share_youhuiquan_haibao;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.iv_close, R.id.layout_shareWX, R.id.layout_saveLocal};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.layout_shareWX:
                Bitmap bitmap = XBitmapUtils.viewOfShow2Bitmap(getItemView(R.id.layout_sharePhoto));
                api.shareImage2Weixin(activity, bitmap);
                break;
            case R.id.layout_saveLocal:
                bitmap = XBitmapUtils.viewOfShow2Bitmap(getItemView(R.id.layout_sharePhoto));
                // Saved under "000" plus the id from api.getAndroid_UUID, with a .jpg extension.
                String uuid = api.getAndroid_UUID();
                String filename = "000" + uuid + ".jpg";
                api.saveBitmapToCamera(bitmap, filename);
                toast("保存成功!");
                break;
        }
    }

    Response_youhuiquan_detail current_response;

    @Override
    public void setView() {
        setXTitleBar_Hide();
        api.setTopStatusBarBackgroundColor(activity, "#000000");

        current_response = XJsonUtils.json2Obj(getIntent().getStringExtra("0"), Response_youhuiquan_detail.class);

        // fitCenter scales the whole poster into the image view without cropping, with
        // default_square as both fallback images.
        XGlideUtils.loadImage_fitCenter(activity, current_response.couponSetShare.posterImageUrlFull, getImageView(R.id.iv_share_photo),
                R.mipmap.default_square, R.mipmap.default_square);
        // Must run after current_response is set, since the request uses its coupon id and the
        // callback reads its share type.
        getQR();
    }

    private void getQR() {
        showLoad();
        apii.getYouhuiquanQR(activity, current_response.coupon.couponId, new XResponseListener2<Response_youhuiquan_qrcode>() {
            @Override
            public void succeed(Response_youhuiquan_qrcode response, Map<String, String> header) {
                hideLoad();
                Bean_Data_youhuiquan_qr data_qr = response.data;
                String url = data_qr.url;

                XGlideUtils.loadImage(activity, url, getImageView(R.id.iv_qr),
                        R.mipmap.default_square, R.mipmap.default_square);

                // A shareType of 0 hides the code line. Any other value shows "NO:" followed by
                // randomCode.
                if (current_response.couponSetShare.shareType == 0) {
                    setVisibility(R.id.tv_youhuiquan_ma, View.GONE);
                } else {
                    setVisibility(R.id.tv_youhuiquan_ma, View.VISIBLE);
                    setTextView(R.id.tv_youhuiquan_ma, "NO:" + data_qr.randomCode);
                }
            }

            @Override
            public void failed(String failCode, String failInfo) {
                hideLoad();
                toast(failInfo);
            }
        });
    }

    @Override
    public int initAnimOfActivityIn() {
        return android.R.anim.fade_in;
    }

    @Override
    public int initAnimOfActivityOut() {
        return android.R.anim.fade_out;
    }
}
