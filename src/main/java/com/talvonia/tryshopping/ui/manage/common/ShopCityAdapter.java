/*
 * Binds each city to a one-slot common_name_item row, writing the group name into tv_name at index
 * 0.
 */
package com.talvonia.tryshopping.ui.manage.common;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ShopCityBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

/**
 * 城市列表行: 城市名
 */
public class ShopCityAdapter extends SingleTypeAdapter<ShopCityBean> {

    public ShopCityAdapter(Activity activity) {
        super(activity, R.layout.common_name_item);
    }

    @Override
    protected int[] getChildViewIds() {
        // One id only, so the single slot is index 0.
        return new int[]{R.id.tv_name};
    }

    @Override
    protected void update(int position, ShopCityBean item) {
        setText(0, item.getGroupName());
    }
}
