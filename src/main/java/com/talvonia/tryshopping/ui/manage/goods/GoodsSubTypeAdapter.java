/*
 * Binds each goods sub-type to a one-slot common_name_item row, writing its type name into tv_name
 * at index 0; the code matches GoodsTypeAdapter.
 */
package com.talvonia.tryshopping.ui.manage.goods;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.goods.GoodsTypeBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

/**
 * 商品小类列表行: 类型名称
 */
public class GoodsSubTypeAdapter extends SingleTypeAdapter<GoodsTypeBean> {

    public GoodsSubTypeAdapter(Activity activity) {
        super(activity, R.layout.common_name_item);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.tv_name};
    }

    @Override
    protected void update(int position, GoodsTypeBean item) {
        setText(0, item.getTypeName());
    }
}
