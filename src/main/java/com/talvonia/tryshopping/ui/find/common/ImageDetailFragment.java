/*
 * Shows one page of a full-screen image viewer: newInstance stores the URL in the fragment
 * arguments, and xInitView reads it back to load the image.
 */
package com.talvonia.tryshopping.ui.find.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.util.ImageLoaderUtils;

/**
 * 大图浏览的一页: 显示一张图片, 点击关闭页面
 */
public class ImageDetailFragment extends BaseFragment {

    public static ImageDetailFragment newInstance(String url) {
        Bundle args = new Bundle();
        // Arguments are restored when the system recreates a fragment, unlike constructor fields,
        // so the URL survives that recreation.
        args.putString("url", url);
        ImageDetailFragment fragment = new ImageDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_image_page;
    }

    @Override
    public void xInitView(View view) {
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
        ImageLoaderUtils.loader(getArguments().getString("url"), imageView);
        // A tap finishes the whole host activity, not just this page.
        imageView.setOnClickListener(v -> activity.finish());
    }
}
