/*
 * Shows each image Uri as a rounded image in a grid cell, loaded through the avatar image loader.
 * Every time a cell is updated it is given a square LinearLayout size of DisplayUtil.getHd(34) on
 * each side with a one-pixel margin on all sides, so it assumes the image's parent in
 * image_gridview_item is a LinearLayout.
 */
package com.talvonia.tryshopping.ui.manage.goods;

import android.app.Activity;
import android.net.Uri;
import android.widget.LinearLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.widgets.RoundImageView;

public class GoodsImageAdapter extends SingleTypeAdapter<Uri> {
    public GoodsImageAdapter(Activity activity) {
        super(activity, R.layout.image_gridview_item);
    }


    @Override
    protected void update(int position, Uri item) {
        RoundImageView iview = (RoundImageView) view(0);
        ImageLoaderUtils.loaderAvatar(item, iview);
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(DisplayUtil.getHd(34), DisplayUtil.getHd(34));
        layout.setMargins(1, 1, 1, 1);
        iview.setLayoutParams(layout);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.iv_img};
    }
}
