/*
 * Fills one repair-list row from a RepairBean with its type name, a status label and colour, the
 * description, an image grid, the formatted creation time and an action button. The six child
 * views are addressed by index 0 to 5 in getChildViewIds order. The action button carries the
 * item's fid as its tag, so the fragment's shared listener knows which report was tapped.
 */
package com.talvonia.tryshopping.ui.service.repair;

import android.app.Activity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.RepairBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.ImageUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.TimeFormat;
import com.talvonia.tryshopping.util.Utils;

public class RepairAdapter extends SingleTypeAdapter<RepairBean> {


    private Activity activity;
    private View.OnClickListener listener;

    public RepairAdapter(Activity activity, View.OnClickListener listener) {
        super(activity, R.layout.property_servicing_item);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected int[] getChildViewIds() {
        // Order matters: update reaches these views by position, so reordering the array changes
        // which view each setText or view call touches.
        return new int[]{R.id.tv_repairType, R.id.tv_isFinish, R.id.tv_description, R.id.gl_gridLayout, R.id.tv_time, R.id.tv_toOpr};
    }

    @Override
    protected void update(int position, RepairBean item) {
        setText(0, item.getTypeName());

        TextView tv_isFinish = (TextView) view(1);
        // Y, N and W map to handled, unhandled and in-progress labels in their own colours; any
        // other status, C included, shows as cancelled.
        if (item.getStatus().equals("Y")) {
            tv_isFinish.setText("已处理");
            tv_isFinish.setTextColor(this.activity.getResources().getColor(R.color.text_9));
        } else if (item.getStatus().equals("N")) {
            tv_isFinish.setText("未处理");
            tv_isFinish.setTextColor(this.activity.getResources().getColor(R.color.buy_price));
        } else if (item.getStatus().equals("W")) {
            tv_isFinish.setText("处理中");
            tv_isFinish.setTextColor(this.activity.getResources().getColor(R.color.green));
        } else {
            tv_isFinish.setText("已取消");
            tv_isFinish.setTextColor(this.activity.getResources().getColor(R.color.text_9));
        }

        setText(2, item.getDetails());

        GridLayout gridLayout = (GridLayout) view(3);
        ImageUtil.setData2Grid(gridLayout, item.getImages(), this.activity);

        // The creation time string is converted to a long by DateTimeUtil, boxed and then
        // formatted with FORMAT_1.
        setText(4, TimeFormat.FORMAT_1.apply(Long.valueOf(DateTimeUtil.string2Long(item.getCreateTime()))));

        TextView tv_toOpr = (TextView) view(5);
        // The tag and listener are set on every update because row views are reused for other
        // items.
        tv_toOpr.setTag(item.getFid());
        tv_toOpr.setOnClickListener(listener);
        // Cancelled reports get a disabled button. Every other status re-enables it and restores
        // its colour, which a reused row disabled earlier would otherwise keep.
        if (StringUtil.isNotEmpty(item.getStatus()) && item.getStatus().equals("C")) {
            Utils.setEnable(false, tv_toOpr);
        } else {
            tv_toOpr.setEnabled(true);
            tv_toOpr.setTextColor(this.activity.getResources().getColor(R.color.property_finish));
        }
    }
}
