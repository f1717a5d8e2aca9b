/*
 * Renders image Uris as square grid cells, loading each image and setting its check box from the
 * ImageSelect callback. The check box is tagged with its Uri, so the fragment can find it by tag
 * and refresh its checked state after a tap.
 */
package com.talvonia.tryshopping.ui.pub;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;

/**
 * 图片选中加自定义操作
 */
public class ImageSelectAdapter extends SingleTypeAdapter<Uri> {

    private ImageSelect imageSelect;
    private int ivW;

    public ImageSelectAdapter(Activity activity, ImageSelect imageSelect) {
        super(activity, R.layout.image_select_item_layout);
        this.imageSelect = imageSelect;

        // The cell size is the screen width minus 20dp, divided by four; e.g. a 1080px screen at
        // 3x density gives (1080 − 60) / 4 = 255px.
        ivW = (int) ((DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(20f)) / 4f);


    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.iv_img, R.id.cb_};
    }

    @Override
    protected View initialize(View view) {
        view = super.initialize(view);
        ImageView imageView = imageView(0);
        // Width fills the cell while height is fixed to ivW, which keeps every row the same
        // height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ivW);
        imageView.setLayoutParams(layoutParams);
        imageView.setMaxWidth(ivW);
        imageView.setMaxHeight(ivW);
        return view;
    }

    @Override
    protected void update(int position, Uri item) {
        ImageLoaderUtils.loader(item, imageView(0));
        CompoundButton compoundButton = (CompoundButton) view(1);
        compoundButton.setChecked(imageSelect.isSelect(item));
        compoundButton.setTag(item);

    }
}
