/*
 * Fills each material_spec_item row with a Spec's name, deal price and inventory. The order of the
 * ids in getChildViewIds sets the indexes 0 to 2 that update passes to setText.
 */
package com.talvonia.tryshopping.ui.purchase.material;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Spec;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class MaterialSpecAdapter extends SingleTypeAdapter<Spec> {

    public MaterialSpecAdapter(Activity activity) {
        super(activity, R.layout.material_spec_item);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.tv_specName, R.id.tv_price, R.id.tv_store};
    }

    @Override
    protected void update(int position, Spec item) {
        setText(0, item.getSpecName());
        // The price is turned into text by string concatenation only, while the inventory goes
        // through XNumberUtils.formatDoubleX.
        setText(1, item.getDealPrice()+"");
        setText(2, XNumberUtils.formatDoubleX(item.getSpecInv()));

    }

}
