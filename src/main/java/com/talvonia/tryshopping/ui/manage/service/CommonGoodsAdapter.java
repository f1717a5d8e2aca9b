/*
 * Fills each row of a goods list from a CommonGoodsInfoBean, using six child views looked up by
 * the ids that getChildViewIds returns.
 */
package com.talvonia.tryshopping.ui.manage.service;

import android.app.Activity;
import android.widget.ImageView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonGoodsInfoBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;

/**
 * 服务管理 - 商品列表 - 适配器
 */
public class CommonGoodsAdapter extends SingleTypeAdapter<CommonGoodsInfoBean> {

    public CommonGoodsAdapter(Activity activity) {
        super(activity, R.layout.common_shopcart_item);
    }

    @Override
    protected int[] getChildViewIds() {
        // update reads these views by position, so the order matters: 0 is the selection icon, 1
        // the image, 2 the name, 3 the spec, 4 the quantity and 5 the price.
        return new int[]{R.id.iv_select, R.id.iv_img, R.id.tv_name, R.id.tv_spec, R.id.tv_number, R.id.tv_price};
    }

    @Override
    protected void update(int position, CommonGoodsInfoBean item) {
        ImageView select = imageView(0);
        // Only "Y" marks the item selected. Null or any other value shows the icon as
        // unselected.
        select.setSelected(item.getIsSelect() != null && item.getIsSelect().equals("Y"));

        ImageLoaderUtils.loader(item.getHeadImageFull(), imageView(1));
        setText(2, item.getItemName());
        setText(3, item.getSpecName());
        // Concatenating with an empty string turns the quantity and the price into their string
        // form for display.
        setText(4, "" + item.getQuantity());
        setText(5, item.getSalePrice() + "");
    }
}
