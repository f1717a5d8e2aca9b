/*
 * Binds each StackBean to a stack_item row: a full-width image whose height scales with the screen
 * width, the title and the detail text. Only the first image in the bean's image list is shown.
 */
package com.talvonia.tryshopping.ui.manage.info;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.stack.StackBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;

public class StackManageAdapter extends SingleTypeAdapter<StackBean> {


    public StackManageAdapter(Activity activity) {
        super(activity, R.layout.stack_item);
    }


    @Override
    protected void update(int position, StackBean item) {
        ImageView imageView = (ImageView) view(0);
        // The height is 0.59 × (screen width − 20dp), truncated. For
        // example, a 1080px screen at 3x density gives (1080 − 60) × 0.59 = 601.8, which becomes
        // 601px.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ((DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(20)) * 0.59)));
        // When CollectionUtil.isNotEmpty rejects the image list, the loader gets an empty string
        // instead of reading index 0.
        ImageLoaderUtils.loaderAvatar(CollectionUtil.isNotEmpty(item.getImageList()) ? item.getImageList().get(0).getImageUrlFull() : "", imageView);
        setText(1, item.getTitle());
        setText(2, item.getDetail());
    }

    @Override
    protected int[] getChildViewIds() {
        // Index 0 is the image, 1 the title and 2 the detail text, in the order update reads them.
        return new int[]{R.id.iv_img, R.id.tv_title, R.id.tv_content};
    }
}
