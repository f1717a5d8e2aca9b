/*
 * Binds each ActivityItemBean in a list to a row of member_act_item, showing a banner image, the
 * activity name and the join time.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ActivityItemBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;

public class SalesAdapter extends SingleTypeAdapter<ActivityItemBean> {

    public SalesAdapter(Activity activity) {
        super(activity, R.layout.member_act_item);
    }

    @Override
    protected int[] getChildViewIds() {
        //tv_itemName    活动名称
        //tv_jxs         参与时间
        return new int[]{R.id.iv_img, R.id.tv_itemName, R.id.tv_jxs};
    }

    @Override
    protected void update(int position, ActivityItemBean item) {

        // The indexes passed to view and setText follow the order in getChildViewIds: 0 is iv_img,
        // 1 is tv_itemName and 2 is tv_jxs.
        ImageView imageView = (ImageView) view(0);
        ImageLoaderUtils.loader(item.getImageUrlFull(), imageView);
        int displayW = DisplayUtil.getScreenWidth();
        // The image spans the full screen width, with its height at 0.43 of that width truncated
        // to an int. For example, 1080 gives 464.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(displayW, (int) (displayW * 0.43)));

        setText(1, item.getActName());
        setText(2, DateTimeUtil.getHourMinter(item.getJoinTime()));
    }
}
