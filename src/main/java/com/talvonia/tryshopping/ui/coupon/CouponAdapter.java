/*
 * Fills each row of a coupon list with a coupon's amount, quantity, title, minimum order amount
 * and validity dates. Rows come from the coupon_item layout, and getChildViewIds fixes the indexes
 * that update uses to reach each view. An optional click listener from the caller goes on each
 * row's icon, with the row's CouponBean stored as the icon's tag.
 */
package com.talvonia.tryshopping.ui.coupon;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DateTimeUtil;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class CouponAdapter extends SingleTypeAdapter<CouponBean> {
    private String dataType;
    private Activity activity;
    private View.OnClickListener shape;

    public CouponAdapter(Activity activity,String dataType) {
        super(activity, R.layout.coupon_item);
        this.dataType = dataType;
        this.activity = activity;
    }

    /**
     * Use this constructor when the row icon must react to taps.
     */
    public CouponAdapter(Activity activity,String dataType, View.OnClickListener shape) {
        super(activity, R.layout.coupon_item);
        this.dataType = dataType;
        this.shape = shape;
    }


    @Override
    protected int[] getChildViewIds() {
        // The position in this array is the index passed to view and setText in update.
        return new int[]{
                R.id.iv_shape,
                R.id.tv_money,
                R.id.tv_limit,
                R.id.tv_title,
                R.id.tv_orderMoney,
                R.id.tv_date};
    }

    @Override
    protected void update(int position, CouponBean item) {
        ImageView shapeImg = view(0);
        // The tag lets one shared listener tell which coupon's icon was tapped; with the
        // two-argument constructor shape is null, so the icon has no click action.
        shapeImg.setTag(item);
        shapeImg.setOnClickListener(shape);
        setText(1, XNumberUtils.formatDoubleX(item.getPrice()));
        setText(2, String.format("发放数量 %s", item.getQty()));
        setText(3, item.getTitle());
        setText(4, String.format("用券的最低订单金额 ￥%s", item.getUseLimitAmt()));
        // Both dates go through the same formatter, separated by a tilde.
        setText(5, String.format("有效期 %s ~ %s", DateTimeUtil.getYYYYMMDD(item.getBeginDate()),
                DateTimeUtil.getYYYYMMDD(item.getEndDate())));
    }

}
