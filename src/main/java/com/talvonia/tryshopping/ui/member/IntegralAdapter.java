/*
 * Fills one row of the member points list for each IntegralBean. The rows use the layout
 * member_integral_item, and update writes the date, memo, points change and type name into four
 * child views.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.content.Context;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.IntegralBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

/**
 * @描述:会员积分列表适配器
 */
public class IntegralAdapter extends SingleTypeAdapter<IntegralBean> {
    private Context context;
    public IntegralAdapter(Activity context) {
        super(context, R.layout.member_integral_item);
        this.context = context;
    }

    @Override
    protected int[] getChildViewIds() {
        // The array order sets the indexes used in update: 0 is the time, 1 the memo, 2 the points
        // and 3 the type name.
        return new int[]{R.id.tv_time, R.id.tv_remark, R.id.tv_integral,R.id.tv_typeName};
    }

    @Override
    protected void update(int position, IntegralBean item) {
        setText(0, item.getCreateDate());
        setText(1, item.getMemo());
        // A value of -20 shows as "-20" in buy_price color, while 0 or 15 show as "+0" or "+15" in
        // text_333. Both branches set the color, so it always matches the current item.
        if (item.getIntegral() < 0) {
            textView(2).setTextColor(context.getResources().getColor(R.color.buy_price));
            setText(2, String.valueOf(item.getIntegral()));
        } else {
            textView(2).setTextColor(context.getResources().getColor(R.color.text_333));
            setText(2, String.format("+%s",String.valueOf(item.getIntegral())));
        }
        setText(3,item.getTypeName());
    }

}
