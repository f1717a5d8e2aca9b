/*
 * Fills each common_product_item row from a ConfirmOrderItemBean, writing the image, name, spec,
 * quantity and deal price into the child views listed by index.
 */
package com.talvonia.tryshopping.ui.order;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ConfirmOrderItemBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;

public class ConfirmOrderAdapter extends SingleTypeAdapter<ConfirmOrderItemBean> {
    public ConfirmOrderAdapter(Activity activity) {
        super(activity, R.layout.common_product_item);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.iv_img, R.id.tv_name, R.id.tv_spec, R.id.tv_number, R.id.tv_price};
    }

    @Override
    protected void update(int position, ConfirmOrderItemBean item) {
        ImageLoaderUtils.loader(item.getHeadImageFull(),imageView(0));

        // Code and name are concatenated with no separator, e.g. A01 and Sofa give A01Sofa.
        setText(1,item.getItemCode()+item.getItemName());
        setText(2,item.getSpecName());
        setText(3,""+item.getQuantity());
        setText(4,""+item.getDealPrice());
    }
}
