/*
 * Binds each CouponBean to a coupon_manage_item cell with its image, title and price.
 */
package com.talvonia.tryshopping.ui.manage.info;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;

public class CouponManageAdapter extends SingleTypeAdapter<CouponBean> {


    public CouponManageAdapter(Activity activity) {
        super(activity, R.layout.coupon_manage_item);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.iv_img, R.id.tv_itemName, R.id.tv_price};
    }

    @Override
    protected void update(int position, CouponBean item) {
        ImageView imageView = (ImageView) view(0);
        // An image URL that StringUtil.isNotEmpty rejects is replaced by an empty string before it
        // reaches the loader.
        ImageLoaderUtils.loader(StringUtil.isNotEmpty(item.getImageUrlFull())?item.getImageUrlFull():"", imageView);
        // LinearLayout params are used here, so the image's parent in coupon_manage_item is
        // expected to be a LinearLayout.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.getGoodsWidth(25), DisplayUtil.getCouponHeight()));

        setText(1, item.getTitle());
        // %s prints the price's string form after the yuan sign, so a price of 12.5 becomes
        // "￥12.5".
        setText(2, String.format("￥%s", item.getPrice()));
    }


}
