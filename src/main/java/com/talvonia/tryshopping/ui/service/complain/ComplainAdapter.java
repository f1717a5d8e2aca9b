/*
 * Binds RepairBean records to rows of the complaint list. getChildViewIds fixes the order of the
 * row's views, and update refers to them by index in that array: 0 type, 1 status, 2 details, 3
 * image grid, 4 time, 5 action view. Status letters choose a label and colour. The action view
 * carries the record's fid as its tag for the shared listener.
 */
package com.talvonia.tryshopping.ui.service.complain;

import android.app.Activity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.RepairBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.ImageUtil;
import com.talvonia.tryshopping.util.TimeFormat;

/**
 * 投诉建议 - 列表 适配器
 */
public class ComplainAdapter extends SingleTypeAdapter<RepairBean> {

    private Activity activity;
    /**
     * One listener serves every row; the fid stored as the clicked view's tag tells rows apart.
     */
    private View.OnClickListener listener;

    public ComplainAdapter(Activity activity, View.OnClickListener listener) {
        super(activity, R.layout.property_servicing_item);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected int[] getChildViewIds() {
        // The order matters: update's indexes 0 to 5 refer to these ids in this order.
        return new int[]{
                R.id.tv_repairType, R.id.tv_isFinish, R.id.tv_description, R.id.gl_gridLayout,
                R.id.tv_time, R.id.tv_toOpr,
        };
    }

    @Override
    protected void update(int position, RepairBean model) {

        setText(0, model.getTypeName());

        TextView textView1 = (TextView) view(1);
        // Y gives handled, N unhandled and W in progress; any other status value shows cancelled
        // in the grey colour.
        if (model.getStatus().equals("Y")) {
            textView1.setText("已处理");
            textView1.setTextColor(activity.getResources().getColor(R.color.text_9));
        } else if (model.getStatus().equals("N")) {
            textView1.setText("未处理");
            textView1.setTextColor(activity.getResources().getColor(R.color.buy_price));
        } else if (model.getStatus().equals("W")) {
            textView1.setText("处理中");
            textView1.setTextColor(activity.getResources().getColor(R.color.green));
        } else {
            textView1.setText("已取消");
            textView1.setTextColor(activity.getResources().getColor(R.color.text_9));
        }

        setText(2, model.getDetails());
        ImageUtil.setData2Grid((GridLayout) view(3), model.getImages(), activity);
        // createTime is parsed to milliseconds by DateTimeUtil and then formatted with FORMAT_1.
        setText(4, TimeFormat.FORMAT_1.apply(DateTimeUtil.string2Long(model.getCreateTime())));
        TextView textView = (TextView) view(5);
        // Tag and listener are reset on every bind, so a reused row view always carries the
        // current record's fid.
        textView.setTag(model.getFid());
        textView.setOnClickListener(listener);
        textView.setVisibility(View.GONE);
    }
}
