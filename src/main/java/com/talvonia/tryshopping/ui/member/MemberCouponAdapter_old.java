/*
 * Binds CouponBean items to a simpler coupon card layout and handles selection taps. update sets
 * the background by the adapter's type (1 is usable; 4 is unusable and carries a used, written-off
 * or expired stamp). It then fills the limit, title, detail, dates and a value display for
 * couponType 0 to 2. In type 1, when Utils.funs("member:beUsedCoupon") returns true, tapping the
 * coupon body toggles that position in isChecked, updates snList, selectedNum and totalPrice, and
 * sends them in a local broadcast. isChecked, selectedNum and totalPrice are all static, so every
 * instance shares them.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.util.Utils;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberCouponAdapter_old extends SingleTypeAdapter<CouponBean> {

    private int type;
    private View.OnClickListener shape;
    private Context context;
    /**
     * Static, so all instances share it. Type 1 rows unbox the entry directly, so each shown
     * position needs an entry.
     */
    public static Map<Integer, Boolean> isChecked = new HashMap<>();//核销页面标志位
    public static int selectedNum;//已选中优惠券的总数量
    public static double totalPrice;//已选中优惠券的总价值
    /**
     * Holds the serial numbers selected through this instance.
     */
    private List<String> snList = new ArrayList<>();
    Bundle bundle = new Bundle();

    public MemberCouponAdapter_old(Activity context, int type, View.OnClickListener shape) {
        super(context, R.layout.member_coupon_item);
        this.type = type;
        this.shape = shape;
        this.context = context;
    }

    @Override
    protected int[] getChildViewIds() {
        // update reads these by index: rl_bg at 6, ll_coupon at 7, rl_left and rl_right at 8 and
        // 9, and tv_tag at 10.
        return new int[]{R.id.iv_shape, R.id.tv_money, R.id.tv_limit, R.id.tv_title,
                R.id.tv_orderMoney, R.id.tv_date,
                R.id.rl_bg, R.id.ll_coupon, R.id.rl_left,
                R.id.rl_right, R.id.tv_tag};
    }

    @Override
    protected void update(int position, final CouponBean item) {

        ImageView iv_shape = ((ImageView) view(0));
        RelativeLayout rl_bg = (RelativeLayout) view(6);
        // Stores the coupon on the icon under R.id.tag_2.
        iv_shape.setTag(R.id.tag_2, item);

        switch (type) {
            case 1:
                rl_bg.setBackgroundResource(R.mipmap.youhuiquan_bg);
                if (Utils.funs("member:beUsedCoupon"))
                    linearLayout(7).setOnClickListener(new onClick(position, item));    //核销权限

                // A selected row shows the red check, and an unselected row hides the icon
                // entirely.
                if (isChecked.get(position)) {
                    iv_shape.setVisibility(View.VISIBLE);
                    iv_shape.setImageResource(R.mipmap.gouxuan_red);
                } else {
                    iv_shape.setVisibility(View.GONE);
                }
                break;
            case 4:
                view(8).setBackgroundColor(context.getResources().getColor(R.color.text_d6));
                view(9).setBackgroundColor(context.getResources().getColor(R.color.text_CCC));
                // The stamp goes on the icon's background, with the same priority: isUsed 1, then
                // 2, then the expiry flag.
                if (item.getIsUsed() == 1) {
                    iv_shape.setBackgroundResource(R.mipmap.coupon_ysy);
                } else if (item.getIsUsed() == 2) {
                    iv_shape.setBackgroundResource(R.mipmap.coupon_yhx);
                } else {
                    if (item.getIsExpire().equals("Y"))
                        iv_shape.setBackgroundResource(R.mipmap.coupon_ygq);
                }
                break;
        }

        // The limit always uses the amount form; exchange coupons clear it below.
        setText(2, String.format("满%s可用", XNumberUtils.formatDoubleX2(item.useLimitAmt)));//使用条件使用amt
        setText(3, item.getTitle());//标题显示
        setText(4, item.detail);
        // Dates are shown whole, with no truncation.
        setText(5, String.format("有效期 %s ~ %s", item.getBeginDate(), item.getEndDate()));

        // Types 0 and 1 get bold values and exchange coupons normal text. Other couponType values
        // set neither the tag nor the value here.
        if (item.couponType == 0) {
            setText(10, "优惠券");
            setText(1, XNumberUtils.formatDoubleX(item.getPrice()));
            textView(1).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (item.couponType == 1) {
            setText(10, "折扣券");
            SpannableString temp3 = new SpannableString(XNumberUtils.formatDoubleX2(item.getDiscount()) + "折");
            AbsoluteSizeSpan as5 = new AbsoluteSizeSpan(30, true);//数字部分，"折"字在最后，故设定-1
            AbsoluteSizeSpan as6 = new AbsoluteSizeSpan(18, true);//折字符
            // With "8.5折" (length 4), the number gets 30dp over characters 0 to 3 and "折" gets
            // 18dp over 3 to 4.
            temp3.setSpan(as5, 0, temp3.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            temp3.setSpan(as6, temp3.length() - 1, temp3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(1, new SpannedString(temp3));
            textView(1).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (item.couponType == 2) {
            setText(10, "兑换券");
            setText(1, "兑换");
            textView(1).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            setText(2, "");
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
            // Only taps on ll_coupon are handled. Selecting shows the check, adds the serial and
            // adds the price; unselecting reverses each step. For example, two taps on a coupon
            // priced 10 leave the total where it started.
            if (v.getId() == linearLayout(7).getId()) {
                if (!isChecked.get(position)) {
                    isChecked.put(position, true);//标记已选
                    snList.add(item.getSn());
                    imageView(0).setVisibility(View.VISIBLE);
                    selectedNum += 1;
                    totalPrice += item.getPrice();
                } else if (isChecked.get(position)) {
                    isChecked.put(position, false);//标记未选
                    imageView(0).setVisibility(View.GONE);
                    snList.remove(item.getSn());
                    totalPrice -= item.getPrice();
                    selectedNum -= 1;
                }
                // Redraws the rows from isChecked before the totals are broadcast.
                notifyDataSetChanged();
                bundle.putString("selectedNum", String.valueOf(selectedNum));//被选中的优惠券总数量
                bundle.putString("totalPrice", totalPrice + "");//被选中的优惠券的总价值
                bundle.putSerializable("snList", (Serializable) snList);//被选中的优惠券序列号集合
                // Logs the serial list under the tag "sn" at error level.
                Log.e("sn", String.valueOf(snList) + "");
                AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MEMBERCOUPON_RECEIVER).putExtras(bundle));
            }

        }
    }
}
