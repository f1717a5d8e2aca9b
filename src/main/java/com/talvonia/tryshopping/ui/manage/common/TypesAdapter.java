/*
 * Binds each type to a one-slot common_name_item row, writing its content text into tv_name at
 * index 0.
 */
package com.talvonia.tryshopping.ui.manage.common;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.TypesBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

/**
 * 类型列表行: 类型说明
 */
public class TypesAdapter extends SingleTypeAdapter<TypesBean> {

    public TypesAdapter(Activity activity) {
        super(activity, R.layout.common_name_item);
    }

    @Override
    protected int[] getChildViewIds() {
        // One id only, so every index passed to setText has to be 0.
        return new int[]{R.id.tv_name};
    }

    @Override
    protected void update(int position, TypesBean item) {
        setText(0, item.getContent());
    }
}
