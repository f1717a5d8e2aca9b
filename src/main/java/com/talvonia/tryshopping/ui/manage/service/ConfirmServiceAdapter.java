/*
 * Renders read-only goods rows into common_product_item. update's indices 0 to 4 follow the order
 * of getChildViewIds. The number shown is the item's thisQty.
 */
package com.talvonia.tryshopping.ui.manage.service;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonGoodsInfoBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;

/**
 * 核销服务适配器
 */
public class ConfirmServiceAdapter extends SingleTypeAdapter<CommonGoodsInfoBean> {

    public ConfirmServiceAdapter(Activity activity) {
        super(activity, R.layout.common_product_item);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.iv_img,
                R.id.tv_name,
                R.id.tv_spec,
                R.id.tv_number,
                R.id.tv_price};
    }

    @Override
    protected void update(int position, CommonGoodsInfoBean item) {

        // The image child is loaded through ImageLoaderUtils; the other four children receive
        // text.
        ImageLoaderUtils.loader(item.getHeadImageFull(), imageView(0));

        setText(1, item.getItemCode()+item.getItemName());
        setText(2, item.getSpecName());
        setText(3, String.format("%s", item.getThisQty()));
        setText(4, item.getDealPrice() + "");
    }
}
