/*
 * Binds each Spec to a goods_spec_item row showing its name, stock quantity and deal price.
 */
package com.talvonia.tryshopping.ui.manage.goods;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Spec;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class SpecAdapter extends SingleTypeAdapter<Spec> {

    public SpecAdapter(Activity activity) {
        super(activity, R.layout.goods_spec_item);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.tv_specName, R.id.tv_number, R.id.tv_price};
    }

    @Override
    protected void update(int position, Spec item) {
        textView(0).setText(item.getSpecName());
        // Indices follow getChildViewIds: 0 is the name, 1 the stock formatted by formatDoubleX,
        // and 2 the deal price, turned into text by joining it to an empty string.
        textView(1).setText(XNumberUtils.formatDoubleX(item.getSpecInv()));
        textView(2).setText(""+item.getDealPrice());
    }
}
