/*
 * Fills one property_coupon_item row from a PropertyCouponBean: coupon image, title, details,
 * community name and formatted end date.
 */
package com.talvonia.tryshopping.ui.mine.propertycoupon;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.PropertyCouponBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.Utils;

public class PropertyCouponAdapter extends SingleTypeAdapter<PropertyCouponBean> {

    public PropertyCouponAdapter(Activity activity) {
        super(activity, R.layout.property_coupon_item);
    }

    @Override
    protected int[] getChildViewIds() {
        // The order of these ids sets the indexes used in update: 0 image, 1 title, 2 details, 3
        // group name, 4 end date.
        return new int[]{R.id.iv_headImg, R.id.tv_ItemName, R.id.tv_detail, R.id.tv_groupName, R.id.tv_time};
    }

    @Override
    protected void update(int position, PropertyCouponBean item) {
        ImageLoaderUtils.loader(item.getImageUrlFull(), imageView(0));
        setText(1, item.getTitle());        //标题
        setText(2, item.getDetails());      //详情
        setText(3, item.getGroupName());    //小区
        // getEndDate is passed through Utils.getDateForString2 before it is shown.
        setText(4, Utils.getDateForString2(item.getEndDate()));      //有效期至

    }
}
