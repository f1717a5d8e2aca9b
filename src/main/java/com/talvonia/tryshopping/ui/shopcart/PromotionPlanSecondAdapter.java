/*
 * Binds each SuitProductItems row of a fixed-suit detail list to its layout. It registers the
 * child view ids once. On each bind it loads the product image only when a URL is present, then
 * fills in the name, spec and formatted deal price.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.app.Activity;
import android.widget.ImageView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.shopcart.SuitProductItems;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;

/**
 * 固定套装 -> 套装详情界面 的 单个Adapter
 */
public class PromotionPlanSecondAdapter extends SingleTypeAdapter<SuitProductItems> {
    public PromotionPlanSecondAdapter(Activity activity) {
        super(activity, R.layout.promotion_plan_second_adapter);
    }

    @Override
    protected int[] getChildViewIds() {
        // update refers to these views by their index in this array, so the order matters: 0 is
        // the image, 1 the name, 2 the spec and 3 the price.
        return new int[]{
                R.id.iv_headImg,
                R.id.tv_name,
                R.id.tv_spec,
                R.id.tv_price,
                R.id.tv_quantity
        };
    }

    @Override
    protected void update(int position, SuitProductItems item) {
        final String imagePath = item.getImageUrl();
        // With an empty path no load is started, and nothing here clears the image the view
        // already holds.
        if (StringUtil.isNotEmpty(imagePath)) {
            ImageLoaderUtils.loaderAvatar(imagePath, (ImageView) view(0));
        }
        setText(1, item.getItemName());
        setText(2, item.getSpecName());
        setText(3, Utils.MoneyFormat(item.getDealPrice()));
    }
}
