/*
 * Fills each coupon row of the scan list from a CouponBean: amount, use limit, title, optional
 * detail, validity period and a type tag. The type passed to the constructor picks the style. Type
 * 4 greys out all text and stamps the coupon as used, written off or expired, and types 1 and 4
 * choose the tag layout and colour. Clicking a row's detail area goes through the inner listener,
 * which flips the bean's isShowDetail flag and redraws the list, so the open state is kept in the
 * data and not in the view.
 */
package com.talvonia.tryshopping.ui.coupon;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;

import java.util.ArrayList;
import java.util.List;

public class CouponScanAdapter extends SingleTypeAdapter<CouponBean> {

    private int type;

    public CouponScanAdapter(Activity activity, int type) {
        super(activity, R.layout.d_listview_member_coupon_item);
        this.type = type;
    }

    @Override
    protected int[] getChildViewIds() {
        // The positions in this array are the indexes that view(), textView() and setText() take
        // in update; for example, 9 is layout_xiangqing and 15 is tv_tagtext. Reordering the array
        // changes which view each call reaches.
        return new int[]{R.id.iv_shape, R.id.tv_money, R.id.tv_limit, R.id.tv_title, R.id.tv_orderMoney, R.id.tv_date
                , R.id.ll_coupon, R.id.tv_tag, R.id.iv_shape1, R.id.layout_xiangqing, R.id.layout_top
                , R.id.iv_line, R.id.tv_xiangxi, R.id.iv_fenge, R.id.iv_fx, R.id.tv_tagtext, R.id.tv_moneyTip};
    }

    @Override
    protected void update(int position, CouponBean item) {
        ImageView iv_shape = (ImageView) view(0);
        ImageView iv_shape1 = (ImageView) view(8);
        ImageView iv_line = (ImageView) view(11);
        CardView layout_top = (CardView) view(10);
        iv_shape.setVisibility(View.GONE);
        // Type 4 is the greyed-out style: every text and the tag background get #cccccc.
        if (type == 4) {
            layout_top.setCardBackgroundColor(Color.parseColor("#EEEEEE"));
            iv_shape.setVisibility(View.GONE);
            iv_line.setBackgroundResource(R.mipmap.youhuiquan_xuxianhui);
            textView(1).setTextColor(Color.parseColor("#cccccc"));
            textView(2).setTextColor(Color.parseColor("#cccccc"));
            textView(3).setTextColor(Color.parseColor("#cccccc"));
            textView(4).setTextColor(Color.parseColor("#cccccc"));
            textView(5).setTextColor(Color.parseColor("#cccccc"));
            textView(7).setBackgroundColor(Color.parseColor("#cccccc"));
            textView(12).setTextColor(Color.parseColor("#cccccc"));
            textView(16).setTextColor(Color.parseColor("#cccccc"));
            view(13).setBackgroundColor(Color.parseColor("#cccccc"));
            imageView(14).setImageResource(R.mipmap.shouqihui_);
            // isUsed values 1 and 2 take precedence; the expiry flag is checked only when isUsed
            // is neither.
            if (item.getIsUsed() == 1) {
                iv_shape1.setBackgroundResource(R.mipmap.coupon_ysy);
            } else if (item.getIsUsed() == 2) {
                iv_shape1.setBackgroundResource(R.mipmap.coupon_yhx);
            } else if (item.getIsExpire().equals("Y")) {
                iv_shape1.setBackgroundResource(R.mipmap.coupon_ygq);
            }
        }
        // A new listener on each bind captures this row's position and bean, so the toggle acts on
        // the coupon shown in that row.
        view(9).setOnClickListener(new onClick(position, item));
        // The detail text view follows the bean's flag, which the click listener flips.
        if (item.isShowDetail) {
            view(4).setVisibility(View.VISIBLE);
        } else {
            view(4).setVisibility(View.GONE);
        }
        // The limit line shows useLimitAmt formatted by XNumberUtils; for exchange coupons it is
        // blanked again further down.
        setText(2, String.format("满%s可用", XNumberUtils.formatDoubleX2(item.useLimitAmt)));
        setText(3, item.getTitle());
        setText(4, TextUtils.isEmpty(item.detail) ? "" : item.detail);
        // FixedDays coupons, matched case-insensitively, show a count of days; any other
        // dateTypeCode shows the begin and end dates.
        if ("FixedDays".equalsIgnoreCase(item.dateTypeCode)) {
            setText(5, "有效期 " + item.days + "天");
        } else
            setText(5, String.format("有效期 %s ~ %s", item.getBeginDate(), item.getEndDate()));

        XTagsTextView tvtagtext = (XTagsTextView) view(15);

        String str = "";
        // couponType values 0, 1 and 2 set the tag and amount text; any other value leaves str
        // empty and does not set the amount.
        if (item.couponType == 0) {
            str = "现金券";
            setText(7, "现金券");
            setText(1, "¥" + XNumberUtils.formatDoubleX(item.getPrice()));
        } else if (item.couponType == 1) {
            str = "折扣券";
            setText(7, "折扣券");
            // Example: a formatted discount of "8.5" gives "8.5折", which has length 4, so the 30dp
            // span covers indexes 0 to 3 and the 18dp span covers only the last character.
            SpannableString ss = new SpannableString(XNumberUtils.formatDoubleX2(item.getDiscount()) + "折");
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(30, true);
            AbsoluteSizeSpan sizeXT = new AbsoluteSizeSpan(18, true);
            ss.setSpan(sizeSpan, 0, ss.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(sizeXT, ss.length() - 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(1, new SpannedString(ss));
        } else if (item.couponType == 2) {
            setText(7, "兑换券");
            setText(1, "兑换");
            setText(2, "");
            str = "兑换券";
        }
        List<String> tgtext = new ArrayList<>();
        tgtext.add(str);
        // Only types 1 and 4 fill the tag text view; for other types this method does not set it.
        switch (type) {

            case 1:
                tvtagtext.setTextAndTags(tgtext, R.layout.c_layout_tags_text, item.getTitle());
                tvtagtext.setTextColor(Color.parseColor("#333333"));
                break;
            case 4:
                tvtagtext.setTextAndTags(tgtext, R.layout.c_layout_tags_text_ccc, item.getTitle());
                tvtagtext.setTextColor(Color.parseColor("#cccccc"));
                break;
        }

    }

    class onClick implements View.OnClickListener {

        private int position;

        private CouponBean item;

        public onClick(int position, CouponBean item) {
            this.position = position;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Compares against the id of view 9, the view this listener was attached to, so only a
            // click on the detail area toggles.
            if (id == view(9).getId()) {
                if (item.isShowDetail) {
                    item.isShowDetail = false;
                } else {
                    item.isShowDetail = true;
                }
                // Redrawing the list makes update show or hide the detail text according to the
                // new flag.
                notifyDataSetChanged();
            }
        }
    }
}
