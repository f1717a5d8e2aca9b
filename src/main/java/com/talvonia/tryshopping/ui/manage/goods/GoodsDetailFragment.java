/*
 * Shows one slide of the goods image carousel: newInstance stores the advert as a Parcelable
 * argument, and xInitView reads it back and loads its full image URL.
 */
package com.talvonia.tryshopping.ui.manage.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ImageAdvertBean;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.util.ImageLoaderUtils;

/**
 * 商品详情顶部轮播的一页: 显示一张商品图片
 */
public class GoodsDetailFragment extends BaseFragment {

    public static GoodsDetailFragment newInstance(ImageAdvertBean advert) {
        Bundle args = new Bundle();
        // Parcelable arguments are restored when the fragment is recreated, so the slide can be
        // rebuilt without its caller.
        args.putParcelable("advert", advert);
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_image_page;
    }

    @Override
    public void xInitView(View view) {
        ImageAdvertBean advert = getArguments().getParcelable("advert");
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
        // Set in code because the layout is shared with ImageDetailFragment; CENTER_CROP scales
        // the image evenly until it fills the view and then trims the overflow.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A missing advert or a null URL leaves the image view empty instead of starting a load.
        if (advert != null && advert.getImageUrlFull() != null) {
            ImageLoaderUtils.loader(advert.getImageUrlFull(), imageView);
        }
    }
}
