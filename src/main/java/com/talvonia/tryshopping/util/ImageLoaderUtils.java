/*
 * Loads images into ImageView instances through Glide, skipping a reload when the view already
 * holds the same URI string. It also sizes a view to an image's aspect ratio for a given width.
 * Uri overloads decode the URI and then take the string path, and loaderAvatar uses that same
 * path.
 */
package com.talvonia.tryshopping.util;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.R;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;

/**
 * 图片加载工具类
 */
public class ImageLoaderUtils {

    private ImageLoaderUtils() {
    }

    public static void loader(Uri uri, ImageView imageView) {
        // Percent-escapes are decoded first, so an escaped Uri and its decoded text share one
        // cache tag.
        loader(Uri.decode(uri.toString()), imageView);
    }

    public static void loader(int imgId, ImageView imageView) {
        Glide.with(AppBridge.App()).load(imgId).into(imageView);
    }

    public static void loaderAvatar(Uri uri, ImageView imageView) {
        loaderAvatar(Uri.decode(uri.toString()), imageView);
    }

    public static void loaderAvatar(String uri, ImageView imageView) {
        loader(uri, imageView);
    }

    public static void loader(String uri, ImageView imageView) {
        // The last URI string is kept in a view tag, so a repeat call with the same string does
        // nothing. A null uri throws here.
        if (uri.equals(imageView.getTag(R.id.tag_image_cache)))
            return;
        // The tag is set before the empty check, so an empty string is remembered and the view
        // keeps its current image.
        imageView.setTag(R.id.tag_image_cache, uri);

        if (StringUtil.isNotEmpty(uri))
            XGlideUtils.loadImage(AppBridge.App(), uri, imageView);
    }


    /**
     * ScaleViewByViewWidth:根据原图片的宽高和最大的宽 算出图片高<br/>
     *
     * @param imgW:原图片宽
     * @param imgH:原图片高
     * @param maxW:最大的宽
     */
    public static void ScaleViewByViewWidth(int imgW, int imgH,
                                            int maxW, ImageView imageView) {
        // Any non-positive size clears the min and max height and leaves the layout params
        // unchanged.
        if (imgW <= 0 || imgH <= 0 || maxW <= 0) {
            imageView.setMaxHeight(0);
            imageView.setMinimumHeight(0);
            return;
        }

        // Integer division keeps the aspect ratio: an 800x600 image with maxW 400 gives
        // 600*400/800 = 300.
        int maxH = (imgH * maxW) / imgW;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.height = maxH;

        imageView.setLayoutParams(lp);
        imageView.setMaxHeight(maxH);
        imageView.setMinimumHeight(maxH);
    }
}
