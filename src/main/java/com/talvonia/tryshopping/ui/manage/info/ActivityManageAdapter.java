/*
 * Binds activity entries to store_activity_item rows: a banner image, the name, and a two-field
 * status chosen by comparing the current time with the begin and end dates.
 * StatusConstant.computeTime produces the status text; it receives both text views, the host
 * activity and the raw date strings.
 */
package com.talvonia.tryshopping.ui.manage.info;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ActivityItemBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.StatusConstant;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;

public class ActivityManageAdapter extends SingleTypeAdapter<ActivityItemBean> {

    /**
     * Kept because computeTime needs the Activity in every status branch.
     */
    private Activity activity;

    public ActivityManageAdapter(Activity activity) {
        super(activity, R.layout.store_activity_item);
        this.activity = activity;
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.iv_img, R.id.tv_itemName, R.id.tv_days,R.id.tv_jxs};
    }

    @Override
    protected void update(int position, ActivityItemBean item) {
        ImageView imageView = (ImageView) view(0);
        ImageLoaderUtils.loader(item.getImageUrlFull(), imageView);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getActivityHeight()));


        setText(1, item.getActName());
        TextView tv_days = (TextView) view(2);
        TextView tv_jxs = (TextView) view(3);

        // 未开始 / 进行中 / 已结束
        if (DateTimeUtil.getCurrentTime() < DateTimeUtil.string2Long(item.getBeginDate())) {
            // Before the begin time the "F" code is used; strictly between begin and end, "G";
            // after the end, "E". When the current time equals either bound exactly, no branch
            // runs and the two text views keep whatever they showed last.
            StatusConstant.computeTime("F", tv_days, tv_jxs, activity, item.getBeginDate(), item.getEndDate());
        } else if (DateTimeUtil.getCurrentTime() > DateTimeUtil.string2Long(item.getBeginDate()) && DateTimeUtil.getCurrentTime() < DateTimeUtil.string2Long(item.getEndDate())) {
            StatusConstant.computeTime("G", tv_days, tv_jxs, activity, item.getBeginDate(), item.getEndDate());
        } else if (DateTimeUtil.getCurrentTime() > DateTimeUtil.string2Long(item.getEndDate())) {
            StatusConstant.computeTime("E", tv_days, tv_jxs, activity, item.getBeginDate(), item.getEndDate());
        }

    }


}
