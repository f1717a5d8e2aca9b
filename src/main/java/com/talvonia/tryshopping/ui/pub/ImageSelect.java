package com.talvonia.tryshopping.ui.pub;

import android.net.Uri;

/**
 * 图片选择的宿主: 记录选中的图片
 */
public interface ImageSelect {

    /**
     * 点击图片: 未选中则选中, 已选中则取消
     */
    void onImageSelect(Uri uri);

    boolean isSelect(Uri uri);
}
