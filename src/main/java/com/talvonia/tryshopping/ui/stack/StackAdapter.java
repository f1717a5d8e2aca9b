/*
 * Binds each StackBean to a row with an image, a title and a detail text. The image is stretched
 * to full width, and its height is scaled from the screen width, so every row keeps the same
 * proportions.
 */
package com.talvonia.tryshopping.ui.stack;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.stack.StackBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;

public class StackAdapter extends SingleTypeAdapter<StackBean> {
    public StackAdapter(Activity activity) {
        super(activity, R.layout.stack_item);
    }

    @Override
    protected void update(int position, StackBean stack) {
        ImageView view = (ImageView) view(0);
        // The height is (screen width minus 20dp) times 0.59, cut to an int: on a 1080px screen
        // where dip2px(20) gives 60, that is 1020 × 0.59 = 601.8, which becomes 601px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ((DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(20)) * 0.59));
        view.setLayoutParams(layoutParams);
        // Only the first image of the list is shown, and nothing is loaded when the list is empty.
        if (CollectionUtil.isNotEmpty(stack.getImageList()))
            ImageLoaderUtils.loaderAvatar(stack.getImageList().get(0).getImageUrlFull(), view);
        setText(1, stack.getTitle());
        setText(2, stack.getDetail());
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.iv_img,
                R.id.tv_title,
                R.id.tv_content,
        };
    }
}
