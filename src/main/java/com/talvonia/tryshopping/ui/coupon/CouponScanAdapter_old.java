/*
 * An earlier row binder for coupon lists, built on member_coupon_item. It shows the price,
 * quantity, title, use-limit amount and a date range formatted by DateTimeUtil. Types 1 and 2
 * choose the row background, and type 2 also sets the shape image's background.
 */
package com.talvonia.tryshopping.ui.coupon;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DateTimeUtil;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class CouponScanAdapter_old extends SingleTypeAdapter<CouponBean> {

    private int type;

    public CouponScanAdapter_old(Activity activity, int type) {
        super(activity, R.layout.member_coupon_item);
        this.type = type;
    }


    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.iv_shape, R.id.tv_money, R.id.tv_limit, R.id.tv_title, R.id.tv_orderMoney, R.id.tv_date,R.id.rl_bg
        };
    }

    @Override
    protected void update(int position, CouponBean item) {
        ImageView shapeView = (ImageView) view(0);
        RelativeLayout rlBg = (RelativeLayout) view(6);

        // Types other than 1 and 2 set no background here, so the row keeps the one from its
        // layout.
        switch (type) {
            case 1:
                rlBg.setBackgroundResource(R.mipmap.youhuiquan_bg);
                break;
            case 2:
                shapeView.setBackgroundResource(R.mipmap.coupon_yhx);
                rlBg.setBackgroundResource(R.mipmap.youhuiquan_bg_null);
                break;
        }
        // The shape image is hidden for every type, including after type 2 has set its background.
        shapeView.setVisibility(View.GONE);
        setText(1, XNumberUtils.formatDoubleX(item.getPrice()));

        setText(2, String.format("发放数量 %s", item.getQty()));

        setText(3, item.getTitle());

        setText(4, String.format("用券的最低订单金额 ￥%s", item.getUseLimitAmt()));

        setText(5, String.format("有效期 %s ~ %s", DateTimeUtil.getYYYYMMDD(item.getBeginDate()),
                DateTimeUtil.getYYYYMMDD(item.getEndDate())));
    }
}
