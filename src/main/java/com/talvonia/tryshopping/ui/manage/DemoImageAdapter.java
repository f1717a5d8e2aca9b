/*
 * Grid adapter that shows each Uri item as an image in the iv_img view of an image_gridview_item
 * row.
 */
package com.talvonia.tryshopping.ui.manage;

import android.app.Activity;
import android.net.Uri;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;

/**
 * 图片适配器
 */

public class DemoImageAdapter extends SingleTypeAdapter<Uri> {

    public DemoImageAdapter(Activity activity) {
        super(activity, R.layout.image_gridview_item);
    }

    @Override
    protected void update(int position, Uri item) {
        // imageView(0) is the view at index 0 of getChildViewIds, which is iv_img.
        ImageLoaderUtils.loader(item, imageView(0));
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.iv_img};
    }
}
