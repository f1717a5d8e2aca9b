/*
 * Shows a shareable coupon card built from a coupon detail JSON passed in the intent extra "0",
 * then fetches the coupon's QR code. setView parses the JSON into current_response and fills the
 * text and type-specific views before calling getQR. getQR reads the coupon id and share settings
 * from that field, so the parse must come first. The WeChat-share and save buttons both act on a
 * Bitmap of the layout_top view taken at click time.
 */
package com.talvonia.tryshopping.x_ui.youhuiquan;

import android.graphics.Bitmap;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Bean_Coupon;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Bean_Data_youhuiquan_qr;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Bean_shiyong_condition;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Response_youhuiquan_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Response_youhuiquan_qrcode;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分享优惠券
 */
public class ShareYouhuiquanActivity extends XBaseActivity {

    @Override
    public int getContentView() {
        return R.layout.a_activity_share_youhuiquan;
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
                L.sdk("----iv_close");
                finish();
                break;
            case R.id.layout_shareWX:
                // The bitmap is taken when the button is pressed, so it reflects whatever the card
                // shows at that moment, including the QR image if it has loaded.
                Bitmap bitmap = XBitmapUtils.viewOfShow2Bitmap(getItemView(R.id.layout_top));
                api.shareImage2Weixin(activity, bitmap);
                break;
            case R.id.layout_saveLocal:
                bitmap = XBitmapUtils.viewOfShow2Bitmap(getItemView(R.id.layout_top));
                String uuid = api.getAndroid_UUID();
                // The file name is "000", followed by the id from api.getAndroid_UUID, followed by
                // ".jpg".
                String filename = "000" + uuid + ".jpg";
                api.saveBitmapToCamera(bitmap, filename);
                toast("保存成功!");
                break;
        }
    }

    /**
     * Set once in setView, then read again by getQR's callback for the share type.
     */
    Response_youhuiquan_detail current_response;

    @Override
    public void setView() {
        setXTitleBar_Hide();
        api.setTopStatusBarBackgroundColor(activity, "#000000");

        current_response = XJsonUtils.json2Obj(getIntent().getStringExtra("0"), Response_youhuiquan_detail.class);
        Bean_Coupon coupon = current_response.coupon;

        XTagsTextView itemView = (XTagsTextView) getItemView(R.id.tv_tagtext);
        List<String> list = new ArrayList<>();
        // The coupon type name becomes the single tag shown before the title.
        list.add(coupon.couponTypeName);
        itemView.setTextAndTags(list, R.layout.c_layout_tags_text_maincolor,coupon.title);


        setTextView(R.id.tv_money, XNumberUtils.formatDouble(2, coupon.price));
        int useLimit = coupon.useLimit;
        List<Bean_shiyong_condition> useLimits = current_response.useLimits;
        String useConditions = "";
        // When useLimits has entries, the conditions come from it, one "每满 amount 可用 qty 张; "
        // clause per entry; for example, entries (100, 1) and (200, 2) give two clauses joined end
        // to end. Otherwise, when useLimit is 0, a single clause is built from useLimitAmt. Any
        // other case leaves the text empty.
        if(useLimits!=null && useLimits.size()!=0){
            for (Bean_shiyong_condition shiyong_condition:useLimits){
                useConditions += "商品金额每满" + shiyong_condition.amount + "可用" + shiyong_condition.canUseQty + "张; ";
            }
        }else if(useLimit==0){
            useConditions = "商品金额每满" + XNumberUtils.formatDoubleX(coupon.useLimitAmt) + "可用";
        }

        setTextView(R.id.tv_shiyongtiaojian, useConditions);

        // A case-insensitive match on "FixedDays" shows a day count. Otherwise the first ten
        // characters of the begin and end date strings are joined with "~".
        if ("FixedDays".equalsIgnoreCase(coupon.dateTypeCode)) {
            setTextView(R.id.tv_youxiaoqi, coupon.days + "天");
        } else {
            setTextView(R.id.tv_youxiaoqi, coupon.beginDate.substring(0, 10) + "~" + coupon.endDate.substring(0, 10));
        }
        setTextView(R.id.tv_shiyongshuoming, coupon.detail);


        //0金额 1折扣 2兑换
        if (coupon.couponType == 0) {
            setVisibility(R.id.layout_jine, View.VISIBLE);
            setVisibility(R.id.layout_zhekou, View.GONE);
            setVisibility(R.id.tv_duihuan, View.GONE);
            setTextView(R.id.tv_money, XNumberUtils.formatDouble(2, coupon.price));
        } else if (coupon.couponType == 1) {
            setVisibility(R.id.layout_jine, View.GONE);
            setVisibility(R.id.layout_zhekou, View.VISIBLE);
            setVisibility(R.id.tv_duihuan, View.GONE);
            setTextView(R.id.tv_zhekou, coupon.discount + "");
        } else if (coupon.couponType == 2) {
            setVisibility(R.id.layout_jine, View.GONE);
            setVisibility(R.id.layout_zhekou, View.GONE);
            setVisibility(R.id.tv_duihuan, View.VISIBLE);
            setTextView(R.id.tv_duihuan, "兑换");
        }

        getQR();
    }

    private void getQR() {
        showLoad();
        // showLoad is paired with hideLoad in both callbacks.
        apii.getYouhuiquanQR(activity, current_response.coupon.couponId, new XResponseListener2<Response_youhuiquan_qrcode>() {
            @Override
            public void succeed(Response_youhuiquan_qrcode response, Map<String, String> header) {
                hideLoad();
                Bean_Data_youhuiquan_qr data_qr = response.data;
                String url = data_qr.url;

                XGlideUtils.loadImage(activity, url, getImageView(R.id.iv_qr),
                        R.mipmap.default_square, R.mipmap.default_square);

                // A shareType of 0 hides the coupon code line. Any other value shows "NO:" plus
                // the randomCode from the QR response.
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
