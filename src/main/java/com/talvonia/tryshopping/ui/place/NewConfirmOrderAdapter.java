/*
 * Binds one goods line of an order confirmation list, filling image, name, spec, total and price
 * from a GoodsBean into the common_product_item layout.
 */
package com.talvonia.tryshopping.ui.place;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;

public class NewConfirmOrderAdapter extends SingleTypeAdapter<GoodsBean> {
    public NewConfirmOrderAdapter(Activity activity) {
        super(activity, R.layout.common_product_item);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.iv_img,
                R.id.tv_name,
                R.id.tv_spec,
                R.id.tv_number,
                R.id.tv_price,
        };
    }

    @Override
    protected void update(int position, GoodsBean item) {
        // An empty or missing full image URL is replaced by an empty string before loading.
        ImageLoaderUtils.loader(StringUtil.isNotEmpty(item.getImageUrlFull()) ?
                item.getImageUrlFull() : "", imageView(0));
        // Code and name are joined with no separator, so code A01 and name Shirt show as A01Shirt.
        setText(1, item.getItemCode() + item.getItemName());
        setText(2, item.getSpecName());
        // Total and price are turned into text by concatenating with an empty string, so they
        // appear in Java's default string form.
        setText(3, item.getCurrentTotal() + "");
        setText(4, item.getCurrentPrice() + "");
    }
}
